/*
 * One timer record (id, time and repeat strings, a light status and a timer status) that can
 * travel inside a SyncSingles timers list through a Parcel. The Parcel constructor reads the five
 * fields in the same order writeToParcel writes them.
 */
package com.bravomex.illumihome.device.control.sync;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncTimers implements Parcelable {
    private long id;
    private String time;
    private String repeat;
    private int light_status;
    private int timer_status;

    public long getId() {
        return id;
    }

    public int getLightStatus() {
        return light_status;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getTime() {
        return time;
    }

    public int getTimerStatus() {
        return timer_status;
    }

    /**
     * Fills the four schedule fields; id keeps its default of 0 here.
     */
    public SyncTimers(String time, String repeat, int light_status, int timer_status) {
        this.time = time;
        this.repeat = repeat;
        this.light_status = light_status;
        this.timer_status = timer_status;
    }

    /**
     * Order must match writeToParcel field for field, since a mismatch shifts values without any
     * error.
     */
    public SyncTimers(Parcel in) {
        id = in.readLong();
        time = in.readString();
        repeat = in.readString();
        light_status = in.readInt();
        timer_status = in.readInt();
    }

    public static final Creator<SyncTimers> CREATOR = new Creator<SyncTimers>() {
        @Override
        public SyncTimers createFromParcel(Parcel in) {
            return new SyncTimers(in);
        }

        @Override
        public SyncTimers[] newArray(int size) {
            return new SyncTimers[size];
        }
    };

    public SyncTimers() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A long is written first, so the constructor's first readLong receives id before the
        // strings.
        dest.writeLong(id);
        dest.writeString(time);
        dest.writeString(repeat);
        dest.writeInt(light_status);
        dest.writeInt(timer_status);
    }
}
