/*
 * Shows a list dialog of either product models or question types, chosen by the "type" argument,
 * with the row at "index" checked. newInstance packs the arguments, onCreate unpacks them, and
 * onViewCreated builds an AttrItemAdapter from them. Tapping a row reports (isProduct, position)
 * to the listener resolved in onAttach, which is the parent fragment if there is one and otherwise
 * the host activity, and then moves the check mark. The dialog stays open after a choice and
 * closes only through the close button.
 */
package com.bravomex.illumihome.mine.feedback;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseDialogFragment;
import com.bravomex.illumihome.base.OnListItemClickListener;
import com.bravomex.illumihome.databinding.FragmentBottomListDialogBinding;
import com.bravomex.illumihome.utils.CommonUtils;

import java.util.ArrayList;

public class FeedBackDialog extends BaseDialogFragment {

    private FragmentBottomListDialogBinding binding;

    /**
     * Set in onAttach and cleared in onDetach, so selections are ignored while detached.
     */
    private OnFeedbackItemSelectListener mListener;

    public interface OnFeedbackItemSelectListener {
        void onItemSelected(boolean isProduct, int position);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity. Whichever host is chosen must
        // implement OnFeedbackItemSelectListener, or the cast throws ClassCastException.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (OnFeedbackItemSelectListener) fragment;
        } else {
            mListener = (OnFeedbackItemSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        this.mListener = null;
        super.onDetach();
        this.binding = null;
    }

    /**
     * isProduct must not be null, because putBoolean unboxes it. curIndex is the row shown as
     * checked, and -1 checks none.
     */
    public static FeedBackDialog newInstance(Boolean isProduct, int curIndex, ArrayList<ProductTypeBean> products,
                                             ArrayList<QuestionTypeBean> questions) {
        FeedBackDialog listDialog = new FeedBackDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isProduct);
        bundle.putInt("index", curIndex);
        bundle.putParcelableArrayList("product", products);
        bundle.putParcelableArrayList("question", questions);
        listDialog.setArguments(bundle);

        return listDialog;
    }

    @NonNull
    @Override
    protected View getRoot(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        binding = FragmentBottomListDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected int getDialogHeight() {
        // The dialog is 60% of the screen height, truncated: a 2000 px screen gives 1200 px, and
        // 1999 px gives 1199.
        return (int) (CommonUtils.getScreenHeight(requireActivity()) * 0.6);
    }

    private boolean isProduct;
    private int curIndex;
    private ArrayList<ProductTypeBean> mProductList;
    private ArrayList<QuestionTypeBean> mQuestionList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isProduct = getArguments().getBoolean("type");
            // A missing index falls back to -1, which matches no row in onBindViewHolder.
            curIndex = getArguments().getInt("index", -1);
            mProductList = getArguments().getParcelableArrayList("product");
            mQuestionList = getArguments().getParcelableArrayList("question");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.bottomListTitle.setText(isProduct ? R.string.product_model : R.string.question_type);
        binding.bottomList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bottomList.setHasFixedSize(true);

        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.black_20_color)));
        binding.bottomList.addItemDecoration(decoration);

        AttrItemAdapter attrItemAdapter = new AttrItemAdapter(isProduct, curIndex, mProductList, mQuestionList);
        binding.bottomList.setAdapter(attrItemAdapter);

        // The listener is notified before the check mark moves, and nothing changes at all when no
        // listener is attached.
        attrItemAdapter.setItemSelectListener(index -> {
            if (mListener != null) {
                mListener.onItemSelected(isProduct, index);
                attrItemAdapter.setSelectIndex(index);
            }
        });

        // dismissAllowingStateLoss lets the close button work even after the host's state has been
        // saved.
        binding.bottomListClose.setOnClickListener(v -> this.dismissAllowingStateLoss());
    }


    /**
     * Shows only the list chosen by isProduct; the other list is never read. curIndex marks the
     * single checked row.
     */
    private static class AttrItemAdapter extends RecyclerView.Adapter<AttrViewHolder> {
        private final boolean isProduct;
        private int curIndex;
        private final ArrayList<ProductTypeBean> mProductList;
        private final ArrayList<QuestionTypeBean> mQuestionList;
        private OnListItemClickListener itemSelectListener;

        public AttrItemAdapter(boolean isProduct, int curIndex, ArrayList<ProductTypeBean> products,
                               ArrayList<QuestionTypeBean> questions) {
            this.isProduct = isProduct;
            this.curIndex = curIndex;
            this.mProductList = products;
            this.mQuestionList = questions;
        }

        void setItemSelectListener(OnListItemClickListener itemSelectListener) {
            this.itemSelectListener = itemSelectListener;
        }

        /**
         * notifyDataSetChanged rebinds every row, which clears the old check and sets the new one.
         */
        public void setSelectIndex(int curIndex) {
            this.curIndex = curIndex;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AttrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AttrViewHolder(LayoutInflater.from(parent.getContext()), parent, itemSelectListener);
        }

        @Override
        public void onBindViewHolder(@NonNull AttrViewHolder holder, int position) {
            // Only the row whose position equals curIndex is checked; -1 or an out-of-range index
            // leaves all rows unchecked.
            holder.name.setChecked(curIndex == position);
            if (isProduct) {
                holder.name.setText(mProductList.get(position).getModel());
            } else {
                holder.name.setText(mQuestionList.get(position).getQuestion_type());
            }
        }

        @Override
        public int getItemCount() {
            // With isProduct true, 5 products and 2 questions, the list shows 5 rows.
            return isProduct ? mProductList.size() : mQuestionList.size();
        }
    }


    /**
     * Each row is a CheckedTextView whose click sends the holder's current adapter position to the
     * shared listener.
     */
    private static class AttrViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;
        private final OnListItemClickListener mListener;

        AttrViewHolder(LayoutInflater inflater, ViewGroup parent,
                       OnListItemClickListener listener) {
            super(inflater.inflate(R.layout.bottom_list_item_layout, parent, false));
            name = itemView.findViewById(R.id.bottom_item);
            this.mListener = listener;
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    // The position is read at click time, so it is still correct after rows have
                    // been rebound.
                    mListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
