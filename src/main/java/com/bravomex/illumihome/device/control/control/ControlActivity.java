/*
 * Connects a group of BLE lights, keeps the list of devices that answered, and turns each control
 * change into hex instruction strings that are written to every online device. Setters usually
 * store the value in mControlInfo and call addOrder, which posts a Message (what = instruction
 * flag, arg1 = integer argument, obj = payload) to BleTaskHandler on the "ble_task" HandlerThread.
 * That handler builds the hex text and writes it through BleHelper.bleWriter, naming mBleHandler
 * as the reply target; BleServiceHandler then updates the screen for replies whose arg1 is 1.
 * Orders that span several packets go through batchCommand, which writes one packet every 25 ms.
 * When a connect pass finishes with at least one device, a software-version read is queued, and
 * its reply starts initBleDevice (power-on, model, clock, timings). A local broadcast receiver
 * handles renames, group edits and timer edits from the settings screen.
 */
package com.bravomex.illumihome.device.control.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.ble.BleHelper;
import com.bravomex.illumihome.ble.BleInstructionSet;
import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.ble.callback.OnConnectCallback;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.db.DeviceTimingBeanDao;
import com.bravomex.illumihome.device.control.dialog.PickColorDialog;
import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.device.control.model.ControlInfoBean;
import com.bravomex.illumihome.device.control.model.DIYInfoBean;
import com.bravomex.illumihome.device.control.model.DeviceTimingBean;
import com.bravomex.illumihome.device.control.setting.DeviceSettingActivity;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class ControlActivity extends BasicControl implements ControlListener {

    /**
     * 设备界面修改信息的广播
     */
    public static final String RECEIVE_ACTION = "com.bravomex.illumihome.DEVICE_CONTROL";

    /**
     * Band boundaries used by setFrequencyOrder. A band closes when the pair index i equals an
     * entry minus one, so bands end at i = 1, 5, 18, 57, 115, 185, 279 - 1 and 511, giving at most
     * eight levels.
     */
    private static final int[] INDEX_STEP = {2, 6, 19, 58, 116, 186, 279, 512};

    /**
     * Compared with the device count in onConnectDevices to detect the end of a connect pass. It
     * is reset to 0 by onReconnect and setControlInfo, and preset by onGroupDevicesChanged to the
     * number of devices that are already online.
     */
    private int mCounter;  //已返回连接结果的设备数

    /**
     * Holds the reported version with a leading "v" removed. It stays "0" until a non-empty
     * version reply arrives.
     */
    private String mSoftTag = "0";  //软件版本

    private BleServiceHandler mBleHandler;  //蓝牙消息的接收
    private BleTaskHandler mBleTaskHandler; //蓝牙数据处理

    private DeviceModifyReceive mReceive;

    /**
     * The connect callback changes this list, and the task handler and batchCommand read it to
     * choose where orders are written. A new list replaces it at each connect pass.
     */
    private List<BleDevice> mOnlineDevices;  //已经连接的设备列表
    private ControlInfoBean mControlInfo; //当前界面的数据


    /**
     * Replaced by the first device's section total in onConnectDevices. 15 is only the value used
     * before any connection.
     */
    private int mSectionTotal = 15;

    /**
     * True while onGroupDevicesChanged disconnects devices that left the group. It keeps those
     * expected disconnects from showing the lost-connection dialog. Reset when a connect pass ends
     * or when nothing needs connecting.
     */
    private boolean isGroupChanged = false;
    /**
     * Set only by setControlInfo, so callers can tell whether saved control data has been loaded.
     */
    private boolean isDataCompleted = false;

    @Override
    public void onPause() {
        // Saves the in-memory settings, because each setter changes mControlInfo directly and
        // nothing else here persists it.
        if (mControlInfo != null)
            saveControlInfo(mControlInfo);
        super.onPause();
    }

    @Override
    public void onReconnect() {
        // Clears the counter and list before the new connect pass, so results from the earlier
        // pass are not counted again.
        mCounter = 0;

        mOnlineDevices = new ArrayList<>();
        //判断蓝牙是否可用
        checkBluetoothPermission();
    }

    @Override
    protected void setControlInfo(ControlInfoBean info) {
        // A fresh empty list and a zero counter mean the following connect pass counts only its
        // own results.
        isDataCompleted = true;

        mOnlineDevices = new ArrayList<>();
        mCounter = 0;

        mControlInfo = info;
    }

    @Override
    protected void onRelease() {
        // Tear-down: removes connect callbacks, drops queued replies and orders, and quits the
        // task looper so the "ble_task" thread can end. Any exception here is swallowed.
        try{
            BleManager.getInstance().removeAllConnectCallback();
            if (mBleHandler != null)
                mBleHandler.removeCallbacksAndMessages(null);

            if (mBleTaskHandler != null) {
                mBleTaskHandler.removeCallbacksAndMessages(null);
                // Quitting the looper means later messages posted to mBleTaskHandler are not
                // handled.
                mBleTaskHandler.getLooper().quit();
            }

            if (mReceive != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceive);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onConnectDevices(final int devicesCount, final List<DeviceInfoBean> device) {
        // Takes the section total from the first device, so the list must not be empty.
        mSectionTotal = device.get(0).getSectionTotal();
        BleHelper.bleConnect(device, new OnConnectCallback() {
            @Override
            public void onResult(int state, BleDevice bleDevice) {
                //3：设备断开连接
                if (state == 3) {
                    // State 3 with a known device is a disconnect after connecting. The method
                    // returns early, so it does not count toward mCounter. A state 3 with a null
                    // device falls through and is counted like any other result.
                    if (bleDevice != null) {
                        for (int j = 0; j < mOnlineDevices.size(); j++) {
                            // Devices are matched by key, and only the first match is removed.
                            if (mOnlineDevices.get(j).getKey().equals(bleDevice.getKey())) {
                                mOnlineDevices.remove(j);
                                break;
                            }
                        }

                        setConnectState(mOnlineDevices.size(), false);
                        // A disconnect caused by a group edit is expected and does not end the
                        // session. Any other disconnect that leaves no device online switches to
                        // the disconnected view and dialog.
                        if (!isGroupChanged) {
                            if (mOnlineDevices.isEmpty()) {
                                setConnected(false);
                                showRemarkDialog();
                            }
                        }
                        return;
                    }
                }

                // Every other result counts as one finished attempt. Only state 2 with a device
                // adds to the online list; a failure just advances the counter.
                mCounter++;
                //2：连接成功
                if (state == 2 && bleDevice != null)
                    mOnlineDevices.add(bleDevice);

                // The pass ends when all devicesCount results are in. For example, with 3 devices
                // where 2 connect and 1 fails, the third result gives size 2. The boolean passed
                // on only reflects the last result's state.
                if (mCounter == devicesCount) {
                    //连接完成
                    hideLoading();
                    setConnectState(mOnlineDevices.size(), state == 2);

                    if (mOnlineDevices.isEmpty()) {
                        showRemarkDialog();
                    } else {
                        //若有一个灯连接上，则显示控制界面
                        setConnected(true);
                        isGroupChanged = false;
                        // Handlers must exist before the first addOrder. The receiver is
                        // registered only once, even across reconnects.
                        initTaskHandler();

                        if (mReceive == null)
                            registerReceive();

                        //读取软件版本
                        addOrder(BleInstructionSet.soft_flag, 0, null);
                    }
                }
            }
        });
    }

    /**
     * Creates each handler only once, so repeated calls from addOrder are cheap. All orders run
     * one after another on the single "ble_task" thread, in the order they were posted.
     */
    private void initTaskHandler() {
        // A Handler built without a looper binds to the looper of the thread making this first
        // call.
        if (mBleHandler == null)
            mBleHandler = new BleServiceHandler(this);

        if (mBleTaskHandler == null) {
            HandlerThread handlerThread = new HandlerThread("ble_task");
            handlerThread.start();
            mBleTaskHandler = new BleTaskHandler(handlerThread.getLooper(), this);
        }
    }

    @Override
    public int[] getRealHeight() {
        return getBackgroundHeight();
    }

    @Override
    public long getBleDeviceId() {
        return getControllerId();
    }

    @Override
    public String getDeviceModel() {
        return getControlModel();
    }

    @Override
    protected void setDeviceModel(int id) {
        // The model id travels in arg1. setDeviceModelOrder maps ids 1 to 5 to their own orders,
        // and any other id to the default one.
        addOrder(BleInstructionSet.model_flag, id, null);
    }

    @Override
    protected void switchDevices(boolean state) {
        addOrder(state ? BleInstructionSet.open_flag : BleInstructionSet.close_flag, 0, null);
    }

    @Override
    public int getBrightness() {
        // Getters fall back to fixed defaults (128 here) until setControlInfo supplies data.
        return mControlInfo == null ? 128 : mControlInfo.getLight();
    }

    @Override
    public void setBrightness(int progress) {
        if (mControlInfo != null){
            mControlInfo.setLight(progress);
            addOrder(BleInstructionSet.light_flag, progress, null);
        }
    }

    @Override
    public float getWhite() {
        return mControlInfo == null ? 0.0f : mControlInfo.getWhite();
    }

    @Override
    public void setWhite(float temp) {
        if (mControlInfo != null){
            mControlInfo.setWhite(temp);
            // The float temperature goes in obj because arg1 can only hold an int. setWhiteOrder
            // unboxes it.
            addOrder(BleInstructionSet.white_flag, 0, temp);
        }
    }

    @Override
    public int getColor() {
        return mControlInfo == null ? Color.BLUE : mControlInfo.getColor();
    }

    @Override
    public void setColor(int color) {
        if (mControlInfo != null){
            mControlInfo.setColor(color);
            addOrder(BleInstructionSet.color_flag, color, null);
        }
    }

    @Override
    public int getSaturation() {
        return mControlInfo == null ? 50 : mControlInfo.getSaturation();
    }

    @Override
    public void setSaturation(int saturation) {
        if (mControlInfo != null){
            mControlInfo.setSaturation(saturation);
            addOrder(BleInstructionSet.saturation_flag, saturation, null);
        }
    }

    @Override
    public String getSong() {
        return mControlInfo == null ? "" : mControlInfo.getSong();
    }

    @Override
    public void setSong(String song) {
        // Only stored; no order is sent for the song.
        if (mControlInfo != null)
            mControlInfo.setSong(song);
    }

    @Override
    public void setFrequency(byte[] bytes) {
        // Raw bytes are passed on unchanged. setFrequencyOrder reduces them to band levels on the
        // task thread.
        addOrder(BleInstructionSet.music_flag, 0, bytes);
    }

    @Override
    public int getSensitivity() {
        return mControlInfo == null ? 50 : mControlInfo.getSensitivity();
    }

    @Override
    public void setSensitivity(int sensitivity) {
        if (mControlInfo != null){
            mControlInfo.setSensitivity(sensitivity);
            addOrder(BleInstructionSet.voice_flag, sensitivity, null);
        }
    }

    @Override
    public int getVoiceModel() {
        return mControlInfo == null ? 0 : mControlInfo.getVoiceModel();
    }

    @Override
    public void setVoiceModel(AnimEntry bean) {
        if (mControlInfo != null) {
            mControlInfo.setVoiceModel(bean.getId());
            // The whole entry is sent, because the handler needs its instruction text, not just
            // the stored id.
            addOrder(BleInstructionSet.voice_style_flag, 0, bean);
        }
    }

    @Override
    public int getSpeed() {
        return mControlInfo == null ? 50 : mControlInfo.getSpeed();
    }

    @Override
    public void setSpeed(int speed) {
        if (mControlInfo != null) {
            mControlInfo.setSpeed(speed);
            addOrder(BleInstructionSet.speed_flag, speed, null);
        }
    }

    @Override
    public void setSceneStyle(AnimEntry bean) {
        if (mControlInfo != null) {
            mControlInfo.setSceneStyle(bean.getId());
            addOrder(BleInstructionSet.scene_flag, 0, bean);
        }
    }

    @Override
    public void setDiyId(DIYInfoBean id) {
        if (mControlInfo != null) {
            mControlInfo.setDiyId(id.getId());
            addOrder(BleInstructionSet.diy_flag, 0, id);
        }

    }

    @Override
    public int[] getColors() {
        int[] colors = null;
        if (mControlInfo != null){
            // Colors are kept as a comma-separated text. Only exactly six entries give an array,
            // so "1,2,3,4,5,6" yields six ints and any other count yields null. A non-numeric
            // entry throws NumberFormatException.
            String[] data = mControlInfo.getColors().split(",");
            if(data.length == 6){
               colors = new int[6];
                for (int i = 0; i < data.length; i++)
                    colors[i] = Integer.parseInt(data[i]);
            }
        }
        return colors;
    }

    @Override
    public void setColors(int[] colors) {
        if (mControlInfo != null) {
            // Only a six-color array is stored, matching the count getColors accepts. No order is
            // sent.
            if (colors != null && colors.length == 6) {
                StringBuilder builder = new StringBuilder();
                for (int color : colors)
                    builder.append(color)
                            .append(",");
                // Removes the trailing comma, so six colors give five separators.
                if (builder.length() != 0)
                    builder.deleteCharAt(builder.length() - 1);

                mControlInfo.setColors(builder.toString());
            }
        }
    }

    @Override
    public String getSoftTag() {
        return mSoftTag;
    }

    @Override
    public void setMusicStyle(AnimEntry bean) {
        // Unlike most setters, the order below is sent even when no control info is loaded.
        if (mControlInfo != null)
            mControlInfo.setMusicAnim(bean.getId());

        addOrder(BleInstructionSet.music_anim_flag, 0, bean);
    }

    @Override
    public void setWhiteSection(float[] section) {
        addOrder(BleInstructionSet.white_section_flag, 0, section);
    }

    @Override
    public void setColorSection(int[] section, boolean gradient) {
        // The gradient flag becomes arg1, which setColorSectionOrder writes as the first value of
        // the section payload.
        addOrder(BleInstructionSet.color_section_all_flag, gradient ? 1 : 0, section);
    }

    @Override
    public void setMicType(boolean external) {
        // In the task handler, arg1 1 (external) becomes "02" and 0 becomes "00".
        addOrder(BleInstructionSet.mic_type_flag, external ? 0x01 : 0x00,  null);
    }

    @Override
    public void setVoiceSize(int total) {
        // The task handler scales total by 255/16000 and caps the result at 255.
        addOrder(BleInstructionSet.voice_strength_flag, total,  null);
    }

    @Override
    public boolean isDataCompleted() {
        return isDataCompleted;
    }

    @Override
    public int getSectionTotal() {
        return mSectionTotal;
    }

    @Override
    public boolean isIllusionDevice() {
        return deviceSection();
    }

    @Override
    public boolean isMicDevice() {
        return deviceMic();
    }

    @Override
    public void setSkyColors(int[] colors) {
        // The order is sent even when mControlInfo is null; only storing the colors needs it.
        if (mControlInfo != null)
            mControlInfo.setSkyColors(colors);
        addOrder(BleInstructionSet.sky_color_flag, 0, colors);
    }

    @Override
    public void setMicSwitchState(boolean open) {
        addOrder(BleInstructionSet.switch_mic_flag, open ? 0x01 : 0x00, null);
    }

    @Override
    public void onSoundVolumeChanged(boolean isAdd) {
        addOrder(BleInstructionSet.volume_flag, isAdd ? 1 : 0,null);
    }

    @Override
    public void onSoundMusicChanged(boolean isPrevious) {
        addOrder(BleInstructionSet.sound_music_flag, isPrevious ? 0 : 1,null);
    }

    @Override
    public void onSoundMuteChanged(boolean isOpen) {
        addOrder(BleInstructionSet.mute_flag, isOpen ? 1 : 0,null);
    }

    @Override
    public void onLaserChanged(boolean isOpen) {
        addOrder(BleInstructionSet.switch_laser_flag, isOpen ? 1 : 0,null);
    }

    @Override
    public void setLaserValue(int type) {
        addOrder(BleInstructionSet.laser_light_flag, type,null);
    }

    @Override
    public void onStarrySkyChanged(boolean isOpen) {
        addOrder(BleInstructionSet.switch_sky_flag, isOpen ? 1 : 0,null);
    }

    @Override
    public void onWatermarksChanged(boolean isOpen) {
        // This literal must match the case label in BleTaskHandler.handleMessage, or the order is
        // dropped.
        addOrder(5898500, isOpen ? 1 : 0,null);
    }

    @Override
    public void setMotorValue(int type) {
        // Same pairing as above: the literal must match its case in the task handler.
        addOrder(9950469, type,null);
    }

    @Override
    public int[] getSkyColors() {
        return mControlInfo == null ? null : mControlInfo.getSkyColors();
    }

    @Override
    public boolean hasConnected() {
        return isConnected();
    }

    /**
     * Every order goes through here. The handler is created if needed, so orders sent before
     * connecting still get queued. If an exception is thrown, such as from creating the Handler, a
     * not-sent toast appears instead.
     */
    private void addOrder(int order, int arg, Object values) {
        try{
            // This may be called from Rx io threads (sendMoreOrder, initBleDevice). Posting a
            // message to a Handler may be done from any thread.
            initTaskHandler();
            Message message = mBleTaskHandler.obtainMessage();
            message.what = order;
            message.arg1 = arg;
            message.obj = values;
            mBleTaskHandler.sendMessage(message);
        }catch (Exception e){
            e.fillInStackTrace();
            Toaster.showToast(getString(R.string.instruction_not_sent));
        }
    }

    /**
     * Receives write and read results from BleHelper. The weak reference lets queued replies
     * outlive the activity without keeping it alive.
     */
    private static class BleServiceHandler extends Handler {
        private final WeakReference<ControlActivity> activity;

        BleServiceHandler(ControlActivity controlActivity) {
            activity = new WeakReference<>(controlActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity.get() == null)
                return;

            // arg1 == 1 is treated as a successful reply that may change the screen. For any other
            // reply, only the version read still leads to initBleDevice, so setup goes on without
            // a version.
            if (msg.arg1 == 1) {
                //更新UI
                switch (msg.what) {
                    case BleInstructionSet.color_flag:
                        // Uses the stored color, which setColor updated before the order was
                        // queued.
                        activity.get().setBackgroundColor(activity.get().mControlInfo.getColor());
                        break;

                    case BleInstructionSet.soft_flag:
                        String data = (String) msg.obj;
                        if (!TextUtils.isEmpty(data)) {
                            // Only a leading v changes the stored text: "V1.2" gives "1.2". Text
                            // without it is stored exactly as received. A bare "v" leaves the
                            // previous tag in place.
                            String lower = data.toLowerCase().trim();
                            if (lower.startsWith("v"))
                                data = lower.substring(1);
                            if (!TextUtils.isEmpty(data))
                                activity.get().mSoftTag = data;
                        }

                        activity.get().initBleDevice();
                        break;

                    case BleInstructionSet.open_flag:
                        // A confirmed power-on removes the mask and a confirmed power-off restores
                        // it. The start-up power-on is sent under no_flag, so it never reaches
                        // this case.
                        activity.get().hideMaskView();
                        break;

                    case BleInstructionSet.close_flag:
                        activity.get().setScreenMask();
                        break;
                }
            } else {
                if (msg.what == BleInstructionSet.soft_flag)
                    activity.get().initBleDevice();
            }
        }
    }

    @Override
    public void onColorSelected(List<Integer> colors) {
        //各种颜色板的回调
        if (mControlInfo != null) {
            // Model 2 edits the music colors and model 3 the voice colors. Colors picked in any
            // other model are ignored.
            int curModel = getCurModel();
            if (curModel == 2) {
                mControlInfo.setMusicColors(colors);
                addOrder(BleInstructionSet.music_color_flag, 0, colors);
            } else if(curModel == 3) {
                mControlInfo.setVoiceColors(colors);
                addOrder(BleInstructionSet.voice_color_flag, 0, colors);
            }
        }
    }

    @Override
    protected void showPickColorDialog(String title) {
        //弹出修改颜色的界面
        ArrayList<Integer> curColors = null;
        if (mControlInfo != null){
            int curModel = getCurModel();
            // Copies are passed so the dialog works on its own list. Stored colors change only
            // through onColorSelected.
            if (curModel == 2 && mControlInfo.getMusicColors() != null) {
                curColors = new ArrayList<>(mControlInfo.getMusicColors());
            } else if (curModel == 3 && mControlInfo.getVoiceColors() != null) {
                curColors = new ArrayList<>(mControlInfo.getVoiceColors());
            }
        }
        PickColorDialog dialog = PickColorDialog.newInstance(title, curColors, 7);
        dialog.show(getSupportFragmentManager(), "picker");
    }

    /**
     * Runs on the "ble_task" looper, building hex orders from the queued messages. It drops every
     * message until the reply handler and the online list both exist.
     */
    private static class BleTaskHandler extends Handler {
        private final WeakReference<ControlActivity> activity;

        BleTaskHandler(Looper looper, ControlActivity controlActivity) {
            super(looper);
            activity = new WeakReference<>(controlActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before the first connect pass are discarded, not kept for
            // later.
            if (activity.get().mBleHandler == null || activity.get().mOnlineDevices == null)
                return;

            switch (msg.what){
                case BleInstructionSet.open_flag:
                    //初始化时发送的开机指令不触发界面回调
                    if (msg.arg1 == BleInstructionSet.open_flag)
                        sendOrder(BleInstructionSet.no_flag, "5A010201");
                    else
                        sendOrder(BleInstructionSet.open_flag, "5A010201");
                    break;

                case BleInstructionSet.close_flag:
                    sendOrder(BleInstructionSet.close_flag, "5A010200");
                    break;

                case BleInstructionSet.model_flag:
                    setDeviceModelOrder(msg);
                    break;

                case BleInstructionSet.white_flag:
                    setWhiteOrder(msg);
                    break;

                case BleInstructionSet.light_flag:
                    // Brightness comes from arg1 and is formatted by BleHelper after the "5A0301"
                    // head.
                    sendOrder(BleInstructionSet.light_flag, BleHelper.formatOrderHex(msg.arg1, "5A0301"));
                    break;

                case BleInstructionSet.white_section_flag:
                    setWhiteSectionOrder(msg);
                    break;

                case BleInstructionSet.color_flag:
                    // The first two hex characters of the color are dropped before sending.
                    sendOrder(BleInstructionSet.color_flag, "5A0701" + BleHelper.toHexString(msg.arg1).substring(2));
                    break;

                case BleInstructionSet.color_section_all_flag:
                    setColorSectionOrder(msg);
                    break;

                case BleInstructionSet.sky_color_flag:
                    setMonkeySkyBgOrder(msg);
                    break;

                case BleInstructionSet.saturation_flag:
                    // Sent under no_flag, so its reply matches no UI case.
                    sendOrder(BleInstructionSet.no_flag, BleHelper.formatOrderHex(msg.arg1, "5A0703"));
                    break;

                case BleInstructionSet.voice_flag:
                    sendOrder(BleInstructionSet.voice_flag, BleHelper.formatOrderHex(msg.arg1, "5A0901"));
                    break;

                case BleInstructionSet.scene_flag:
                    setSceneModelOrder(msg, BleInstructionSet.scene_flag, "5A0401");
                    break;

                case BleInstructionSet.speed_flag:
                    sendOrder(BleInstructionSet.speed_flag, "5A0404" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.music_flag:
                    setFrequencyOrder(msg);
                    break;

                case BleInstructionSet.music_anim_flag:
                    setMusicModelOrder(msg);
                    break;

                case BleInstructionSet.music_color_flag:
                    setCustomMusicOrder(msg);
                    break;

                case BleInstructionSet.soft_flag:
                    // The version is read only from the first online device, with the result
                    // delivered to mBleHandler.
                    if (activity.get().mOnlineDevices != null && !activity.get().mOnlineDevices.isEmpty())
                        BleHelper.bleRead(activity.get().mOnlineDevices.get(0), BleInstructionSet.soft_flag, activity.get().mBleHandler);
                    break;

                case BleInstructionSet.voice_strength_flag:
                    // Integer scaling: 8000 gives 8000*255/16000 = 127, and 20000 gives 318, which
                    // is capped to 255.
                    sendOrder(BleInstructionSet.voice_strength_flag, ("5A0907").concat(BleHelper.toHexString(Math.min((msg.arg1 * 255 / 16000), 0xff))));
                    break;

                case BleInstructionSet.voice_style_flag:
                    setSceneModelOrder(msg, BleInstructionSet.voice_style_flag, "5A0903");
                    break;

                case BleInstructionSet.mic_type_flag:
                    sendOrder(BleInstructionSet.mic_type_flag, "5A0906".concat(msg.arg1 == 1 ? "02" : "00"));
                    break;

                case BleInstructionSet.voice_color_flag:
                    setCustomVoiceOrder(msg);
                    break;

                case BleInstructionSet.datetime_flag:
                    setClockOrder(msg);
                    break;

                case BleInstructionSet.diy_flag:
                    // The whole DIY packet comes from getDiyOrder, on this thread.
                    sendOrder(BleInstructionSet.diy_flag, activity.get().getDiyOrder((DIYInfoBean) msg.obj));
                    break;

                case BleInstructionSet.volume_flag:
                    sendOrder(BleInstructionSet.volume_flag, "5A0B01070005" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.sound_music_flag:
                    sendOrder(BleInstructionSet.sound_music_flag, "5A0B01070007" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.mute_flag:
                    sendOrder(BleInstructionSet.mute_flag, "5A0B01070006" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.switch_laser_flag:
                    sendOrder(BleInstructionSet.switch_laser_flag, "5A01040300" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.laser_light_flag:
                    sendOrder(BleInstructionSet.laser_light_flag, "5A0B01030006" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.switch_sky_flag:
                    sendOrder(BleInstructionSet.switch_sky_flag, "5A01040500" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.switch_mic_flag:
                    sendOrder(BleInstructionSet.switch_mic_flag, "5A01040700" + BleHelper.toHexString(msg.arg1));
                    break;

                case 5898500:
                    // On sends "FFFF" and off sends "0000" after the fixed head.
                    sendOrder(5898500, "5A01040200" + (msg.arg1 == 1 ? "FFFF" : "0000"));
                    break;

                case 9950469:
                    sendOrder(9950469, "5A0B01040005" + BleHelper.toHexString(msg.arg1));
                    break;

                case BleInstructionSet.delete_clock_flag:
                    // Clears all timings first. For models whose text is contained in
                    // "DMRRBA-001", two zeroed entries are then written 25 ms apart.
                    sendOrder(BleInstructionSet.delete_clock_flag, "5A0A04ff");
                    if ("DMRRBA-001".contains(activity.get().getDeviceModel())) {
                        List<String> orders = new ArrayList<>();
                        orders.add("5A0A050C000000000000");
                        orders.add("5A0A050D000000000000");
                        activity.get().batchCommand(BleInstructionSet.no_flag, orders);
                    }
                    break;

                case BleInstructionSet.add_clock_flag:
                    setTimingOrder();
                    break;
            }
        }

        /**
         * Ids 1 to 5 select "5A020102" to "5A020106". Every other id, including the 0 that
         * initBleDevice sends, falls back to "5A020101".
         */
        private void setDeviceModelOrder(Message msg) {
            String order;
            switch (msg.arg1) {
                case 1:
                    order = "5A020102";
                    break;
                case 2:
                    order = "5A020103";
                    break;
                case 3:
                    order = "5A020104";
                    break;
                case 4:
                    order = "5A020105";
                    break;
                case 5:
                    order = "5A020106";
                    break;
                default:
                    order = "5A020101";
                    break;
            }
            sendOrder(BleInstructionSet.model_flag, order);
        }

        /**
         * Rebuilds the device's timer list from the database: power-on, clear all, then one order
         * per stored timing for this controller. batchCommand writes them 25 ms apart, in this
         * order.
         */
        private void setTimingOrder() {
            //开机、清除定时，再逐条写入数据库中的定时
            List<String> orders = new ArrayList<>();
            orders.add("5A010201");
            orders.add("5A0A04ff");

            long controllerId = activity.get().getControllerId();
            List<DeviceTimingBean> timings = IHApplication.getInstance().getDaoSession()
                    .getDeviceTimingBeanDao().queryBuilder()
                    .where(DeviceTimingBeanDao.Properties.ParentId.eq(controllerId)).list();
            for (int i = 0; i < timings.size(); i++) {
                DeviceTimingBean bean = timings.get(i);
                // Each timing order is the head followed by the bean's state, type, repeat and
                // time text, joined with no separators.
                orders.add("5A0A0301" + bean.getState() + bean.getType() + bean.getRepeatHex() + bean.getTimeHex());
            }

            // For this model, two extra zeroed timing entries follow the stored ones, as in the
            // clear order delete_clock_flag.
            if ("DMRRBA-001".contains(activity.get().getDeviceModel())) {
                orders.add("5A0A050C000000000000");
                orders.add("5A0A050D000000000000");
            }
            activity.get().batchCommand(BleInstructionSet.add_clock_flag, orders);
        }

        private void setWhiteOrder(Message msg) {
            // The Float in obj is unboxed, so this needs the value queued by setWhite.
            sendOrder(BleInstructionSet.white_flag, BleHelper.formatOrderHex(CommonUtils.getWhiteTemp((float) msg.obj), "5A0601"));
        }

        private void setMusicModelOrder(Message msg) {
            String order = ((AnimEntry) msg.obj).getInstruction();
            // A "0x" prefix in either case is removed, so an instruction "0x1A" sends "5A08041A".
            // Text without the prefix is appended as is.
            sendOrder(BleInstructionSet.music_anim_flag, "5A0804" + (!TextUtils.isEmpty(order) && order.toLowerCase().startsWith("0x") ? order.substring(2) : order));
        }

        private void setCustomVoiceOrder(Message msg) {
            List<Integer> colors = (List<Integer>) msg.obj;
            if (colors != null && !colors.isEmpty()) {
                StringBuilder builder = new StringBuilder("5A0908");
                // Each color adds its hue and saturation pair. An empty or null list sends
                // nothing.
                for (int i = 0; i < colors.size(); i++)
                    builder.append(activity.get().toHueSaturationHex(colors.get(i)));
                sendOrder(BleInstructionSet.voice_color_flag, builder.toString());
            }
        }

        private void setCustomMusicOrder(Message msg) {
            List<Integer> colors = (List<Integer>) msg.obj;
            if (colors != null && !colors.isEmpty()) {
                // Same layout as the voice colors, with the music head "5A0806".
                StringBuilder builder = new StringBuilder("5A0806");
                for (int i = 0; i < colors.size(); i++) {
                    builder.append(activity.get().toHueSaturationHex(colors.get(i)));
                }
                sendOrder(BleInstructionSet.music_color_flag, builder.toString());
            }
        }

        private void setSceneModelOrder(Message msg, int order, String head) {
            String model = ((AnimEntry) msg.obj).getInstruction();
            // Shared by scene and voice styles. Only the head differs, and any "0x" prefix is
            // removed from the instruction.
            sendOrder(order, head + (!TextUtils.isEmpty(model) && model.toLowerCase().startsWith("0x") ? model.substring(2) : model));
        }

        private void setClockOrder(Message msg) {
            Calendar calendar = Calendar.getInstance();

            String year = BleHelper.toHexString(calendar.get(Calendar.YEAR));
            String order;
            // When the year's hex text has more than two digits, its last two (the low byte) come
            // first, then the rest, padded on the left to two digits. For 2024, hex text 7E8 gives
            // "E8" followed by "07".
            if (year.length() <= 2)
                order = "5A0A0100" + year;
            else {
                order = "5A0A01" + year.substring(year.length() - 2);

                if (year.length() != 4)
                    order += "0000".substring(0, 4 - year.length());
                order += year.substring(0, year.length() - 2);
            }
            // Calendar months start at 0, so 1 is added to send January as 1.
            order += BleHelper.toHexString(calendar.get(Calendar.MONTH) + 1);
            order += BleHelper.toHexString(calendar.get(Calendar.DAY_OF_MONTH));
            order += BleHelper.toHexString(calendar.get(Calendar.HOUR_OF_DAY));
            order += BleHelper.toHexString(calendar.get(Calendar.MINUTE));
            order += BleHelper.toHexString(calendar.get(Calendar.SECOND));

            // Calendar.SUNDAY is 1, so Sunday is sent as 0 and Saturday as 6.
            order += BleHelper.toHexString(calendar.get(Calendar.DAY_OF_WEEK) - 1);

            sendOrder(BleInstructionSet.datetime_flag, order);
        }

        /**
         * Joins the gradient flag and all colors into one hex text, then splits it into packets of
         * at most 14 bytes (28 characters). Each packet carries the packet count, its 1-based
         * index, its byte length, and its slice of the data.
         */
        private void setColorSectionOrder(Message msg) {
            int flag = msg.arg1;
            int[] colors = (int[]) msg.obj;

            // A null or empty array sends nothing, not even the flag.
            if (colors == null || colors.length == 0)
                return;

            List<String> orders = new ArrayList<>();

            StringBuilder builder = new StringBuilder();
            builder.append(BleHelper.toHexString(flag));
            for (int c : colors){
                // Drops the first two hex characters of each color, as the single-color order
                // color_flag does.
                builder.append(BleHelper.toHexString(c).substring(2));
            }

            // Ceiling division: with a 2-character flag and 6-character colors, 5 colors give 32
            // characters, so there are 2 packets. Packet 1 carries 14 bytes and packet 2 the last
            // 4 characters as 2 bytes.
            int count = builder.length() / (14 * 2);
            if (count * (14 * 2) < builder.length())
                count ++;

            for (int i = 0; i < count; i++){
                StringBuilder order = new StringBuilder();
                order.append("5A0708");
                order.append(BleHelper.toHexString(count));
                order.append(BleHelper.toHexString(i + 1));

                // Only the last packet can be shorter. Its length is the remaining characters
                // divided by two.
                if ((i + 1) * 14 * 2 > builder.length()){
                    String sub = builder.substring(i * 14 * 2);
                    order.append(BleHelper.toHexString(sub.length() / 2));
                    order.append(sub);
                }else {
                    order.append(BleHelper.toHexString(14));
                    order.append(builder.substring(i * 14 * 2, (i + 1) * 14 * 2));
                }

                orders.add(order.toString());
            }

            // Packets go out 25 ms apart through batchCommand, in index order.
            if (!orders.isEmpty())
                activity.get().batchCommand(BleInstructionSet.color_section_all_flag, orders);
        }

        private void setMonkeySkyBgOrder(Message msg) {
            int[] colors = (int[]) msg.obj;
            if (colors != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("5A0701");
                for (int color : colors)
                    builder.append(BleHelper.toHexString(color));
                sendOrder(BleInstructionSet.sky_color_flag, builder.toString());
            }
        }

        /**
         * Turns byte pairs into up to eight loudness levels, one per INDEX_STEP band. The pair
         * magnitude is hypot(bytes[2i], bytes[2i+1]); each band keeps its peak, capped at 255, and
         * level restarts at 0 after each band.
         */
        private void setFrequencyOrder(Message msg) {
            byte[] bytes = (byte[]) msg.obj;
            List<Integer> levels = new ArrayList<>();

            int length = bytes.length;
            // The first band also starts from |bytes[0]|, so the array must not be empty. Pair 0
            // is not read in the loop.
            int level = Math.abs(bytes[0]);
            int curCount = 1;
            int max = length / 2;

            // Only bands whose end index is below length/2 are emitted. For 128 bytes, max is 64,
            // so bands end at i = 1, 5, 18 and 57, and four levels are sent.
            for (int i = 1; i < max; i++){
                float temp = (float) Math.abs(Math.hypot(bytes[i * 2], bytes[i * 2 + 1]));
                if (level < temp)
                    level = Math.round(temp);

                if (i == INDEX_STEP[curCount - 1] - 1){
                    curCount ++;
                    levels.add(Math.min(level, 0xff));
                    level = 0;
                }
            }

            StringBuilder builder = new StringBuilder();
            builder.append("5A0801");

            for (int i = 0; i < levels.size(); i++)
                builder.append(BleHelper.toHexString(levels.get(i)));

            sendOrder(BleInstructionSet.music_flag, builder.toString());
        }

        /**
         * Splits the section temperatures into packets of at most 7 values, each sent as two
         * bytes. The header holds the count, the 1-based index and the byte length.
         */
        private void setWhiteSectionOrder(Message msg) {
            float[] values = (float[]) msg.obj;

            if (values == null || values.length == 0)
                return;

            List<String> orders = new ArrayList<>();
            // Ceiling division: 10 values give 2 packets, the first with 7 values (length 14) and
            // the second with 3 values (length 6).
            int count = values.length / 7;
            if (count * 7 < values.length)
                count ++;

            for (int i = 0; i < count; i++){
                StringBuilder order = new StringBuilder();
                order.append("5A0603");
                order.append(BleHelper.toHexString(count));
                order.append(BleHelper.toHexString(i + 1));

                int start = i * 7;
                int end = (i + 1) * 7;

                if (end > values.length)
                    end = values.length;

                order.append(BleHelper.toHexString((end - start) * 2));

                for (int j = start; j < end; j++){
                    order.append(BleHelper.formatOrderHex(CommonUtils.getWhiteTemp(values[j])));
                }

                orders.add(order.toString());
            }

            if (!orders.isEmpty()) {
                activity.get().batchCommand(BleInstructionSet.white_section_flag, orders);
            }
        }

        private void sendOrder(int what, String order) {
            // The whole online list is passed, so one order is addressed to every connected
            // device. Replies are routed to mBleHandler by the given flag.
            BleHelper.bleWriter(what, order, activity.get().mBleHandler, activity.get().mOnlineDevices);
        }
    }

    /**
     * Zipping with a 25 ms interval releases one packet per tick, so packets are spaced in list
     * order. Write errors are swallowed, and the subscription is handed to addDisposable.
     */
    private void batchCommand(final int what, List<String> datas) {
        addDisposable(Observable.zip(Observable.fromIterable(datas), Observable.interval(25, TimeUnit.MILLISECONDS), (o, all) -> o)
                .map(o -> {
                    BleHelper.bleWriter(what, o, mBleHandler, mOnlineDevices);
                    return true;
                }).subscribeOn(Schedulers.io())
                .subscribe(o -> {}, e -> {}));
    }

    /**
     * Spaces these orders 25 ms apart. add_clock_flag goes through modifyClock, which checks
     * timing support and alarm state. Every other flag is queued with arg 0.
     */
    private void sendMoreOrder(Integer... commands){
        addDisposable(Observable.zip(Observable.fromArray(commands), Observable.interval(25, TimeUnit.MILLISECONDS), (o, all) -> o)
                .map(o -> {
                    if (o == BleInstructionSet.add_clock_flag)
                        modifyClock(1, true);
                    else
                        addOrder(o, 0, null);
                    return true;
                }).subscribeOn(Schedulers.io())
                .subscribe(o -> {}, e -> {}));
    }

    /**
     * Builds the DIY packet: head, one byte of mic bit plus speed, the style instruction,
     * brightness, then a hue and saturation pair per color.
     */
    private String getDiyOrder(DIYInfoBean info) {
        // 5A0501 麦克风与速度 模式 亮度 颜色1 颜色2 ……

        StringBuilder builder = new StringBuilder();
        builder.append("5A0501");

        StringBuilder temp = new StringBuilder();
        temp.append(info.getMic());

        // The speed is padded to 7 binary digits behind the mic value. When getMic gives 1 and
        // speed is 5, "10000101" parses to 133. Speeds above 127 need more than 7 digits and are
        // not padded.
        String curSpeed = Integer.toBinaryString(info.getSpeed());
        int curCount = curSpeed.length();
        int maxCount = 7;
        for (int i = 0; i < maxCount - curCount; i++)
            temp.append("0");
        temp.append(curSpeed);

        int order = Integer.parseInt(temp.toString(), 2);
        builder.append(BleHelper.toHexString(order));

        // Uses the style-model instruction when the entry has a model, otherwise its own
        // instruction.
        if (info.hasModel())
            builder.append(info.getStyleModelInstruction());
        else
            builder.append(info.getInstruction());

        builder.append(BleHelper.toHexString(info.getLight()));

        for (int i = 0; i < info.getColorArray().length; i++){
            int color = info.getColorArray()[i];
            builder.append(toHueSaturationHex(color));
        }

        return builder.toString();
    }

    /**
     * This sends hue and saturation bytes, not RGB565. Hue 0..360 is scaled to 0..255, and
     * saturation 0..1 to 0..255. For example, pure blue (hue 240) gives 170 and 255,
     * and pure red gives 0 and 255.
     */
    private String toHueSaturationHex(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        int h = Math.round((hsv[0] * 255) / 360);
        int s = Math.round(hsv[1] * 255);
        // White has saturation 0; adding 1 sends it as hue 0, saturation 1 instead of 0, 0.
        if (color == Color.WHITE)
            s += 1;

        return BleHelper.toHexString(h) + BleHelper.toHexString(s);
    }

    /**
     * Handles RECEIVE_ACTION broadcasts from the settings screen. The weak reference keeps the
     * registered receiver from holding the activity.
     */
    private static class DeviceModifyReceive extends BroadcastReceiver{
        private final WeakReference<ControlActivity> activity;
        DeviceModifyReceive(ControlActivity c){
            activity = new WeakReference<>(c);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a missing extra and is ignored. NAME_EDIT renames, DEVICE_EDIT reloads the
            // group, and TIMING_EDIT carries timer state and type.
            int editType = intent.getIntExtra(DeviceSettingActivity.EDIT_TYPE, -1);
            if (editType != -1) {
                switch (editType){
                    case DeviceSettingActivity.NAME_EDIT:
                        String name = intent.getStringExtra("name");
                        if (!TextUtils.isEmpty(name))
                            activity.get().setDeviceName(name);
                        break;

                    case DeviceSettingActivity.DEVICE_EDIT:
                        activity.get().onGroupDevicesChanged();
                        break;

                    case DeviceSettingActivity.TIMING_EDIT:
                        //计时器开启或关闭消息
                        int state = intent.getIntExtra("state", -1);
                        if (state != -1)
                            activity.get().setAlarmState(state);
                        int type = intent.getIntExtra("type", -1);
                        // false means a user edit, so modifyClock pauses media before rewriting or
                        // clearing the timers.
                        if (type != -1)
                            activity.get().modifyClock(type, false);
                        break;
                }
            }
        }
    }

    private void registerReceive() {
        mReceive = new DeviceModifyReceive(this);
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app with this
        // action arrive here.
        IntentFilter filter = new IntentFilter(ControlActivity.RECEIVE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceive, filter);
    }

    /**
     * Power-on goes first with arg1 open_flag, so its reply does not hide the mask. Model, clock
     * and timings follow 25 ms apart. The toast appears on success and on error alike.
     */
    private void initBleDevice(){
        addDisposable(Observable.create(e -> {
            //设备默认开启状态
            addOrder(BleInstructionSet.open_flag, BleInstructionSet.open_flag, null);
            // model_flag goes out with arg 0, so the default model order is written.
            // add_clock_flag is routed through modifyClock(1, true).
            Integer[] orders = {BleInstructionSet.model_flag, BleInstructionSet.datetime_flag, BleInstructionSet.add_clock_flag};

            sendMoreOrder(orders);

            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> Toaster.showToast(getString(R.string.connected)), e -> Toaster.showToast(getString(R.string.connected))));
    }

    /**
     * Acts only for devices with timing support. Alarm on and type 1 rewrite all stored timings;
     * any other case clears them on the device. For example, type 0 deletes them.
     */
    private void modifyClock(int type, boolean flag) {
        if (deviceTimes()){
            // flag is true on the start-up path, where media is left alone. User edits from the
            // receiver pause it.
            if (!flag)
                pauseMedia();

            if (getAlarmState() && type == 1)
                addOrder(BleInstructionSet.add_clock_flag, 0, null);
            else
                addOrder(BleInstructionSet.delete_clock_flag, 0, null);
        }
    }

    protected void onGroupDevicesChanged() {
        showLoading();
        // The group comparison and disconnects run on an io thread. Connecting and UI updates
        // happen back on the main thread.
        addDisposable(Observable.just(0)
                .map(o -> {
                    List<DeviceInfoBean> devices = getGroupDevices();
                    List<DeviceInfoBean> toConnect = new ArrayList<>();

                    // Online devices that are still in the group are removed from the map. Group
                    // members not online go into toConnect to be connected. What remains in the map
                    // has left the group and is disconnected.
                    if (!(mOnlineDevices == null || mOnlineDevices.isEmpty())) {
                        // Keyed by MAC, so online devices and group entries are matched by
                        // address.
                        WeakHashMap<String, BleDevice> map = new WeakHashMap<>();
                        for (int i = 0; i < mOnlineDevices.size(); i++)
                            map.put(mOnlineDevices.get(i).getMac(), mOnlineDevices.get(i));

                        for (int i = 0; i < devices.size(); i++) {
                            if (map.get(devices.get(i).getMac()) != null)
                                map.remove(devices.get(i).getMac());
                            else
                                toConnect.add(devices.get(i));
                        }

                        // Set before the disconnects, so their state-3 callbacks do not show the
                        // lost-connection dialog.
                        isGroupChanged = true;

                        for (Map.Entry<String, BleDevice> entry : map.entrySet()) {
                            if (BleManager.getInstance().isConnected(entry.getValue()))
                                BleManager.getInstance().disconnect(entry.getValue());
                        }
                    }
                    return toConnect;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devices -> {
                    if (!devices.isEmpty()) {
                        int devicesCount = getDevicesCount();
                        // The counter is preset so that only the new attempts are awaited. With 4
                        // group devices and 1 to connect, it starts at 3, and the first result
                        // ends the pass.
                        mCounter = devicesCount - devices.size();
                        onConnectDevices(devicesCount, devices);
                    } else {
                        // Nothing new to connect, so the disconnect grace ends here and loading
                        // stops.
                        isGroupChanged = false;
                        hideLoading();
                    }
                }, e -> {
                    // Any failure while reading the group or disconnecting only hides loading and
                    // shows a read-error toast.
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_group_info_error));
                }));
    }
}
