/*
 * Full-screen dialog base that shows a blurred copy of an image behind a vertical list and reports
 * the chosen row to its host. The host is the parent fragment when there is one, otherwise the
 * activity, and it must implement OnAnimSelectListener or the cast in onAttach throws a
 * ClassCastException. Subclasses supply the adapter and the isAnim flag. On selection the dialog
 * passes both the flag and the row to the host and moves the adapter's checked row. On detach the
 * background bitmap is recycled and the binding is dropped.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravomex.illumihome.base.BaseMatchDialogFragment;
import com.bravomex.illumihome.databinding.BlurListDialogLayoutBinding;
import com.bravomex.illumihome.utils.image.ImageRequestOptions;
import com.bravomex.illumihome.widget.GalleryLayoutManager;

public abstract class BasicBlurListDialog extends BaseMatchDialogFragment {
    /**
     * These argument keys are shared with the factory methods of subclasses.
     */
    protected static final String ARG_IMAGE_PATH="path";
    protected static final String ARG_ITEM_DATA="data";
    protected static final String ARG_ITEM_INDEX="index";

    protected BlurListDialogLayoutBinding binding;

    public interface OnAnimSelectListener{
        /**
         * The anim value tells the host which kind of list produced the index, as returned by
         * isAnim.
         */
        void onAnimSelected(boolean anim,int index);
    }

    private OnAnimSelectListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mListener =(OnAnimSelectListener) parentFragment;
        } else {
            mListener =(OnAnimSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared first so that no selection reaches a detached host.
        mListener=null;
        super.onDetach();
        try {
            //手动recycle
            if (binding!=null){
                // Recycling the background bitmap releases its pixel memory at detach. Only a
                // BitmapDrawable whose bitmap is not already recycled is touched.
                Drawable drawable=binding.dialogBackground.getDrawable();
                if (drawable instanceof BitmapDrawable){
                    Bitmap bitmap=((BitmapDrawable)drawable).getBitmap();
                    if (bitmap!=null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                }
            }

        }catch (Exception e){
            e.fillInStackTrace();
        }
        binding=null;
    }

    @Override
    protected View getRoot(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding= BlurListDialogLayoutBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String path=requireArguments().getString(ARG_IMAGE_PATH,"");
        // Decoded as RGB_565 with the memory and disk caches turned off, with a thumbnail at 0.8
        // size first, and passed through ImageRequestOptions.blurTransform before being set as the
        // background.
        Glide.with(requireContext().getApplicationContext()).asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.8f)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(ImageRequestOptions.blurTransform())
                .into(binding.dialogBackground);

        // The starting row defaults to 0; the same index goes to both the layout manager and the
        // adapter.
        int index=requireArguments().getInt(ARG_ITEM_INDEX,0);

        GalleryLayoutManager layoutManager=new GalleryLayoutManager(GalleryLayoutManager.VERTICAL);
        layoutManager.attach(binding.dialogList,index);
        binding.dialogList.setHasFixedSize(true);

        BasicBlurListAdapter<? extends BasicBlurListViewHolder> adapter=getAdapter(index);
        binding.dialogList.setAdapter(adapter);

        // View holders copy itemSelectListener when they are created, so it has to be in place
        // before the list lays out its first rows.
        adapter.setItemSelectListener(value -> {
            if (mListener != null) {
                // The host receives the subclass's isAnim value and the tapped index, and then the
                // checked row moves to that index; with no host attached, nothing changes.
                boolean anim=isAnim();
                mListener.onAnimSelected(anim,value);
                adapter.setIndex(value);
            }
        });

        binding.dialogClose.setOnClickListener(v->dismissAllowingStateLoss());

    }

    /**
     * Called on each view creation with the starting index.
     */
    protected abstract BasicBlurListAdapter<? extends BasicBlurListViewHolder> getAdapter(int index);
    protected abstract boolean isAnim();
}
