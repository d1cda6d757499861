/*
 * Holds one page of deals data (products, carousel ads and activities) and can be passed through a
 * Parcel. The Parcel constructor reads the three lists in the same order writeToParcel writes
 * them, so the two must change together.
 */
package com.bravomex.illumihome.mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值优惠 数据
 */

public class MallInfoBean implements Parcelable {

    private List<ProductBean> products;
    private List<AdvertBean> carousels;
    private List<ActivitiesBean> activitys;

    public MallInfoBean() {

    }

    /**
     * Reads products, carousels and activities in that order, matching writeToParcel.
     */
    protected MallInfoBean(Parcel in) {
        products = in.createTypedArrayList(ProductBean.CREATOR);
        carousels = in.createTypedArrayList(AdvertBean.CREATOR);
        activitys = in.createTypedArrayList(ActivitiesBean.CREATOR);
    }

    public static final Creator<MallInfoBean> CREATOR = new Creator<MallInfoBean>() {
        @Override
        public MallInfoBean createFromParcel(Parcel in) {
            return new MallInfoBean(in);
        }

        @Override
        public MallInfoBean[] newArray(int size) {
            return new MallInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(products);
        dest.writeTypedList(carousels);
        dest.writeTypedList(activitys);
    }

    /**
     * Returns a new empty list when the field is unset, so callers can addAll without a null
     * check; adding to that empty list stores nothing in the bean.
     */
    public List<ProductBean> getProducts() {
        return products == null ? new ArrayList<>() : products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public List<AdvertBean> getCarousels() {
        return carousels == null ? new ArrayList<>() : carousels;
    }

    public void setCarousels(List<AdvertBean> carousels) {
        this.carousels = carousels;
    }

    public List<ActivitiesBean> getActivitys() {
        return activitys == null ? new ArrayList<>() : activitys;
    }

    public void setActivitys(List<ActivitiesBean> activitys) {
        this.activitys = activitys;
    }

    /**
     * Counts products and carousels but not activities; MallFragment compares it with the page
     * size 15, so 12 products plus 3 carousels give 15 and more pages are assumed.
     */
    public int getDataCount() {
        return getProducts().size() + getCarousels().size();
    }
}
