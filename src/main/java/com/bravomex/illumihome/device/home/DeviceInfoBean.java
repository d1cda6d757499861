/*
 * Holds one device's record (ids, name, model, Bluetooth mac, connect, switch and alarm states,
 * and an int array of function flags) and lets it travel between Android components as a Parcel.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so the two
 * must change together. The capability checks read fixed positions in the flag array, and
 * getInformation substitutes a default array when none is set.
 */
package com.bravomex.illumihome.device.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.bravomex.illumihome.utils.Constants;

public class DeviceInfoBean implements Parcelable {

    /**
     * Boxed and nullable, so writeToParcel writes a presence byte (0 for null, 1 for a value)
     * before it and the Parcel constructor reads it back the same way.
     */
    private Long index;

    private long id;
    private long userId;
    private long groupId;
    private String name;
    private String model;

    /**
     * Bluetooth mac
     */
    private String mac;

    private int[] information;

    /**
     * Gson honours serialize = false only when it is built to respect Expose annotations; this
     * flag and enable still travel through the Parcel.
     */
    @Expose(serialize = false)
    private boolean isChecked;

    private int connectState;
    private int switchState;
    private int alarmState;
    @Expose(serialize = false)
    private boolean enable;

    public DeviceInfoBean(Long index, long id, long userId, long groupId, String name, String model,
            String mac, int connectState, int switchState, int alarmState, int[] information) {
        this.index = index;
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.name = name;
        this.model = model;
        this.mac = mac;
        this.connectState = connectState;
        this.switchState = switchState;
        this.alarmState = alarmState;
        this.information = information;
    }

    public DeviceInfoBean() {
    }

    public DeviceInfoBean(String name, String model, String mac) {
        // The id is the creation time in milliseconds; group and user ids start at 0, as do all
        // three state values.
        id = System.currentTimeMillis();

        groupId = 0;

        userId = 0;

        this.name = name;
        this.model = model;
        this.mac = mac;

        connectState = 0;
        switchState = 0;
        alarmState = 0;
    }

    /**
     * The first byte decides whether a long index follows: 0 leaves index null, any other value
     * reads the long.
     */
    protected DeviceInfoBean(Parcel in) {
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        id = in.readLong();
        userId = in.readLong();
        groupId = in.readLong();
        name = in.readString();
        model = in.readString();
        mac = in.readString();
        connectState = in.readInt();
        switchState = in.readInt();
        alarmState = in.readInt();
        // When writeIntArray was given null, createIntArray returns null, so getInformation still
        // applies its fallback after unparcelling.
        information = in.createIntArray();
        isChecked = in.readByte() != 0;
        enable = in.readByte() != 0;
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
        dest.writeLong(userId);
        dest.writeLong(groupId);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(mac);
        dest.writeInt(connectState);
        dest.writeInt(switchState);
        dest.writeInt(alarmState);
        dest.writeIntArray(information);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }

        @Override
        public DeviceInfoBean[] newArray(int size) {
            return new DeviceInfoBean[size];
        }
    };

    public int getConnectState() {
        return this.connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public int getSwitchState() {
        return this.switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    /**
     * True only when both switchState and connectState equal 1; for example, switch 1 with connect
     * 0 gives false.
     */
    public boolean getLightState() {
        return switchState == 1 && connectState == 1;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getAlarmState() {
        return this.alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Falls back to the default function list when none is set
     */
    public int[] getInformation() {
        // The field keeps the default reference afterward, so later getters and a Parcel write see
        // the default array rather than null.
        if (null == information) {
            information = Constants.DEFAULT_FUN;
        }
        return information;
    }

    public boolean isSectionDevice() {
        int[] functionArray = getInformation();
        // Position 8 marks a section device; an array shorter than 9 entries is never one.
        return functionArray.length >= 9 && functionArray[8] == 1;
    }

    public int getSectionTotal() {
        int[] functionArray = getInformation();
        // Worked cases: a section device with position 10 equal to 1 gives 15; position 10 not 1
        // but position 11 equal to 1 gives 18; anything else, including non-section devices or
        // arrays under 11 entries, gives 15.
        if (functionArray.length >= 11 && isSectionDevice()) {
            return
                    functionArray[10] == 1 ?
                    15
                    : functionArray.length >= 12 && functionArray[11] == 1 ?
                    18
                    : 15;
        }

        return 15;
    }

    /**
     * Unlike the section checks, this and hasTimes read the raw field instead of getInformation,
     * so a null array gives false rather than the default's flags.
     */
    public boolean hasMic() {
        return information != null && information.length >= 5 && information[4] == 1;
    }

    public boolean hasTimes() {
        return information != null && information.length >= 8 && information[7] == 1;
    }

    /**
     * Passing null here brings back the default-array fallback on the next getInformation call.
     */
    public void setInformation(int[] information) {
        this.information = information;
    }
}
