/*
 * Immutable record of a song's title, artist and file path that Android can pass between
 * components as a Parcelable. writeToParcel writes the three strings in a fixed order, and the
 * Parcel constructor must read them back in that same order. CREATOR is the entry point Parcel
 * uses to rebuild instances.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song on the device: title, artist and file path.
 */
public class SongInfoBean implements Parcelable {

    private final String song;
    private final String singer;
    private final String path;

    public SongInfoBean(String song, String singer, String path) {
        this.song = song;
        this.singer = singer;
        this.path = path;
    }

    /**
     * Reads in the order writeToParcel writes. Swapping either side would silently mix up song,
     * singer and path.
     */
    protected SongInfoBean(Parcel in) {
        song = in.readString();
        singer = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(song);
        dest.writeString(singer);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild a single song and to allocate typed arrays of songs.
     */
    public static final Creator<SongInfoBean> CREATOR = new Creator<SongInfoBean>() {
        @Override
        public SongInfoBean createFromParcel(Parcel in) {
            return new SongInfoBean(in);
        }

        @Override
        public SongInfoBean[] newArray(int size) {
            return new SongInfoBean[size];
        }
    };

    public String getSong() {
        return song;
    }

    public String getSinger() {
        return singer;
    }

    public String getPath() {
        return path;
    }
}
