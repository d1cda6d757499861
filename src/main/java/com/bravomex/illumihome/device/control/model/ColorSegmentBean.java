/*
 * Holds one colour segment: an optional index, an id, an array of colour ints and a gradient flag.
 * It is passed between Android components as a Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so any field added to one must be added to the
 * other at the same position.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorSegmentBean implements Parcelable {

    /**
     * Nullable. A null index is written as a single 0 byte with no long after it, and a present
     * index as a 1 byte followed by the long.
     */
    private Long index;
    private long id;
    private int[] colors;
    private boolean isGradient;

    public ColorSegmentBean() {
    }

    /**
     * The id comes from the parent id rather than a fresh value. colors stays null, so isEmpty
     * returns true until colours are set.
     */
    public ColorSegmentBean(long parentId) {
        this.id = parentId;
        this.isGradient = false;
    }

    public ColorSegmentBean(Long index, long id, boolean isGradient, int[] colors) {
        this.index = index;
        this.id = id;
        this.isGradient = isGradient;
        this.colors = colors;
    }

    /**
     * Reads the presence byte, the optional index, then id, the gradient byte and the int array,
     * matching writeToParcel.
     */
    protected ColorSegmentBean(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        id = in.readLong();
        isGradient = in.readByte() != 0;
        colors = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(index);
        }
        dest.writeLong(id);
        dest.writeByte((byte) (isGradient ? 1 : 0));
        dest.writeIntArray(colors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ColorSegmentBean> CREATOR = new Creator<ColorSegmentBean>() {
        @Override
        public ColorSegmentBean createFromParcel(Parcel in) {
            return new ColorSegmentBean(in);
        }

        @Override
        public ColorSegmentBean[] newArray(int size) {
            return new ColorSegmentBean[size];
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

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public boolean isGradient() {
        return isGradient;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }

    /**
     * True for a null array and for a zero-length one, for example a segment built with the
     * parentId constructor.
     */
    public boolean isEmpty() {
        return colors == null || colors.length == 0;
    }

    /**
     * Reads the same field as isGradient(), and setIsGradient writes the same field as
     * setGradient.
     */
    public boolean getIsGradient() {
        return isGradient;
    }

    public void setIsGradient(boolean gradient) {
        isGradient = gradient;
    }
}
