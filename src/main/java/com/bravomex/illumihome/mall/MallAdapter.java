/*
 * Flattens three lists into one RecyclerView: position 0 is always a single banner row showing
 * every advert, followed by one row per activity, then one row per product. getItemCount,
 * getItemViewType, both bind methods and the click handlers all rely on this layout for their
 * index arithmetic. For example, with 2 activities and 3 products there are 6 rows: rows 1–2 read
 * activities at index position-1, and rows 3–5 read products at index position-3. Taps are
 * forwarded to an optional OnMallItemClickListener, and a payload bind refreshes a row without
 * reloading the activity image.
 */
package com.bravomex.illumihome.mall;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.utils.image.ImageRequestOptions;
import com.bravomex.widget.BlurringView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AdvertBean> mAdsList;

    private final List<ProductBean> mProductList;

    private final List<ActivitiesBean> mActivityList;

    /**
     * Filled lazily with the application context on the first view creation, so image loads are
     * tied to the application rather than a screen lifecycle.
     */
    private Context mContext;

    private static final int ITEM_ADVERT = 1;

    private static final int ITEM_ACTIVITY = 2;

    private static final int ITEM_PRODUCT = 3;

    private OnMallItemClickListener mListener;

    public MallAdapter(List<AdvertBean> adsList, List<ProductBean> productList, List<ActivitiesBean> activityList) {
        this.mAdsList = adsList;
        mProductList = productList;
        mActivityList = activityList;
    }

    public void setOnMallItemClickListener(OnMallItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Only the banner row is widened. When the list uses a staggered grid, it spans every column;
     * under any other layout manager, this method does nothing.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int type = getItemViewType(position);

        if (ITEM_ADVERT == type) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the context cache is set here; inflation still uses the parent's own context so
        // that themed attributes resolve.
        if (mContext == null)
            mContext = parent.getContext().getApplicationContext();

        if (viewType == ITEM_ADVERT) {
            return new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_advert_item_layout, parent, false));
        } else if (viewType == ITEM_ACTIVITY) {
            return new ActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_activities_item_layout, parent, false));
        }

        // Any view type other than advert or activity falls through to the product layout.
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_product_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == ITEM_ADVERT) {
            AdsViewHolder adsHolder = (AdsViewHolder) holder;
            // Auto-looping is enabled only when there are at least two adverts. The banner row is
            // bound even when the advert list is empty.
            adsHolder.mBanner.isAutoLoop(mAdsList.size() > 1);
            adsHolder.mBanner.setDatas(mAdsList);
        } else if (type == ITEM_ACTIVITY) {
            ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
            ActivitiesBean bean = mActivityList.get(position - 1);

            // Once the image is ready, the blurring view is invalidated so that it redraws from
            // the loaded picture. Returning false in both callbacks still lets Glide put the
            // result or the error into the icon.
            Glide.with(mContext).load(bean.getImage_url()).apply(ImageRequestOptions.defaultRequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    viewHolder.blurringView.invalidate();
                    return false;
                }
            }).into(viewHolder.icon);

            viewHolder.title.setText(bean.getTitle());
            viewHolder.date.setText(bean.getStart_time());

            // A remind value of 0 enables the button with the remind text; any other value
            // disables it and shows the already-reminded text.
            viewHolder.remindBtn.setEnabled(bean.getRemind() == 0);
            viewHolder.remindBtn.setText((bean.getRemind() == 0 ? R.string.remind : R.string.has_remind));
        } else if (type == ITEM_PRODUCT) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            ProductBean bean = mProductList.get(position - mActivityList.size() - 1);

            Glide.with(mContext).load(bean.getImage()).apply(ImageRequestOptions.defaultRequestOptions()).into(productViewHolder.icon);
            productViewHolder.name.setText(bean.getName());
            productViewHolder.realPrice.setText(bean.getRealPrice());
            productViewHolder.price.setText(bean.getOriginalPrice());
            // The value goes straight to setVisibility, so getCodeVisible must return one of the
            // View visibility constants.
            productViewHolder.couponBtn.setVisibility(bean.getCodeVisible());
            productViewHolder.coupon.setText(bean.getPromo_code());
            productViewHolder.coupon.setVisibility(bean.isCopy() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With no payload, this does a full bind. With any payload, it refreshes only the remind
     * button of an activity row or the fields of a product row, so the activity image is not
     * reloaded and the banner row is left untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int type = getItemViewType(position);
            if (type == ITEM_ACTIVITY) {
                ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
                ActivitiesBean bean = mActivityList.get(position - 1);

                viewHolder.remindBtn.setEnabled(bean.getRemind() == 0);
                viewHolder.remindBtn.setText((bean.getRemind() == 0 ? R.string.remind : R.string.has_remind));
            } else if (type == ITEM_PRODUCT) {
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                ProductBean bean = mProductList.get(position - mActivityList.size() - 1);

                Glide.with(mContext).load(bean.getImage()).apply(ImageRequestOptions.defaultRequestOptions()).into(productViewHolder.icon);
                productViewHolder.name.setText(bean.getName());
                productViewHolder.realPrice.setText(bean.getRealPrice());
                productViewHolder.price.setText(bean.getOriginalPrice());
                productViewHolder.couponBtn.setVisibility(bean.getCodeVisible());
                productViewHolder.coupon.setText(bean.getPromo_code());
                productViewHolder.coupon.setVisibility(bean.isCopy() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The leading 1 is the banner row, which is counted even when there are no adverts.
        return 1 + mActivityList.size() + mProductList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Activity rows occupy positions 1 through the activity count inclusive; everything after
        // them is a product. With 2 activities, position 2 is an activity and position 3 is the
        // first product.
        if (position == 0)
            return ITEM_ADVERT;
        else if (position <= mActivityList.size())
            return ITEM_ACTIVITY;
        return ITEM_PRODUCT;
    }

    /**
     * Starts with an empty list; the adverts arrive when the outer adapter calls setDatas on the
     * banner.
     */
    static class MallBannerAdapter extends BannerAdapter<AdvertBean, MallBannerAdapter.BannerViewHolder> {

        private Context mContext;

        public MallBannerAdapter() {
            super(new ArrayList<>());
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            if (mContext == null)
                mContext = parent.getContext().getApplicationContext();
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_banner_item_layout, parent, false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, AdvertBean data, int position, int size) {
            // The same default image serves as both the placeholder and the error image.
            // dontAnimate skips Glide's transition when an image arrives, and centerCrop fills the
            // view by cropping.
            Glide.with(mContext).load(data.getImage_url())
                    .placeholder(R.mipmap.ic_default_banner_image).error(R.mipmap.ic_default_banner_image)
                    .dontAnimate().centerCrop().into(holder.imageView);
        }

        static class BannerViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                // The banner item layout's root view must itself be an ImageView, or this cast
                // fails.
                imageView = (ImageView) itemView;
            }
        }
    }

    class AdsViewHolder extends RecyclerView.ViewHolder {

        Banner mBanner;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.mall_banner);
            mBanner.setNestedScrollingEnabled(false);
            // Each banner gets its own inner adapter, created once per holder.
            mBanner.setAdapter(new MallBannerAdapter());
            mBanner.setIndicator(new CircleIndicator(itemView.getContext()));
            // The position given here is the advert's index in the advert list, so it needs no
            // offset.
            mBanner.setOnBannerListener((data, position) -> {
                if (mListener != null)
                    mListener.onAdsClicked(position);
            });
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView name;

        TextView price;

        TextView realPrice;

        TextView couponBtn;

        TextView coupon;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mall_product_icon);
            name = itemView.findViewById(R.id.mall_product_name);
            price = itemView.findViewById(R.id.mall_product_price);
            // setFlags replaces the paint's existing flags, leaving only strike-through and
            // anti-aliasing, so the original price is drawn crossed out.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            realPrice = itemView.findViewById(R.id.mall_product_real_price);
            couponBtn = itemView.findViewById(R.id.mall_product_coupon_btn);
            coupon = itemView.findViewById(R.id.mall_product_coupon);

            // Both coupon views report the raw adapter position, not the product index; the
            // receiver must subtract the banner and activity rows itself.
            couponBtn.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCouponClicked(getBindingAdapterPosition());
                }
            });

            coupon.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCouponClicked(getBindingAdapterPosition());
                }
            });

            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    int pos = getBindingAdapterPosition();
                    // Converted to an index in the product list by removing the banner row and the
                    // activity rows.
                    mListener.onProductClicked(pos - mActivityList.size() - 1);
                }
            });
        }
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        BlurringView blurringView;

        TextView title;

        TextView date;

        TextView remindBtn;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mall_activity_icon);
            blurringView = itemView.findViewById(R.id.mall_activity_blur);
            title = itemView.findViewById(R.id.mall_activity_title);
            date = itemView.findViewById(R.id.mall_activity_date);
            remindBtn = itemView.findViewById(R.id.mall_activity_remind);
            // The blur is drawn from the icon's contents, which is why image loads invalidate it.
            blurringView.setBlurredView(icon);

            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    int pos = getBindingAdapterPosition();
                    // Subtracting the banner row gives the index in the activity list.
                    mListener.onActivityClicked(pos - 1);
                }
            });

            remindBtn.setOnClickListener(v -> {
                if (mListener != null) {
                    // Unlike the row click, this reports the raw adapter position.
                    mListener.onActivityRemindClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * The meaning of position differs by callback. onActivityClicked and onProductClicked receive
     * list indexes; onActivityRemindClicked and onCouponClicked receive adapter positions;
     * onAdsClicked receives the advert's index.
     */
    public interface OnMallItemClickListener {
        void onCouponClicked(int position);

        void onActivityClicked(int position);

        void onActivityRemindClicked(int position);

        void onProductClicked(int position);

        void onAdsClicked(int position);
    }
}
