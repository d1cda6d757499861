/*
 * Parcelable mall site that also holds a UI-only checked flag. The parcel carries all four fields,
 * so a selection made in a list survives being passed to another screen. setChecked is the only
 * way the flag changes after creation.
 */
package com.bravomex.illumihome.mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mall site (country): id, name and flag image URL. checked marks the chosen one in lists.
 */
public class MallNationalBean implements Parcelable {

    private int id;
    private String name;
    private String flag;
    /**
     * transient keeps checked out of Java serialization, but writeToParcel still writes it as a
     * byte.
     */
    private transient boolean checked;

    protected MallNationalBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        flag = in.readString();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(flag);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds sites through this CREATOR, which calls the protected parcel constructor.
     */
    public static final Creator<MallNationalBean> CREATOR = new Creator<MallNationalBean>() {
        @Override
        public MallNationalBean createFromParcel(Parcel in) {
            return new MallNationalBean(in);
        }

        @Override
        public MallNationalBean[] newArray(int size) {
            return new MallNationalBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Lists mark the chosen site with this, e.g. setting true on the picked one and false on the
     * rest.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
