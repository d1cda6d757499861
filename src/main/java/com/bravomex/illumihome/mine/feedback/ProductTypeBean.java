/*
 * Parcelable product model with an id, a model name and a description, read only through getters.
 * Parceling writes and reads the three fields as a long and two strings, in the same order on both
 * sides.
 */
package com.bravomex.illumihome.mine.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product model as the server lists it.
 */
public class ProductTypeBean implements Parcelable {

    private long id;
    private String model;
    private String description;

    /**
     * The order is id, model, description, mirroring writeToParcel. A mismatch would put the
     * description into model.
     */
    protected ProductTypeBean(Parcel in) {
        id = in.readLong();
        model = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a long on both sides, so the full 64-bit server id is kept.
        dest.writeLong(id);
        dest.writeString(model);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds models through this CREATOR, which calls the protected parcel constructor.
     */
    public static final Creator<ProductTypeBean> CREATOR = new Creator<ProductTypeBean>() {
        @Override
        public ProductTypeBean createFromParcel(Parcel in) {
            return new ProductTypeBean(in);
        }

        @Override
        public ProductTypeBean[] newArray(int size) {
            return new ProductTypeBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getDescription() {
        return description;
    }
}
