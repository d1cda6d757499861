package com.bravomex.illumihome.device.control.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravomex.widget.AnimEntryModel;

import java.util.List;

/**
 * One animation (scene, music, voice or DIY style) as the server lists it. instruction is the hex
 * code sent to the light, possibly starting with "0x"; a DIY style may have modes of its own.
 */
public class AnimEntry implements AnimEntryModel, Parcelable {

    private int id;
    private String name;
    private String instruction;
    private List<AnimEntry> modes;

    public AnimEntry(int id, String name, String instruction) {
        this.id = id;
        this.name = name;
        this.instruction = instruction;
    }

    protected AnimEntry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        instruction = in.readString();
        modes = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(instruction);
        dest.writeTypedList(modes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnimEntry> CREATOR = new Creator<AnimEntry>() {
        @Override
        public AnimEntry createFromParcel(Parcel in) {
            return new AnimEntry(in);
        }

        @Override
        public AnimEntry[] newArray(int size) {
            return new AnimEntry[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<AnimEntry> getModes() {
        return modes;
    }

    /**
     * Only an entry with an instruction can be sent; the "more" slot has none.
     */
    public boolean isUsable() {
        return !TextUtils.isEmpty(instruction);
    }

    @Override
    public String getTitle() {
        return name;
    }
}
