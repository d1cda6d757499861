/*
 * Mutable record of one cell of SectionView: its hit rectangle, the y of its drawn stroke, its
 * color and scale. writeToParcel and the Parcel constructor move the fields in one fixed order.
 */
package com.bravomex.widget.section;

import android.os.Parcel;
import android.os.Parcelable;

public class SectionF implements Parcelable {

    public float left;
    public float top;
    public float right;
    public float bottom;
    /**
     * y coordinate at which the cell's stroke is drawn.
     */
    public float base;
    public int color;
    public float scale;

    public SectionF() {
    }

    public SectionF(int color, float scale) {
        super();
        this.color = color;
        this.scale = scale;
    }

    /**
     * Reads must follow the exact order of writeToParcel.
     */
    public SectionF(Parcel in) {
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
        base = in.readFloat();
        color = in.readInt();
        scale = in.readFloat();
    }

    public static final Creator<SectionF> CREATOR = new Creator<SectionF>() {
        @Override
        public SectionF createFromParcel(Parcel in) {
            return new SectionF(in);
        }

        @Override
        public SectionF[] newArray(int size) {
            return new SectionF[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeFloat(right);
        dest.writeFloat(bottom);
        dest.writeFloat(base);
        dest.writeInt(color);
        dest.writeFloat(scale);
    }
}
