/*
 * Wraps the app's BLE command traffic around the BleManager singleton. It fixes the service and
 * characteristic UUIDs, turns integer codes into hex order strings, and converts hex strings to
 * bytes before writing. Writes and reads report back through an Android Handler as messages whose
 * what is the caller's flag and whose arg1 is 1 for success or 0 for failure; no message is sent
 * when the flag is BleInstructionSet.no_flag. Devices must already be tracked by BleManager's
 * controller for notify, write and read to reach them.
 */
package com.bravomex.illumihome.ble;

import android.os.Handler;
import android.os.Message;

import com.bravomex.illumihome.ble.callback.BleNotifyCallback;
import com.bravomex.illumihome.ble.callback.BleReadCallback;
import com.bravomex.illumihome.ble.callback.BleWriteCallback;
import com.bravomex.illumihome.ble.callback.OnConnectCallback;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.exception.BleException;
import com.bravomex.illumihome.ble.utils.HexUtil;
import com.bravomex.illumihome.device.home.DeviceInfoBean;

import java.util.List;

public final class BleHelper {

    /**
     * These three UUIDs share one custom service: writes go to the characteristic ending in 0002,
     * and notifications come from the one ending in 0003.
     */
    private static final String BLE_SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String BLE_READER_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String BLE_WRITER_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * This is the standard Device Information service and its Software Revision String
     * characteristic, read only by bleRead.
     */
    private static final String BLE_SOFT_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    private static final String BLE_SOFT_READER_UUID = "00002a28-0000-1000-8000-00805f9b34fb";

    /**
     * 整形转换成String
     * @param num
     * @return
     */
    public static String toHexString(int num) {
        // Produces lower-case hex padded to at least two digits, so 5 gives "05" and 0x5a0201
        // gives "5a0201"; longer values are never truncated.
        return String.format("%1$02x", num);
    }

    /**
     * 格式化指令
     * @param code
     * @param append
     * @return
     */
    public static String formatOrderHex(int code, String append) {
        String hexString = toHexString(code);
        String order;
        // Puts the last two digits (the low byte) first, then the remaining digits padded to two.
        // For example 0x12c gives "12c", then "2c" + "01" = "2c01", and 0x5a0201 gives "01" +
        // "5a02". Values below 0x100 take the else branch instead, so 5 becomes "0500".
        if (hexString.length() > 2) {
            String leftString = hexString.substring(hexString.length() - 2);
            String rightString = hexString.substring(0, hexString.length() - 2);
            if (rightString.length() == 1) {
                rightString = "0" + rightString;
            }
            order = leftString + rightString;
        } else {
            order = hexString + "00";
        }
        // The prefix goes before the reordered code, so formatOrderHex(0x12c, "5A0301") yields
        // "5A03012c".
        order = append + order;
        return order;
    }

    /**
     * 格式化指令
     * @param code
     * @return
     */
    public static String formatOrderHex(int code) {
        // Uses the same byte reordering as the two-argument overload but adds no prefix; any
        // change to the ordering has to be made in both.
        String hexString = toHexString(code);
        String order;
        if (hexString.length() > 2) {
            String leftString = hexString.substring(hexString.length() - 2);
            String rightString = hexString.substring(0, hexString.length() - 2);
            if (rightString.length() == 1) {
                rightString = "0"+rightString;
            }
            order = leftString + rightString;
        } else {
            order = hexString + "00";
        }
        return order;
    }

    /**
     * 开启通知
     * @param bleDevice
     * @param callback
     */
    public static void notify(BleDevice bleDevice, BleNotifyCallback callback) {
        BleManager.getInstance().notify(bleDevice
            , BLE_SERVICE_UUID
            , BLE_READER_UUID
            , callback);
    }

    /**
     * 关闭通知
     * @param device
     */
    public static void stopNotify(BleDevice device) {
        BleManager.getInstance().stopNotify(device
            , BLE_SERVICE_UUID
            , BLE_READER_UUID);
    }

    /**
     * 连接设备
     * @param deviceInfoBeans
     * @param callback
     */
    public static void bleConnect(List<DeviceInfoBean> deviceInfoBeans, OnConnectCallback callback) {
        // An empty list reports result 1 with a null value. There is no return here, but the loop
        // below then has nothing to iterate.
        if (deviceInfoBeans.isEmpty()) {
            callback.onResult(1, null);
        }
        for (DeviceInfoBean bean : deviceInfoBeans) {
            // The one callback is passed to every connection, so it gets a separate outcome for
            // each MAC rather than one combined result.
            BleManager.getInstance().connect(bean.getMac(), callback);
        }
    }

    /**
     * 向设备写入指令
     * @param flag
     * @param hexString
     * @param handler
     * @param bleDevices
     */
    public static void bleWriter(int flag, String hexString, Handler handler, List<BleDevice> bleDevices) {
        // With no devices the handler gets a single failure message (arg1 0). Otherwise each
        // device's write reports on its own, so N devices produce N messages with the same flag.
        if (bleDevices.isEmpty()) {
            sendMessage(handler, flag, 0, null);
        }else {
            for(BleDevice bleDevice : bleDevices) {
                // The hex string is decoded into a fresh byte array for every device.
                sendInstructions(bleDevice, flag, HexUtil.hexStringToBytes(hexString), handler);
            }
        }
    }

    /**
     * Writes directly without a Handler, so the caller's callback receives BleManager's write
     * outcome as it is.
     */
    public static void bleWriter(String hexString, BleDevice bleDevice, BleWriteCallback callback) {
        BleManager.getInstance().write(bleDevice
                , BLE_SERVICE_UUID
                , BLE_WRITER_UUID
                , HexUtil.hexStringToBytes(hexString)
                , callback);
    }

    /**
     * 发送指令
     * @param device
     * @param flag
     * @param data
     * @param handler
     */
    private static void sendInstructions(BleDevice device, int flag, byte[] data, Handler handler) {
        BleManager.getInstance().write(device
                , BLE_SERVICE_UUID
                , BLE_WRITER_UUID
                , data
                , new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        sendMessage(handler, flag, 1, null);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        sendMessage(handler, flag, 0, null);
                    }
                });
    }

    /**
     * 读取数据
     * @param device
     * @param flag
     * @param handler
     */
    public static void bleRead(BleDevice device, int flag, Handler handler) {
        BleManager.getInstance().read(device
                , BLE_SOFT_SERVICE_UUID
                , BLE_SOFT_READER_UUID
                , new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        try {
                            // The bytes are decoded with the platform default charset, and on
                            // success the text travels as msg.obj.
                            String softVersion = new String(data);
                            sendMessage(handler, flag, 1, softVersion);
                        }catch (Exception e){
                            sendMessage(handler, flag, 0, null);
                        }

                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        sendMessage(handler, flag, 0, null);
                    }
                });
    }

    private static void sendMessage(Handler handler, int flag, int state, Object obj) {
        // A flag of no_flag (0) suppresses the message entirely and never touches the handler, so
        // a null handler is only tolerated with that flag.
        if (flag != BleInstructionSet.no_flag) {
            Message msg = handler.obtainMessage();
            msg.what = flag;
            msg.arg1 = state;
            msg.obj = obj;
            // handleMessage is called directly, so the message runs synchronously on whatever
            // thread delivers the BLE callback instead of being queued to the handler's looper.
            handler.handleMessage(msg);
        }
    }
}
