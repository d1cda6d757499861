/*
 * Pairs one colour int with a checked flag so that a picked colour and its selection state can
 * pass between Android components as a Parcelable. The Parcel constructor reads the int and then
 * the flag byte, the same order writeToParcel writes them.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PicColorInfo implements Parcelable {

    private int color;
    private boolean isChecked;

    public PicColorInfo() {
    }

    public PicColorInfo(int color, boolean isChecked) {
        this.color = color;
        this.isChecked = isChecked;
    }

    protected PicColorInfo(Parcel in) {
        color = in.readInt();
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        // Written as one byte, 1 for true. Reading treats any nonzero byte as true.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicColorInfo> CREATOR = new Creator<PicColorInfo>() {
        @Override
        public PicColorInfo createFromParcel(Parcel in) {
            return new PicColorInfo(in);
        }

        @Override
        public PicColorInfo[] newArray(int size) {
            return new PicColorInfo[size];
        }
    };

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
