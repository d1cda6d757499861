/*
 * Holds a rectangle and eleven related float values, and moves them between a comma-separated data
 * string, public fields and a Parcel. buildData writes the twelve fields into data, and parseData
 * reads them back out of data, so whichever side was changed last must be synced before the other
 * is used. isInvalid checks both the fields and data, so it is meaningful only when both hold the
 * same values. writeToParcel and the Parcel constructor copy fields and data in one fixed order.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class CameraRect implements Parcelable {

    /**
     * Comma-separated values of left, top, right, bottom, realLeft, realTop,
     * originX, originY, distanceX, distanceY, width and height.
     */
    private String data;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float realLeft;
    public float realTop;
    public float originX;
    public float originY;
    public float distanceX;
    public float distanceY;
    public float width;
    public float height;



    public CameraRect() {

    }

    /**
     * true --> camera rect invalid
     * @return is invalid
     */
    public final boolean isInvalid() {
        // Fields are checked before data, so a fresh object with all zeros is invalid because left
        // >= right. An example that passes: data with twelve values such as 10,20,110,220,… after
        // parseData, because 10 < 110, 20 < 220 and the count is 12.
        return left >= right || top >= bottom || TextUtils.isEmpty(data) || data.split(",").length != 12;
    }

    public void parseData() {
        // Data must hold at least twelve comma-separated numbers. With null data, split throws;
        // with fewer than twelve parts, indexing past the end throws; and with a non-number,
        // parseFloat throws. Parts after the twelfth are ignored here but make isInvalid return
        // true.
        String[] strings = data.split(",");
        left = Float.parseFloat(strings[0]);
        top = Float.parseFloat(strings[1]);
        right = Float.parseFloat(strings[2]);
        bottom = Float.parseFloat(strings[3]);
        realLeft = Float.parseFloat(strings[4]);
        realTop = Float.parseFloat(strings[5]);
        originX = Float.parseFloat(strings[6]);
        originY = Float.parseFloat(strings[7]);
        distanceX = Float.parseFloat(strings[8]);
        distanceY = Float.parseFloat(strings[9]);
        width = Float.parseFloat(strings[10]);
        height = Float.parseFloat(strings[11]);
    }

    public void buildData() {
        // Uses the default float-to-string conversion, so 10f becomes "10.0", and the field order
        // matches the indexes read by parseData.
        data = left + "," + top + "," + right + "," + bottom + "," + realLeft + "," + realTop + "," + originX + "," +originY + "," + distanceX + "," + distanceY + "," + width + "," + height;
    }

    @Override
    public String toString() {
        return "CameraRect{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", realLeft=" + realLeft +
                ", realTop=" + realTop +
                ", originX=" + originX +
                ", originY=" + originY +
                ", distanceX=" + distanceX +
                ", distanceY=" + distanceY +
                ", width=" + width +
                ", height=" + height +
                ", data='" + data + '\'' +
                '}';
    }

    public static final Parcelable.Creator<CameraRect> CREATOR = new Parcelable.Creator<CameraRect>() {

        @Override
        public CameraRect createFromParcel(Parcel parcel) {
            return new CameraRect(parcel);
        }

        @Override
        public CameraRect[] newArray(int size) {
            return new CameraRect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the read order in the Parcel constructor exactly, with data
        // written last.
        parcel.writeFloat(left);
        parcel.writeFloat(top);
        parcel.writeFloat(right);
        parcel.writeFloat(bottom);
        parcel.writeFloat(realLeft);
        parcel.writeFloat(realTop);
        parcel.writeFloat(originX);
        parcel.writeFloat(originY);
        parcel.writeFloat(distanceX);
        parcel.writeFloat(distanceY);
        parcel.writeFloat(width);
        parcel.writeFloat(height);
        parcel.writeString(data);

    }

    /**
     * Reads values back in the same order as writeToParcel. Data can come back null if it was
     * never built.
     */
    public CameraRect(Parcel parcel) {
        left = parcel.readFloat();
        top = parcel.readFloat();
        right = parcel.readFloat();
        bottom = parcel.readFloat();
        realLeft = parcel.readFloat();
        realTop = parcel.readFloat();
        originX = parcel.readFloat();
        originY = parcel.readFloat();
        distanceX = parcel.readFloat();
        distanceY = parcel.readFloat();
        width = parcel.readFloat();
        height = parcel.readFloat();
        data = parcel.readString();
    }

}
