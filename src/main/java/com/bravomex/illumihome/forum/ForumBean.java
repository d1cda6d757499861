/*
 * One forum post as received: its text, publish time and media files, its read, like and comment
 * counts kept as strings, its author and an is_like flag. ForumAdapter reads it to fill rows. It
 * can also cross component boundaries as a Parcelable, whose Parcel constructor reads the nine
 * fields in the order writeToParcel writes them.
 */
package com.bravomex.illumihome.forum;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ForumBean implements Parcelable {
    private long id;
    private String content;
    private String publish_time;
    private List<ForumMediaBean> files;
    /**
     * The counts are strings, turned into display text by ForumAdapter.formatCount, which shows
     * values it cannot parse as they are.
     */
    private String read;
    private String like;
    private String comment;
    private ForumUserInfoBean user;
    private int is_like;

    public ForumBean() {
    }

    public ForumBean(Parcel in) {
        id = in.readLong();
        content = in.readString();
        publish_time = in.readString();
        // Must stay at this position to match writeTypedList in writeToParcel; a list written as
        // null reads back as null.
        files = in.createTypedArrayList(ForumMediaBean.CREATOR);
        read = in.readString();
        like = in.readString();
        comment = in.readString();
        user = in.readParcelable(ForumUserInfoBean.class.getClassLoader());
        is_like = in.readInt();
    }

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public List<ForumMediaBean> getFiles() {
        // A null list gives a new empty list on every call, so callers can check size without a
        // null test, but adding to that empty list does not change the bean.
        return files == null ? new ArrayList<>() : files;
    }

    public long getId() {
        return id;
    }

    public int getIsLike() {
        return is_like;
    }

    public String getLike() {
        return like;
    }

    public String getPublishTime() {
        return publish_time;
    }

    public String getRead() {
        return read;
    }

    public ForumUserInfoBean getUser() {
        return user;
    }

    public static final Parcelable.Creator<ForumBean> CREATOR = new Parcelable.Creator<ForumBean>() {
        @Override
        public ForumBean createFromParcel(Parcel in) {
            return new ForumBean(in);
        }

        @Override
        public ForumBean[] newArray(int size) {
            return new ForumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeString(publish_time);
        dest.writeTypedList(files);
        dest.writeString(read);
        dest.writeString(like);
        dest.writeString(comment);
        dest.writeParcelable(user, flags);
        dest.writeInt(is_like);
    }
}
