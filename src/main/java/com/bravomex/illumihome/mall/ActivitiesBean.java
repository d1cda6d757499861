/*
 * Parcelable record of one mall activity. Its only shown constructor reads a parcel, and CREATOR
 * uses that constructor to rebuild instances. After creation, remind is the only field with a
 * setter, so it is the only field the app can change.
 */
package com.bravomex.illumihome.mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mall activity; remind is 1 once the user asked to be reminded of it, else 0.
 */
public class ActivitiesBean implements Parcelable {

    private long id;
    private String image_url;
    private String title;
    private String start_time;
    private int remind;
    private String link;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one order changes
     * without the other, every later field gets the wrong value.
     */
    protected ActivitiesBean(Parcel in) {
        id = in.readLong();
        image_url = in.readString();
        title = in.readString();
        start_time = in.readString();
        remind = in.readInt();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(image_url);
        dest.writeString(title);
        dest.writeString(start_time);
        // remind is written as a plain int, so its 0 or 1 state survives the round trip unchanged.
        dest.writeInt(remind);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through this public static field, and it must keep the name
     * CREATOR.
     */
    public static final Creator<ActivitiesBean> CREATOR = new Creator<ActivitiesBean>() {
        @Override
        public ActivitiesBean createFromParcel(Parcel in) {
            return new ActivitiesBean(in);
        }

        @Override
        public ActivitiesBean[] newArray(int size) {
            return new ActivitiesBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getRemind() {
        return remind;
    }

    /**
     * Lets the screen record a reminder locally, e.g. set 1 right after the user asks to be
     * reminded, without reloading the activity.
     */
    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getLink() {
        return link;
    }
}
