/*
 * Holds one media item of a forum post: a type, a file URL and a thumbnail URL. It is Parcelable,
 * so it can be passed in Bundles and Intents. writeToParcel and the Parcel constructor must handle
 * the three fields in the same order.
 */
package com.bravomex.illumihome.forum;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 帖子媒体（图片、视频）信息实体类
 *
 */
public class ForumMediaBean implements Parcelable {

    /**
     * 帖子媒体的类型，为"2"时代表视频
     */
    private String file_type;
    /**
     * 帖子媒体的URL
     */
    private String file_url;
    /**
     * 缩略图URL
     */
    private String thumb_url;

    /**
     * 获取帖子媒体的URL
     */
    public String getFileUrl() {
        return file_url;
    }

    /**
     * 获取缩略图URL
     */
    public String getThumbUrl() {
        return thumb_url;
    }

    /**
     * 判断媒体信息是否为视频
     *
     * @return true为视频，false不为视频
     */
    public boolean isVideo() {
        // A null or empty type counts as an image. Only the exact string "2" counts as a video.
        if (TextUtils.isEmpty(file_type)) {
            return false;
        } else {
            return file_type.equals("2");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here, type then file URL then thumbnail URL, must match the read order
        // in the Parcel constructor, or the fields get swapped.
        parcel.writeString(file_type);
        parcel.writeString(file_url);
        parcel.writeString(thumb_url);
    }

    public static final Parcelable.Creator<ForumMediaBean> CREATOR = new Parcelable.Creator<ForumMediaBean>() {
        @Override
        public ForumMediaBean createFromParcel(Parcel parcel) {
            return new ForumMediaBean(parcel);
        }

        @Override
        public ForumMediaBean[] newArray(int i) {
            return new ForumMediaBean[i];
        }
    };

    public ForumMediaBean() {

    }

    public ForumMediaBean(Parcel parcel) {
        file_type = parcel.readString();
        file_url = parcel.readString();
        thumb_url = parcel.readString();
    }

}
