/*
 * Parcelable user record. The server fills id, token, nickname and head_photo_url, and the app
 * sets account. Sign-up copies token and id into SPUtils and writes the whole record to the
 * database. index can be null, so the parcel writes a presence byte before it.
 */
package com.bravomex.illumihome.mine.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user as the server returns it (id, token, nickname, head_photo_url); the account
 * (email) is set by the app. Stored in the database with index as its row key.
 */
public class UserInfoBean implements Parcelable {

    /**
     * A boxed Long, so "no row key yet" can be held as null.
     */
    private Long index;
    private long id;
    private String token;
    private String account;
    private String nickname;
    private String head_photo_url;

    /**
     * Empty instance whose fields are all filled through the setters.
     */
    public UserInfoBean() {
    }

    /**
     * Takes every field in declaration order, index first.
     */
    public UserInfoBean(Long index, long id, String token, String account, String nickname, String head_photo_url) {
        this.index = index;
        this.id = id;
        this.token = token;
        this.account = account;
        this.nickname = nickname;
        this.head_photo_url = head_photo_url;
    }

    /**
     * Reads in writeToParcel's order; a leading byte tells whether index is present.
     */
    protected UserInfoBean(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        id = in.readLong();
        token = in.readString();
        account = in.readString();
        nickname = in.readString();
        head_photo_url = in.readString();
    }

    /**
     * The layout must mirror the parcel constructor. A null index writes byte 0 and no long;
     * otherwise it writes byte 1 then the long, e.g. 7 becomes 1 then 7.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(index);
        }
        // id, token, account, nickname and head_photo_url follow in that exact order.
        dest.writeLong(id);
        dest.writeString(token);
        dest.writeString(account);
        dest.writeString(nickname);
        dest.writeString(head_photo_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds users through this CREATOR, which calls the protected parcel constructor.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Set by the app, e.g. sign-up stores the email used to register.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_photo_url() {
        return head_photo_url;
    }

    public void setHead_photo_url(String head_photo_url) {
        this.head_photo_url = head_photo_url;
    }
}
