/*
 * Describes one DIY lighting preset as sent or received during sync: name, mic, brightness, speed,
 * colour list, animation and mode. It can be written to and read from a Parcel. getColorsHex turns
 * the raw colour list into comma-separated colour integers, which DeviceSyncService stores in
 * DIYInfoBean.
 */
package com.bravomex.illumihome.device.control.sync;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class SyncDies implements Parcelable {
    private long id;
    private String name;
    private int mic;
    private int brightness;
    private int speed;
    /**
     * Raw comma-separated colour list. Entries may be colour strings or negative integers;
     * getColorsHex normalises them.
     */
    private String colors;
    private int animation_id;
    private String animation_name;
    private String animation_instruction;
    private int mode_id;
    private String mode_name;
    private String mode_instruction;

    public SyncDies() {
    }

    /**
     * Leaves id at 0 and the animation and mode names and instructions null.
     * DeviceSyncService.readDiySyncs fills records for upload this way.
     */
    public SyncDies(String name, int mic, int brightness, int speed, String colors, int animation_id, int mode_id) {
        this.name = name;
        this.mic = mic;
        this.brightness = brightness;
        this.speed = speed;
        this.colors = colors;
        this.animation_id = animation_id;
        this.mode_id = mode_id;
    }

    public int getAnimationId() {
        return this.animation_id;
    }

    public String getAnimationInstruction() {
        return this.animation_instruction;
    }

    public String getAnimationName() {
        return this.animation_name;
    }

    public int getBrightness() {
        return this.brightness;
    }

    public int describeContents() {
        return 0;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Example: "#FF0000,-1,abc" gives "-65536,-1,-1". Input that splits to nothing, such as ",",
     * gives "", and so does any entry that Color.parseColor rejects, because the catch discards
     * the partial result.
     */
    public String getColorsHex() {
        if (!TextUtils.isEmpty(this.colors)) {
            try {
                String[] colorValues = this.colors.split(",");
                if (!(colorValues.length == 0)) {
                    StringBuilder builder = new StringBuilder();
                    String[] values = colorValues;
                    int count = values.length;

                    for(int index = 0; index < count; ++index) {
                        String value = values[index];
                        // Matches a negative integer with no leading zero, such as "-16777216".
                        // These are already packed colour ints and are copied through unchanged.
                        if (Pattern.compile("^-[1-9]\\d*$").matcher(value).matches()) {
                            builder.append(value).append(",");
                        } else if (value.length() > 6) {
                            builder.append(Color.parseColor(value)).append(",");
                        } else {
                            builder.append(-1).append(",");
                        }
                    }

                    // Each appended entry ends with a comma, so this always
                    // removes the trailing comma once anything was appended.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    return builder.toString();
                }
            } catch (Exception e) {
            }
        }

        return "";
    }

    public int getMic() {
        return this.mic;
    }

    public int getModeId() {
        return this.mode_id;
    }

    public String getModeInstruction() {
        return this.mode_instruction;
    }

    public String getModeName() {
        return this.mode_name;
    }

    public String getName() {
        return this.name;
    }

    public int getSpeed() {
        return this.speed;
    }

    /**
     * The Parcel constructor below reads the same twelve fields in this exact order. Adding or
     * reordering a field means changing both places.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.mic);
        dest.writeInt(this.brightness);
        dest.writeInt(this.speed);
        dest.writeString(this.colors);
        dest.writeInt(this.animation_id);
        dest.writeString(this.animation_name);
        dest.writeString(this.animation_instruction);
        dest.writeInt(this.mode_id);
        dest.writeString(this.mode_name);
        dest.writeString(this.mode_instruction);
    }

    public SyncDies(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.mic = in.readInt();
        this.brightness = in.readInt();
        this.speed = in.readInt();
        this.colors = in.readString();
        this.animation_id = in.readInt();
        this.animation_name = in.readString();
        this.animation_instruction = in.readString();
        this.mode_id = in.readInt();
        this.mode_name = in.readString();
        this.mode_instruction = in.readString();
    }

    /**
     * Used by createTypedArrayList in SyncGroups to rebuild DIY lists from a Parcel.
     */
    public static final Creator<SyncDies> CREATOR = new Creator<SyncDies>() {
        public SyncDies createFromParcel(Parcel source) {
            return new SyncDies(source);
        }

        public SyncDies[] newArray(int size) {
            return new SyncDies[size];
        }
    };
}
