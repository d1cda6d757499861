/*
 * Describes one device group in the sync payload: identity fields, timer status, white and colour
 * segment strings, and nested timer and DIY lists. All of these are carried through Parcel in one
 * fixed field order. DeviceSyncService's segment helpers produce and consume strings in the format
 * held by the segment fields.
 */
package com.bravomex.illumihome.device.control.sync;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SyncGroups implements Parcelable {
    private long id;
    private String name;
    private String model;
    private String card;
    private int timer_status;
    private String white_segment;
    private String white_segment_values;
    private String color_segment;
    private List<SyncTimers> timers;
    private List<SyncDies> diys;

    public SyncGroups() {
    }

    /**
     * Leaves the segment strings and both lists null. They are filled through the setters.
     */
    public SyncGroups(long id, String name, String model, String card, int timer_status) {
        this.id = id;
        this.name = name;
        this.model = model;
        this.card = card;
        this.timer_status = timer_status;
    }

    public int describeContents() {
        return 0;
    }

    public String getColorSegment() {
        return this.color_segment;
    }

    public List<SyncDies> getDiys() {
        return this.diys;
    }

    public long getId() {
        return this.id;
    }

    public String getModel() {
        return this.model;
    }

    public String getName() {
        return this.name;
    }

    public int getTimerStatus() {
        return this.timer_status;
    }

    public List<SyncTimers> getTimers() {
        return this.timers;
    }

    public String getWhiteSegment() {
        return this.white_segment;
    }

    public String getWhiteSegmentValues() {
        return this.white_segment_values;
    }

    public void setColorSegment(String colorSegment) {
        this.color_segment = colorSegment;
    }

    public void setDiys(List<SyncDies> diys) {
        this.diys = diys;
    }

    public void setTimers(List<SyncTimers> timers) {
        this.timers = timers;
    }

    public void setWhiteSegment(String whiteSegment) {
        this.white_segment = whiteSegment;
    }

    public void setWhiteSegmentValues(String whiteSegmentValues) {
        this.white_segment_values = whiteSegmentValues;
    }

    /**
     * Field order here must match the Parcel constructor exactly, including card, which has no
     * getter in this class.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.model);
        dest.writeString(this.card);
        dest.writeInt(this.timer_status);
        dest.writeString(this.white_segment);
        dest.writeString(this.white_segment_values);
        dest.writeString(this.color_segment);
        // A null list is written as a marker, and createTypedArrayList turns it back into null. A
        // null list therefore stays null after a round trip instead of becoming empty.
        dest.writeTypedList(this.timers);
        dest.writeTypedList(this.diys);
    }

    public SyncGroups(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.model = in.readString();
        this.card = in.readString();
        this.timer_status = in.readInt();
        this.white_segment = in.readString();
        this.white_segment_values = in.readString();
        this.color_segment = in.readString();
        // SyncTimers.CREATOR and SyncDies.CREATOR must be read in the same order the lists were
        // written: timers first, then DIYs.
        this.timers = in.createTypedArrayList(SyncTimers.CREATOR);
        this.diys = in.createTypedArrayList(SyncDies.CREATOR);
    }

    public static final Creator<SyncGroups> CREATOR = new Creator<SyncGroups>() {
        public SyncGroups createFromParcel(Parcel source) {
            return new SyncGroups(source);
        }

        public SyncGroups[] newArray(int size) {
            return new SyncGroups[size];
        }
    };
}
