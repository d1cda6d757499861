/*
 * Shows the colour page: a brightness slider, a saturation slider, a colour palette and an
 * eight-column grid of saved "common" colours, each forwarding user input to mControlListener. The
 * saved colours live in mColors, which is the same list the adapter reads. The list is loaded from
 * SPUtils under "CommonColor" as a JSON integer list on a background thread, and rewritten there
 * after every add or delete. Adding opens PickColorDialog over a blurred backdrop, and the picked
 * colours come back through onColorSelected. Choosing from the palette clears the grid's selection
 * and choosing from the grid clears the palette's selection.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.databinding.FragmentPaletteBinding;
import com.bravomex.illumihome.device.control.dialog.PickColorDialog;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.utils.image.BlurUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PaletteFragment extends BaseControlFragment implements PickColorDialog.OnPickerColorListener
{
    public static PaletteFragment newInstance()
    {
        return new PaletteFragment();
    }

    private FragmentPaletteBinding binding;
    /**
     * Created in onInitialize around mColors; every change to mColors must be followed by a notify
     * call on this adapter to redraw the grid.
     */
    private CommonColorAdapter mCommonColorAdapter;
    /**
     * Shared with mCommonColorAdapter by reference, so it is only changed in place (add, remove,
     * clear) and never replaced after the adapter is built.
     */
    private List<Integer> mColors;

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container)
    {
        binding = FragmentPaletteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void releaseBinding()
    {
        binding = null;
    }

    @Override
    protected void onInitialize()
    {
        binding.colorLight.setOnBrightnessChangeListener(brightness ->
        {
            if (mControlListener != null) mControlListener.setBrightness(brightness);
        });
        binding.colorSaturation.setOnSaturationChangeListener((saturation, isSelected) ->
        {
            if (mControlListener != null) mControlListener.setSaturation(saturation);
        });
        binding.colorPalette.setOnColorSelectListener(colorValue ->
        {
            // Clears the grid's selection so that only the palette shows a chosen colour.
            mCommonColorAdapter.resetColors();
            if (mControlListener != null) mControlListener.setColor(colorValue);
        });
        binding.colorEditBtn.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            // isPressed() lets only user taps through, so setting the checked state from code does
            // not change the adapter's visibility state.
            if (buttonView.isPressed()) mCommonColorAdapter.toggleVisible(isChecked);
        });

        binding.commonList.setHasFixedSize(true);
        // Eight columns, the same eight used as the colour limit in onAddClicked.
        binding.commonList.setLayoutManager(new GridLayoutManager(getContext(), 8));
        mColors = new ArrayList<>();
        mCommonColorAdapter = new CommonColorAdapter(mColors);
        binding.commonList.setAdapter(mCommonColorAdapter);
        mCommonColorAdapter.setOnCommonColorItemListener(new CommonColorAdapter.OnCommonColorItemListener()
        {
            @Override
            public void onColorClicked(int position)
            {
                // The mirror of the palette listener: a grid pick clears the palette's selection.
                binding.colorPalette.resetSelect();
                if (mControlListener != null)
                {
                    int colorValue = mColors.get(position);
                    mControlListener.setColor(colorValue);
                }
            }

            @Override
            public void onAddClicked()
            {
                if (mControlListener != null)
                {
                    // The blur runs on the io scheduler and the dialog is shown on the main
                    // thread; a failure in either shows the unknown_fail toast. The slot count
                    // passed is 8 minus the saved colours, so 3 saved colours give 5.
                    int[] height = mControlListener.getRealHeight();
                    addDisposable(Observable.just(height)
                            .map(bh -> BlurUtils.getBackDrawable(requireActivity(), bh, false))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(backdrop ->
                                            PickColorDialog.newInstance(backdrop, null, 8 - mColors.size())
                                                    .show(getChildFragmentManager(), "picker"),
                                    e -> Toaster.showToast(getString(R.string.unknown_fail))));
                }
            }

            @Override
            public void onColorDeleted(int position)
            {
                // Removes by adapter position, then redraws the grid and rewrites the stored JSON
                // so the deletion persists.
                mColors.remove(position);
                mCommonColorAdapter.notifyDataSetChanged();
                saveColor();
            }
        });
        loadCommonColor();
    }

    @Override
    protected void freshViewStates()
    {
        // Pulls brightness and saturation from the listener so the sliders match the device's
        // current values; nothing happens while no listener is attached.
        if (mControlListener != null)
        {
            int brightness = mControlListener.getBrightness();
            binding.colorLight.setBrightness(brightness);
            int saturation = mControlListener.getSaturation();
            binding.colorSaturation.setSaturation(saturation);
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper()
    {
        // Returning null gives this page no loading overlay.
        return null;
    }

    private void loadCommonColor()
    {
        // Reads and parses on the io thread and fills mColors on the main thread; any error is
        // silently dropped, leaving the grid as it was.
        addDisposable(Observable.<List<Integer>>create(emitter ->
        {
            List<Integer> loaded = new ArrayList<>();
            String colorJson = SPUtils.getInstance().getString("CommonColor", "");
            // An empty stored string, or a parse that yields null or an empty list, emits an empty
            // list.
            if (!TextUtils.isEmpty(colorJson))
            {
                // The TypeToken carries the generic type so Gson produces a List of Integer for
                // the stored JSON array.
                TypeToken<List<Integer>> type = new TypeToken<List<Integer>>() {};
                List<Integer> commonColors = new Gson().fromJson(colorJson, type.getType());
                if (commonColors != null && !commonColors.isEmpty())
                {
                    loaded.addAll(commonColors);
                }
            }
            emitter.onNext(loaded);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded ->
                {
                    // An empty result leaves mColors untouched but still refreshes the adapter.
                    if (!loaded.isEmpty())
                    {
                        if (mColors == null) mColors = new ArrayList<>();
                        mColors.clear();
                        mColors.addAll(loaded);
                    }
                    mCommonColorAdapter.notifyDataSetChanged();
                }, e -> {}));
    }

    @Override
    public void onColorSelected(List<Integer> colors)
    {
        // A null or empty result is ignored. Picked colours are appended in order without any
        // check against colours already saved, then the grid is redrawn and the list persisted.
        if (colors != null && !colors.isEmpty())
        {
            mColors.addAll(colors);
            mCommonColorAdapter.notifyDataSetChanged();
            saveColor();
        }
    }

    private void saveColor()
    {
        // Serialises the whole current list and overwrites the stored value, so the stored data
        // always matches mColors.
        String json = new Gson().toJson(mColors);
        SPUtils.getInstance().put("CommonColor", json);
    }
}
