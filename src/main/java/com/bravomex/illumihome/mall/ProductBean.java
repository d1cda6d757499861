/*
 * Holds one mall product's display and purchase data and passes it between Android components as a
 * Parcelable. Prices are kept as strings. getRealPrice prefers the VIP price over the original
 * one, and getCodeVisible decides whether the promo code view shows. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so a field added to one must be added to
 * the other at the same position.
 */
package com.bravomex.illumihome.mall;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

public class ProductBean implements Parcelable {

    private int id;
    //型号
    private String model;
    //名称
    private String name;
    //图片
    private String image;
    //描述
    private String description;
    //原价
    private String origin_price;
    //原价购买链接
    private String origin_price_url;
    //VIP价格
    private String vip_price;
    //VIP价格链接
    private String vip_price_url;
    //优惠码
    private String promo_code;

    /**
     * Marks that the promo code has already been copied; once true, getCodeVisible hides the code
     * view.
     */
    private boolean isCopy;

    public ProductBean() {

    }

    /**
     * Reads in the same sequence writeToParcel writes; any change of order shifts every later
     * value into the wrong field.
     */
    protected ProductBean(Parcel in) {
        id = in.readInt();
        model = in.readString();
        name = in.readString();
        image = in.readString();
        description = in.readString();
        origin_price = in.readString();
        origin_price_url = in.readString();
        vip_price = in.readString();
        vip_price_url = in.readString();
        promo_code = in.readString();
        // The boolean travels as a byte, and any non-zero byte reads back as true.
        isCopy = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so the framework can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getOrigin_price_url() {
        return origin_price_url;
    }

    public void setOrigin_price_url(String origin_price_url) {
        this.origin_price_url = origin_price_url;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getVip_price_url() {
        return vip_price_url;
    }

    public void setVip_price_url(String vip_price_url) {
        this.vip_price_url = vip_price_url;
    }

    /**
     * Replaces a null code with an empty string and keeps it, so callers never get null and later
     * calls return the same stored value.
     */
    public String getPromo_code() {
        if (promo_code == null) {
            promo_code = "";
        }
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public boolean isCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    /**
     * Returns the VIP price when it is non-empty, else the original price, which may itself be
     * null; for example vip_price "" and origin_price "99" gives "99".
     */
    public String getRealPrice() {
        if (TextUtils.isEmpty(vip_price)) {
            return origin_price;
        } else {
            return vip_price;
        }
    }

    /**
     * Unlike getOrigin_price, this maps null to an empty string for display.
     */
    public String getOriginalPrice() {
        if (origin_price == null) {
            return "";
        } else {
            return origin_price;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(model);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeString(origin_price);
        dest.writeString(origin_price_url);
        dest.writeString(vip_price);
        dest.writeString(vip_price_url);
        dest.writeString(promo_code);
        // Encodes isCopy as 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (isCopy ? 1 : 0));
    }

    /**
     * Reads the field rather than getPromo_code, so both null and "" count as empty and give GONE;
     * a non-empty code shows only while isCopy is false.
     */
    public int getCodeVisible() {
        if (TextUtils.isEmpty(promo_code)) {
            return View.GONE;
        }
        if (isCopy){
            return View.GONE;
        }else{
            return View.VISIBLE;
        }
    }
}
