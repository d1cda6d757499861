/*
 * Holds one timer for a parent device: an hour:minute time string, a type, a state, an eight-slot
 * comma-separated repeat flag list and a localized weekday label. It is passed between Android
 * components as a Parcelable. setOutRepeat normalizes repeat to eight slots and rebuilds
 * repeatName from slots 0 to 6, Sunday first, using the application's string resources.
 * getRepeatHex and getTimeHex turn the repeat flags and the time into hex text through
 * BleHelper.toHexString. The Parcel constructor and writeToParcel keep the same field order.
 */
package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.ble.BleHelper;

public class DeviceTimingBean implements Parcelable {

    private Long index;
    private long id;
    private String time;
    private long parentId;
    private int type;
    private int state;
    /**
     * Comma-separated "0"/"1" flags. Slots 0 to 6 map to Sunday through Saturday in setOutRepeat,
     * and slot 7 gets no day name.
     */
    private String repeat;
    private String repeatName;

    public DeviceTimingBean() {
    }

    public DeviceTimingBean(Long index, long id, String time, long parentId, int type, int state, String repeat, String repeatName) {
        this.index = index;
        this.id = id;
        this.time = time;
        this.parentId = parentId;
        this.type = type;
        this.state = state;
        this.repeat = repeat;
        this.repeatName = repeatName;
    }

    /**
     * Reads the presence byte and optional index, then the fields in writeToParcel's order.
     */
    protected DeviceTimingBean(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        id = in.readLong();
        time = in.readString();
        parentId = in.readLong();
        type = in.readInt();
        state = in.readInt();
        repeat = in.readString();
        repeatName = in.readString();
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
        dest.writeString(time);
        dest.writeLong(parentId);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeString(repeat);
        dest.writeString(repeatName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceTimingBean> CREATOR = new Creator<DeviceTimingBean>() {
        @Override
        public DeviceTimingBean createFromParcel(Parcel in) {
            return new DeviceTimingBean(in);
        }

        @Override
        public DeviceTimingBean[] newArray(int size) {
            return new DeviceTimingBean[size];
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRepeat() {
        return repeat;
    }

    /**
     * Falls back to eight zero flags when repeat is null or empty, while getRepeat returns the raw
     * field.
     */
    public String getOutRepeat() {
        if (!TextUtils.isEmpty(repeat)) {
            return repeat;
        } else {
            return "0,0,0,0,0,0,0,0";
        }
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    /**
     * An eight-part value is stored as is. Other lengths are padded with "0" or cut to the first
     * eight parts, so "1,0,1" becomes "1,0,1,0,0,0,0,0" and repeatName becomes " Sunday Tuesday"
     * in the current locale, with a leading space. A null or empty input stores eight zeros and an
     * empty name. A part that is not a number makes Integer.parseInt throw.
     */
    public void setOutRepeat(String repeat) {
        if (!TextUtils.isEmpty(repeat)) {
            String[] strings;
            String[] repeats = repeat.split(",");
            if (repeats.length == 8) {
                strings = repeats;
                this.repeat = repeat;
            } else {
                strings = new String[8];
                StringBuilder builder2 = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    if (i < repeats.length) {
                        strings[i] = repeats[i];
                    } else {
                        strings[i] = "0";
                    }
                    builder2.append(strings[i]).append(",");
                }
                // builder2 always holds eight entries at this point, so the check always passes
                // and only the trailing comma is dropped.
                if (builder2.length() != 0) {
                    builder2.deleteCharAt(builder2.length() - 1);
                }
                this.repeat = builder2.toString();
            }
            StringBuilder builder3 = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
                // Only an exact 1 adds a day name. Any other number is skipped, and index 7
                // matches no case.
                if (Integer.parseInt(strings[i]) == 1) {
                    switch (i) {
                        case 0:
                            builder3.append(" ").append(IHApplication.getInstance().getString(R.string.sunday));
                            break;
                        case 1:
                            builder3.append(" ").append(IHApplication.getInstance().getString(R.string.monday));
                            break;
                        case 2:
                            builder3.append(" ").append(IHApplication.getInstance().getString(R.string.tuesday));
                            break;
                        case 3:
                            builder3.append(" ").append(IHApplication.getInstance().getString(R.string.wednesday));
                            break;
                        case 4:
                            builder3.append(" ").append(IHApplication.getInstance().getString(R.string.thursday));
                            break;
                        case 5:
                            builder3.append(" ").append(IHApplication.getInstance().getString(R.string.friday));
                            break;
                        case 6:
                            builder3.append(" ").append(IHApplication.getInstance().getString(R.string.saturday));
                            break;
                    }
                }
            }
            repeatName = builder3.toString();
        } else {
            this.repeat = "0,0,0,0,0,0,0,0";
            repeatName = "";
        }
    }

    public String getRepeatName() {
        return repeatName;
    }

    public void setRepeatName(String repeatName) {
        this.repeatName = repeatName;
    }

    /**
     * Reads slots from 7 down to 0, so slot 7 becomes the most significant bit and Sunday the
     * least, and missing slots count as 0. For example, "1,0,1,0,0,0,0,0" builds "00000101", which
     * is 5 before BleHelper.toHexString. Each slot must be 0 or 1, or the base-2 parse throws.
     * Only the first eight slots are used. A null or empty repeat gives "00".
     */
    public String getRepeatHex() {
        if (!TextUtils.isEmpty(repeat)) {
            String[] repeats = repeat.split(",");
            StringBuilder builder = new StringBuilder();
            for (int i = 7; i >= 0; i--) {
                if (i < repeats.length) {
                    builder.append(repeats[i]);
                } else {
                    builder.append("0");
                }
            }
            return BleHelper.toHexString(Integer.parseInt(builder.toString(), 2));
        } else {
            return "00";
        }
    }

    /**
     * With exactly two parts, "07:30" gives toHexString(1) + toHexString(7) + toHexString(30) +
     * "00". Any other part count returns "00", and a null time throws NullPointerException.
     */
    public String getTimeHex() {
        String[] timeStrings = time.split(":");
        if (timeStrings.length == 2) {
            return BleHelper.toHexString(1) + BleHelper.toHexString(Integer.parseInt(timeStrings[0])) + BleHelper.toHexString(Integer.parseInt(timeStrings[1])) + "00";
        } else {
            return "00";
        }
    }
}
