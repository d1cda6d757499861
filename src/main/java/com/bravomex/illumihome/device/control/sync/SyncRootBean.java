/*
 * Top-level sync payload holding a list of SyncSingles and a list of SyncGroups, which can be
 * passed through a Parcel. Gson turns each list into JSON separately.
 */
package com.bravomex.illumihome.device.control.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class SyncRootBean implements Parcelable {
    private List<SyncSingles> singles;
    private List<SyncGroups> groups;

    public SyncRootBean() {
    }

    public int describeContents() {
        return 0;
    }

    public List<SyncGroups> getGroups() {
        return this.groups;
    }

    /**
     * Serialises only the groups list. Gson writes a null list as "null".
     */
    public String groupsToJson() {
        return new Gson().toJson(this.groups);
    }

    public String singlesToJson() {
        return new Gson().toJson(this.singles);
    }

    public List<SyncSingles> getSingles() {
        return this.singles;
    }

    /**
     * Null and empty are both treated as having no singles.
     */
    public boolean isSinglesEmpty() {
        return this.singles == null || this.singles.size() == 0;
    }

    public void setGroups(List<SyncGroups> groups) {
        this.groups = groups;
    }

    public void setSingles(List<SyncSingles> singles) {
        this.singles = singles;
    }

    /**
     * The Parcel constructor reads singles first and then groups, matching this order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.singles);
        dest.writeTypedList(this.groups);
    }

    public SyncRootBean(Parcel in) {
        this.singles = in.createTypedArrayList(SyncSingles.CREATOR);
        this.groups = in.createTypedArrayList(SyncGroups.CREATOR);
    }

    public static final Creator<SyncRootBean> CREATOR = new Creator<SyncRootBean>() {
        public SyncRootBean createFromParcel(Parcel source) {
            return new SyncRootBean(source);
        }

        public SyncRootBean[] newArray(int size) {
            return new SyncRootBean[size];
        }
    };
}
