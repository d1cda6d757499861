/*
 * Holds a segment's bounds together with its colour and a percent value, and can be written to and
 * read back from a Parcel.
 */
package com.bravomex.widget.section;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分段矩形参数
 */
public class SegmentRect implements Parcelable {

    public float percent;
    public float bottom;
    public float right;
    public float top;
    public float left;
    public int color;

    public SegmentRect(int c) {
        color = c;
    }

    public void set(float l, float t, float r, float b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    /**
     * Right and bottom edges are excluded, and an empty or inverted rectangle contains no point.
     */
    public boolean contains(float x, float y) {
        return left < right && top < bottom && x >= left && x < right && y >= top && y < bottom;
    }

    public float getCenterY() {
        return (top + bottom) * 0.5f;
    }

    /**
     * Stores both values and returns whether the colour differs from the previous one.
     */
    public boolean setPercent(int color, float percent) {
        this.percent = percent;
        boolean f = this.color != color;
        this.color = color;
        return f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads left, top, right, bottom,
        // color and percent in this same sequence.
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeFloat(right);
        dest.writeFloat(bottom);
        dest.writeInt(color);
        dest.writeFloat(percent);
    }

    protected SegmentRect(Parcel in) {
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
        color = in.readInt();
        percent = in.readFloat();
    }

    public static final Creator<SegmentRect> CREATOR = new Creator<SegmentRect>() {
        @Override
        public SegmentRect createFromParcel(Parcel source) {
            return new SegmentRect(source);
        }

        @Override
        public SegmentRect[] newArray(int size) {
            return new SegmentRect[size];
        }
    };
}
