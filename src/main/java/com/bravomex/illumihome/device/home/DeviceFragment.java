package com.bravomex.illumihome.device.home;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.ble.BleHelper;
import com.bravomex.illumihome.ble.BleInstructionSet;
import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.ble.callback.OnConnectCallback;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.databinding.FragmentDeviceBinding;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.device.control.control.ControlActivity;
import com.bravomex.illumihome.device.group.DeviceGroupActivity;
import com.bravomex.illumihome.device.search.CategoryActivity;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment containing two pages (single device control and group control), with a page change callback
 * that updates the add button
 */
public class DeviceFragment extends BaseFragment implements OnDeviceFragmentListener, RemarkDialog.OnRemarkDialogListener {

    /**
     * The list of pages
     */
    private List<BasicDeviceListFragment> fragmentList = null;

    /**
     * The current index (0 denotes the first page, 1 denotes sencond)
     */
    private int curItem;

    /**
     * True when the reported list size is zero
     */
    private boolean isEmpty;

    /**
     * Dynamic request permissions
     */
    private ActivityResultLauncher<String[]> mPermissionResultLauncher;

    /**
     * True if the permission is granted
     */
    private boolean hasPermission = false;

    /**
     * Bluetooth message handler
     */
    private BleMessageHandler mHandler;

    /**
     * Connected bluetooth devices
     */
    private List<BleDevice> mOnlineDevices;

    /**
     * Request codes
     */
    public static final int DEVICE_REQUEST_CODE = 0x153;
    public static final int GROUP_REQUEST_CODE = 0x154;

    private FragmentDeviceBinding binding;

    /**
     * Flag telling whether the groups have changed
     */
    private boolean groupChanged;

    public static DeviceFragment newInstance() {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate because the Activity Result API needs
        // registration before the fragment is started. If any permission is denied, a toast is
        // shown and hasPermission stays false. An empty result map leaves nothing to reject, so it
        // counts as granted.
        mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    for (Boolean granted : result.values()) {
                        if (!granted) {
                            Toaster.showToast(getString(R.string.default_permission_error));
                            return;
                        }
                    }
                    hasPermission = true;
                });
    }

    @Override
    protected void onInitialize() {
        fragmentList = new ArrayList<>();
        fragmentList.add(DeviceListFragment.newInstance());
        fragmentList.add(GroupListFragment.newInstance());
        String[] tabNames = new String[] {getString(R.string.single_control), getString(R.string.group_control)};

        // Every page stays within the offscreen limit, so switching tabs never destroys the other
        // page. Tab names, adapter positions and fragmentList all use the same order: index 0 is
        // the device list and index 1 is the group list.
        binding.deviceViewpager.setOffscreenPageLimit(fragmentList.size());
        binding.deviceViewpager.setAdapter(new HomeFragmentAdapter(this, fragmentList));
        new TabLayoutMediator(
                binding.deviceTabLayout,
                binding.deviceViewpager,
                true,
                (tab, position) -> tab.setText(tabNames[position]))
                .attach();
        binding.deviceViewpager.registerOnPageChangeCallback(pageChangeCallback);

        binding.addDevice.setOnClickListener(v -> {
            if (fragmentList != null && binding != null) {
                int curPage = binding.deviceViewpager.getCurrentItem();
                BasicDeviceListFragment fr = fragmentList.get(curPage);
                if (fr == null || fr.getContext() == null) {
                    Toaster.showLongToast(getString(R.string.unknown_fail));
                    return;
                }

                // Page 1 opens group creation and any other page opens device search. Both are
                // launched from the page fragment, so that page receives the result for its
                // request code.
                if (1 == curPage) {
                    DeviceGroupActivity.startDeviceGroupActivity(fr, GROUP_REQUEST_CODE);
                } else {
                    CategoryActivity.startCategoryActivity(fr, DEVICE_REQUEST_CODE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (null != binding) {
            // onDestroy runs before onDetach, which is where binding is cleared, so binding is
            // normally still set here.
            binding.deviceViewpager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        super.onDestroy();
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(requireActivity());
    }

    @Override
    public void setEmpty(int size) {
        isEmpty = size == 0;
    }

    @Override
    public boolean getEmpty() {
        return isEmpty;
    }

    @Override
    public boolean isConnected() {
        // True only while the visible page is the one that made the last connection and at least
        // one device from it is online.
        return curItem == binding.deviceViewpager.getCurrentItem()
                && mOnlineDevices != null
                && !mOnlineDevices.isEmpty();
    }

    @Override
    public void connectDevice(DeviceInfoBean... infos) {
        if (infos == null || infos.length == 0) {
            return;
        }

        // Without permission, this call checks it and connects only when the check passes; a
        // missing permission is requested and the connection waits for a later call. The launcher
        // callback sets the flag but does not retry.
        if (!hasPermission) {
            if (!PermissionUtil.checkBluetoothPermission(requireContext(), mPermissionResultLauncher)) {
                return;
            }
            hasPermission = true;
        }

        showLoading();
        if (null == mHandler) {
            mHandler = new BleMessageHandler(this);
        }
        if (null == mOnlineDevices) {
            mOnlineDevices = new ArrayList<>();
        }
        // The online list is rebuilt on every connect call. setDeviceSwitch and setDevicesLight
        // send their commands to this same list.
        mOnlineDevices.clear();

        List<BleDevice> connectedDevices = BleManager.getInstance().getAllConnectedDevice();
        if (connectedDevices != null && !connectedDevices.isEmpty()) {
            // 7 is the connection ceiling. willDisconnectCount starts at the selection size and
            // drops by one for each selected MAC already connected. Example: 6 connected and 3
            // selected, one of them already connected. 3 + 6 = 9 > 7, so willDisconnectCount
            // becomes 2, and 2 + 6 = 8 > 7 leads to 2 disconnects.
            if (infos.length + connectedDevices.size() > 7) { // More than max to connect
                int willDisconnectCount = infos.length;
                SparseArray<BleDevice> disconnectList = new SparseArray<>();
                for (DeviceInfoBean item : infos) {
                    for (int i = 0; i < connectedDevices.size(); i++) {
                        // Put the currently connected devices into the list for disconnection
                        if (item == infos[0]) {
                            disconnectList.put(i, connectedDevices.get(i));
                        }

                        if (item.getMac().equals(connectedDevices.get(i).getMac())) {
                            // The device is already in the current selection and temporarily do not disconnect
                            willDisconnectCount--;
                            disconnectList.remove(i);
                        }
                    }
                }

                if (willDisconnectCount != 0 && willDisconnectCount + connectedDevices.size() > 7) {
                    // The cap keeps valueAt inside the list when fewer candidates remain than
                    // devices to make room for.
                    int disconnectCount = Math.min(disconnectList.size(), willDisconnectCount);
                    for (int i = 0; i < disconnectCount; i++) {
                        // Disconnect the first n devices
                        BleDevice willDisconnect = disconnectList.valueAt(i);
                        if (BleManager.getInstance().isConnected(willDisconnect)) {
                            BleManager.getInstance().disconnect(willDisconnect);
                        }
                    }
                }
            }
        }

        // curItem records which page owns the current connections. That page is told it has 0
        // online before the new page takes over.
        if (curItem != binding.deviceViewpager.getCurrentItem()) {
            // Reset the previous page when the page has switched
            fragmentList.get(curItem).onDisconnected(0);
            curItem = binding.deviceViewpager.getCurrentItem();
        }

        final int willConnectCount = infos.length;
        BleHelper.bleConnect(Arrays.asList(infos), new OnConnectCallback() {
            // The counter lives in this callback instance, so each connectDevice call tallies its
            // own results.
            int mCounter = 0;
            @Override
            public void onResult(int state, BleDevice device) {
                // Results that arrive after the view is gone are dropped.
                if (fragmentList != null && binding != null) {
                    if (null == mOnlineDevices) {
                        mOnlineDevices = new ArrayList<>();
                    }

                    // State 3 is handled as a disconnect and does not count toward the result
                    // tally. Only state 2 with a device adds to the online list.
                    if (state == 3 && null != device) {
                        // One of the bluetooth devices got disconnected
                        if (!mOnlineDevices.isEmpty()) {
                            // Remove the device and refresh the current page
                            for(int i = 0; i < mOnlineDevices.size(); i++) {
                                if(mOnlineDevices.get(i).getKey().equals(device.getKey())) {
                                    mOnlineDevices.remove(i);
                                    break;
                                }
                            }
                            fragmentList.get(binding.deviceViewpager.getCurrentItem()).onDisconnected(mOnlineDevices.size());
                        }
                    } else {
                        // A connection result has returned
                        // The fragment waits until all connection results have returned before showing interface
                        mCounter ++;
                        if (state == 2 && null != device) {
                            mOnlineDevices.add(device);
                        }

                        // The loading indicator is hidden only when the number of results equals
                        // the number of devices requested.
                        if(mCounter == willConnectCount) {
                            // All connect results have returned, report the online count to the current page
                            fragmentList.get(binding.deviceViewpager.getCurrentItem()).onConnectResult(mOnlineDevices.size());
                            hideLoading();
                        }
                    }
                }
            }
        });
    }

    /**
     * @param isOn On/off status, true for on and false for off
     */
    @Override
    public void setDeviceSwitch(boolean isOn) {
        int msgType;
        String order;

        if (isOn) {
            // These message types are also matched in BleMessageHandler, so both places must
            // change together.
            msgType = BleInstructionSet.close_flag;
            order = "5A010200";
        } else {
            msgType = BleInstructionSet.open_flag;
            order = "5A010201";
        }
        BleHelper.bleWriter(msgType, order, mHandler, mOnlineDevices);
    }

    /**
     * Jump to control page after checking bluetooth permission and location permission
     * @param fragment Current page (device list or group list)
     * @param information Sections information when the operation target is a section device
     * @param model Device model
     * @param isSectionDevice True to use the section device type
     * @param id Device id or group id
     * @param isGroup True when the operation target is a group
     * @param deviceCount Number of devices to be connected
     */
    @Override
    public void checkBleStatus(Fragment fragment, int[] information, String model, boolean isSectionDevice, long id, boolean isGroup, int deviceCount) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            Toaster.showLongToast(getString(R.string.ble_not_work));
            return;
        }

        // The section-device flag wins over the model. Section devices are type 1, BR-03 is 2,
        // L7260 is 3 and any other model is 0.
        int deviceType = isSectionDevice ? 1
                : "BR-03".equals(model) ? 2
                : "L7260".equals(model) ? 3
                : 0;

        if(hasPermission) {
            onPermissionChecked(fragment, information, deviceType, id, isGroup, deviceCount);
        } else {
            if (PermissionUtil.checkBluetoothPermission(requireContext(), mPermissionResultLauncher)) {
                hasPermission = true;
                onPermissionChecked(fragment, information, deviceType, id, isGroup, deviceCount);
            }
        }
    }

    @Override
    public void setGroupChanged(boolean changed) {
        groupChanged = changed;
    }

    @Override
    public boolean isGroupChanged() {
        return groupChanged;
    }

    @Override
    public void setPageScrollable(boolean canScroll) {
        // This only turns swiping between pages on or off.
        binding.deviceViewpager.setUserInputEnabled(canScroll);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void setDevicesLight(int brightness) {
        if (mHandler != null && mOnlineDevices != null && !mOnlineDevices.isEmpty()) {
            int msgType = BleInstructionSet.no_flag;
            // Message type no_flag (0) matches neither branch in BleMessageHandler, so replies to
            // brightness writes never reach a page.
            String order = BleHelper.formatOrderHex(brightness, "5A0301");
            BleHelper.bleWriter(msgType, order, mHandler, mOnlineDevices);
        }
    }

    @Override
    public void onRemarkButtonClick(boolean isExit) {
        if (!isExit) {
            // Open location service settings
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * Pass the switch status to the current page
     * @param switchState On/off status
     */
    private void reportSwitchState(int switchState) {
        fragmentList.get(binding.deviceViewpager.getCurrentItem()).setSwitchStatus(switchState);
    }

    /**
     * On connection conditions fulfilled, jump to control page or prompt a dialog
     * @param fragment Current page (device list or group list)
     * @param information Sections information when the operation target is a section device
     * @param deviceType Device type
     * @param id Device id or group id
     * @param isGroup True when the operation target is a group
     * @param deviceCount Number of devices to be connected
     */
    private void onPermissionChecked(Fragment fragment, int[] information, int deviceType, long id, boolean isGroup, int deviceCount) {
        if (CommonUtils.isLocServiceEnable(requireContext())) {
            if (null != mHandler) {
                // Switch results still queued from earlier writes are discarded before leaving for
                // the control page.
                mHandler.removeCallbacksAndMessages(null);
            }

            List<BleDevice> allDevices = BleManager.getInstance().getAllConnectedDevice();
            if (allDevices != null && !allDevices.isEmpty()) {
                // Same capping rule as connectDevice. Here the devices are looked up by id or
                // group id, and willDisconnectCount starts from the number of rows found.
                if (deviceCount + allDevices.size() > 7) {
                    DeviceInfoBeanDao deviceInfoBeanDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                    List<DeviceInfoBean> infos = new ArrayList<>();
                    if (!isGroup) {
                        infos.add(deviceInfoBeanDao.queryBuilder()
                                .where(DeviceInfoBeanDao.Properties.Id.eq(id))
                                .unique());
                    } else {
                        List<DeviceInfoBean> infoBeans = deviceInfoBeanDao.queryBuilder()
                                .where(DeviceInfoBeanDao.Properties.GroupId.eq(id)).list();
                        if (infoBeans != null) {
                            infos.addAll(infoBeans);
                        }
                    }

                    int willDisconnectCount = infos.size();
                    SparseArray<BleDevice> disconnectList = new SparseArray<>();

                    for (int i = 0; i < infos.size(); i++) {
                        for (int j = 0; j < allDevices.size(); j++) {
                            // Put the currently connected devices into the list for disconnection
                            if (i == 0) {
                                disconnectList.put(j, allDevices.get(j));
                            }

                            if (infos.get(i).getMac().equals(allDevices.get(j).getMac())) {
                                // The device is already in the current selection and temporarily do not disconnect
                                willDisconnectCount--;
                                disconnectList.remove(j);
                            }
                        }
                    }

                    if (willDisconnectCount != 0 && willDisconnectCount + allDevices.size() > 7) {
                        int disconnectCount = Math.min(disconnectList.size(), willDisconnectCount);
                        for (int i = 0; i < disconnectCount; i++) {
                            // Disconnect the first n devices
                            BleDevice willDisconnect = disconnectList.valueAt(i);
                            if (BleManager.getInstance().isConnected(willDisconnect)) {
                                BleManager.getInstance().disconnect(willDisconnect);
                            }
                        }
                    }
                }
            }

            // The isGroup flag picks the request code, so the result returns to the matching page.
            ControlActivity.startControlActivity(fragment, isGroup, information, deviceType, id, isGroup? GROUP_REQUEST_CODE : DEVICE_REQUEST_CODE);
        } else {
            // If location service is off, a dialog is shown instead. onRemarkButtonClick opens
            // location settings unless the user exits.
            RemarkDialog.newInstance(getString(R.string.ble_location_first), true).show(getChildFragmentManager(), "location");
        }
    }

    /**
     * Passes the switch result of all devices to the current page while the fragment is resumed
     */
    private static class BleMessageHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the fragment in memory.
         */
        private final WeakReference<DeviceFragment> fragment;

        BleMessageHandler(DeviceFragment fr) {
            fragment = new WeakReference<DeviceFragment>(fr);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            DeviceFragment fr = fragment.get();
            // Results that arrive while the fragment is not resumed are dropped.
            if (fr != null && fr.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if (msg.what == BleInstructionSet.close_flag) {
                    // For the on command, arg1 0x01 reports 0 and any other value reports 1. The
                    // off command maps the other way round.
                    fr.reportSwitchState(msg.arg1 != 0x01 ? 1 : 0);
                } else if (msg.what == BleInstructionSet.open_flag) {
                    fr.reportSwitchState(msg.arg1 == 0x01 ? 1 : 0);
                }
            }
        }
    }

    /**
     * Listen to page change, enable or disable the add button according to the empty status
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The first page always allows adding. Other pages follow isEmpty, which is read only
            // here, so setEmpty changes the button at the next page selection.
            if (position == 0) {
                binding.addDevice.setEnabled(true);
                binding.addDevice.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            } else {
                binding.addDevice.setEnabled(!isEmpty);
                binding.addDevice.setImageTintList(ColorStateList.valueOf(isEmpty ? Color.GRAY : Color.WHITE));
            }
            super.onPageSelected(position);
        }
    };
}
