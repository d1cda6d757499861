/*
 * Holds one synced entry and carries it between Android components as a Parcelable: ids, name,
 * model, mac, card, a timer status, three segment strings, and nested lists of SyncTimers and
 * SyncDies. writeToParcel and the Parcel constructor walk the twelve fields in one fixed order,
 * and CREATOR hands the Parcel constructor to the framework. The seven-argument constructor fills
 * only the scalar fields. The segment strings and both lists stay null until their setters run.
 */
package com.bravomex.illumihome.device.control.sync;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SyncSingles implements Parcelable {
    private long id;
    private long group_id;
    private String name;
    private String model;
    private String mac;
    private String card;
    private int timer_status;
    private String white_segment;
    private String white_segment_values;
    private String color_segment;
    private List<SyncTimers> timers;
    private List<SyncDies> diys;

    /**
     * Sets the seven scalar fields only; white_segment, white_segment_values, color_segment,
     * timers and diys keep their null defaults.
     */
    public SyncSingles(long id, long group_id, String name, String model, String mac, String card, int timer_status) {
        this.id = id;
        this.group_id = group_id;
        this.name = name;
        this.model = model;
        this.mac = mac;
        this.card = card;
        this.timer_status = timer_status;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field on one side without the other shifts every later read.
     * createTypedArrayList gives back null for a list written as null, so a null timers or diys
     * list comes back null.
     */
    public SyncSingles(Parcel in) {
        id = in.readLong();
        group_id = in.readLong();
        name = in.readString();
        model = in.readString();
        mac = in.readString();
        card = in.readString();
        timer_status = in.readInt();
        white_segment = in.readString();
        white_segment_values = in.readString();
        color_segment = in.readString();
        timers = in.createTypedArrayList(SyncTimers.CREATOR);
        diys = in.createTypedArrayList(SyncDies.CREATOR);
    }

    /**
     * The framework uses this to rebuild instances from a Parcel and to size arrays; Parcelable
     * requires it to be a public static field named CREATOR.
     */
    public static final Creator<SyncSingles> CREATOR = new Creator<SyncSingles>() {
        @Override
        public SyncSingles createFromParcel(Parcel in) {
            return new SyncSingles(in);
        }

        @Override
        public SyncSingles[] newArray(int size) {
            return new SyncSingles[size];
        }
    };

    public void setColorSegment(String color_segment) {
        this.color_segment = color_segment;
    }

    public void setDiys(List<SyncDies> diys) {
        this.diys = diys;
    }

    public void setTimers(List<SyncTimers> timers) {
        this.timers = timers;
    }

    public void setWhiteSegment(String white_segment) {
        this.white_segment = white_segment;
    }

    public void setWhiteSegmentValues(String white_segment_values) {
        this.white_segment_values = white_segment_values;
    }

    public SyncSingles() {
    }

    public String getColorSegment() {
        return color_segment;
    }

    public List<SyncDies> getDiys() {
        return diys;
    }

    public long getGroupId() {
        return group_id;
    }

    public long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getTimerStatus() {
        return timer_status;
    }

    public List<SyncTimers> getTimers() {
        return timers;
    }

    public String getWhiteSegment() {
        return white_segment;
    }

    public String getWhiteSegmentValues() {
        return white_segment_values;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(group_id);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(mac);
        dest.writeString(card);
        dest.writeInt(timer_status);
        dest.writeString(white_segment);
        dest.writeString(white_segment_values);
        dest.writeString(color_segment);
        // writeTypedList writes each element through its own writeToParcel, so SyncTimers and
        // SyncDies must read back in step with what they write here.
        dest.writeTypedList(timers);
        dest.writeTypedList(diys);
    }
}
