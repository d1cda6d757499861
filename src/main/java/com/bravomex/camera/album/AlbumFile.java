/*
 * Holds one picture or video from the media store: its path, its type (TYPE_IMAGE or TYPE_VIDEO),
 * its duration and a checked flag that the selection screens toggle. It can be written to and
 * rebuilt from a Parcel, so it can be passed between Android components.
 */
package com.bravomex.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or a video of the device's media store, as the album lists it and a post sends it.
 */
public class AlbumFile implements Parcelable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private final String mediaPath;
    private final int mediaType;
    // Milliseconds; 0 for pictures
    private final long duration;
    /**
     * This is the only field that can change after construction, and it is parceled along with the
     * others.
     */
    private boolean checked;

    public AlbumFile(String mediaPath, int mediaType, long duration) {
        this.mediaPath = mediaPath;
        this.mediaType = mediaType;
        this.duration = duration;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them (string, int, long,
     * byte). If one side changes without the other, every later field is misread.
     */
    protected AlbumFile(Parcel in) {
        mediaPath = in.readString();
        mediaType = in.readInt();
        duration = in.readLong();
        checked = in.readByte() != 0;
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };

    public String getMediaPath() {
        return mediaPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaPath);
        dest.writeInt(mediaType);
        dest.writeLong(duration);
        // The boolean is stored as the byte 1 or 0, and the Parcel constructor reads any nonzero
        // byte back as true.
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }
}
