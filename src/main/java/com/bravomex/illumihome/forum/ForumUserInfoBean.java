/*
 * Holds a forum user's id, nickname and avatar URL and carries them between components as a
 * Parcelable. The parcel constructor reads the fields in the order writeToParcel writes them: a
 * long, then two strings. The two must stay in step, or the values land in the wrong fields.
 */
package com.bravomex.illumihome.forum;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumUserInfoBean implements Parcelable {
    private long id;
    private String nickname;
    private String head_photo_url;

    /**
     * Leaves id at 0 and both strings null.
     */
    public ForumUserInfoBean() {}

    public ForumUserInfoBean(Parcel in) {
        id = in.readLong();
        nickname = in.readString();
        head_photo_url = in.readString();
    }

    public static final Creator<ForumUserInfoBean> CREATOR = new Creator<ForumUserInfoBean>() {
        @Override
        public ForumUserInfoBean createFromParcel(Parcel in) {
            return new ForumUserInfoBean(in);
        }

        @Override
        public ForumUserInfoBean[] newArray(int size) {
            return new ForumUserInfoBean[size];
        }
    };

    public String getHeadPhotoUrl() {
        return head_photo_url;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickname);
        dest.writeString(head_photo_url);
    }
}
