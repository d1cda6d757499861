/*
 * Parcelable record of one light group. It carries ids, a name, connected and total device counts,
 * switch and alarm states, a model string and an int array of capability flags. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so any field added
 * must be added to both at the same position. Derived checks turn the counts, switch state and
 * flag array into booleans for the group list.
 */
package com.bravomex.illumihome.device.home;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfoBean implements Parcelable {

    /**
     * Nullable, unlike the other numeric fields, so it is sent with a presence byte in front.
     */
    private Long index;
    private long id;
    private long userId;
    private String name;
    private int connectCount;
    private int deviceCount;
    private int switchState;
    private int alarmState;
    private String model;
    private int[] information;

    public GroupInfoBean() {
    }

    public GroupInfoBean(Long index, long id, long userId, String name,
                         int connectCount, int deviceCount, int switchState, int alarmState,
                         String model, int[] information) {
        this.index = index;
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.connectCount = connectCount;
        this.deviceCount = deviceCount;
        this.switchState = switchState;
        this.alarmState = alarmState;
        this.model = model;
        this.information = information;
    }

    protected GroupInfoBean(Parcel in) {
        // A leading 0 byte means the index was null and no long follows; 1 means a long follows.
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readLong();
        }
        id = in.readLong();
        userId = in.readLong();
        name = in.readString();
        connectCount = in.readInt();
        deviceCount = in.readInt();
        switchState = in.readInt();
        alarmState = in.readInt();
        model = in.readString();
        // Parcel returns null here if a null array was written, which the flag checks below allow
        // for.
        information = in.createIntArray();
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
        dest.writeString(name);
        dest.writeInt(connectCount);
        dest.writeInt(deviceCount);
        dest.writeInt(switchState);
        dest.writeInt(alarmState);
        dest.writeString(model);
        dest.writeIntArray(information);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int[] getInformation() {
        return information;
    }

    public void setInformation(int[] information) {
        this.information = information;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel in) {
            return new GroupInfoBean(in);
        }

        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getIndex() {
        return this.index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public boolean getLightStates() {
        // For example, connectCount 3 with switchState 1 gives true, while connectCount 0 gives
        // false whatever the switch state.
        return connectCount != 0 && switchState == 1;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    /**
     * Each flag check first confirms the array is long enough. An array of length 8 therefore
     * reports false here without reading position 8.
     */
    public boolean isSectionDevice() {
        return information != null && information.length >= 9 && information[8] == 1;
    }

    /**
     * Position 4 must hold exactly 1; any other value, or an array shorter than 5, gives false.
     */
    public boolean hasMic() {
        return information != null && information.length >= 5 && information[4] == 1;
    }

    /**
     * Position 7 must equal 1, which needs an array of at least 8 entries.
     */
    public boolean hasTimes() {
        return information != null && information.length >= 8 && information[7] == 1;
    }
}
