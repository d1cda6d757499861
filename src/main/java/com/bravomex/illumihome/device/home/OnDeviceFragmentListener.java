package com.bravomex.illumihome.device.home;

import androidx.fragment.app.Fragment;

/**
 * Callbacks from the device list fragments to the host that owns the Bluetooth connection.
 */
public interface OnDeviceFragmentListener {
    /**
     * 检查蓝牙设备是否要连接或本地登陆
     * @param fragment device fragment
     * @param information 设备information
     * @param groupId groupId
     * @param isGroup is group
     * @param deviceCount group device count
     */
    void checkBleStatus(Fragment fragment, int[] information, String model, boolean isSectionDevice, long groupId, boolean isGroup, int deviceCount);

    /**
     * 连接设备
     *
     * @param deviceInfoBeans DeviceInfoBean
     */
    void connectDevice(DeviceInfoBean... deviceInfoBeans);

    /**
     * 设置开关
     *
     * @param on true = on, false = off
     */
    void setDeviceSwitch(boolean on);

    /**
     * 设置灯的亮度
     */
    void setDevicesLight(int mode);

    /**
     * get connect status
     *
     * @return true为连接上，false为没有连接
     */
    boolean isConnected();

    void setPageScrollable(boolean b);

    /**
     * true blocks group creation, because there are no devices to group.
     */
    boolean getEmpty();

    void setEmpty(int count);

    /**
     * Set when groups were edited elsewhere; GroupListFragment clears it after reloading.
     */
    boolean isGroupChanged();

    void setGroupChanged(boolean b);
}
