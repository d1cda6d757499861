/*
 * Holds a named group of AlbumFile entries with a checked flag, and can be written to and rebuilt
 * from a Parcel.
 */
package com.bravomex.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumFolder implements Parcelable {

    public static final Creator<AlbumFolder> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new AlbumFolder(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new AlbumFolder[size];
        }
    };
    private String name;

    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    private boolean isChecked;

    public AlbumFolder() {

    }

    public void addFile(AlbumFile file) {
        mAlbumFiles.add(file);
    }

    public ArrayList<AlbumFile> getAlbumFiles() {
        // Returns the live list: the activity gives it to the adapter, so addFile changes what the
        // adapter shows.
        return mAlbumFiles;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AlbumFolder{" +
                "name='" + name + '\'' +
                ", mAlbumFiles=" + mAlbumFiles +
                ", isChecked=" + isChecked +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: name, files, flag.
        dest.writeString(this.name);
        dest.writeTypedList(this.mAlbumFiles);
        // The flag travels as a byte, 1 or 0.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public AlbumFolder(Parcel in) {
        this.name = in.readString();
        // Each file is rebuilt through AlbumFile.CREATOR.
        this.mAlbumFiles = in.createTypedArrayList(AlbumFile.CREATOR);
        this.isChecked = in.readByte() != 0;
    }
}
