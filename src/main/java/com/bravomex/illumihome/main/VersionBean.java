/*
 * A Parcelable record of an app version (type, name, number and description), passed inside a
 * Bundle; VersionDialog reads it from its arguments.
 */
package com.bravomex.illumihome.main;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {
    public VersionBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: app_type, version_name,
     * version_number, description. Changing one order without the other mixes up the values.
     */
    public VersionBean(Parcel parcel) {
        app_type = parcel.readString();
        version_name = parcel.readString();
        version_number = parcel.readInt();
        description = parcel.readString();
    }

    /**
     * app_type has no getter and is only carried through the parcel.
     */
    private String app_type;
    private String description;
    private String version_name;
    private int version_number;

    public String getDescription() {
        return description;
    }

    public String getVersionName() {
        return version_name;
    }

    public int getVersionNumber() {
        return version_number;
    }

    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(app_type);
        dest.writeString(version_name);
        dest.writeInt(version_number);
        dest.writeString(description);
    }
}
