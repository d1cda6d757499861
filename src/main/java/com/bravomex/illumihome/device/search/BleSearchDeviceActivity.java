/*
 * Scans for nearby BLE devices, lets the user connect one at a time, checks it over notifications
 * and stores it in the local device table. On startup, every stored MAC is first loaded on an IO
 * thread into mBindDevices, and only then does the scan start. Results are filtered by model
 * string, stored MACs and duplicates before entering mList, which the adapter shares. A row tap
 * cancels the scan and runs connect; for most models this is followed by notify, a request write
 * and a timed wait for the reply, ending in saveDeviceInfo or connectFailed.
 */
package com.bravomex.illumihome.device.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.ble.BleHelper;
import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.ble.callback.BleNotifyCallback;
import com.bravomex.illumihome.ble.callback.BleScanCallback;
import com.bravomex.illumihome.ble.callback.BleWriteCallback;
import com.bravomex.illumihome.ble.callback.OnConnectCallback;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.exception.BleException;
import com.bravomex.illumihome.ble.utils.HexUtil;
import com.bravomex.illumihome.databinding.ActivityBleSearchDeviceBinding;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 附近设备搜索页面
 */
public class BleSearchDeviceActivity extends BaseActivity {

    private ActivityBleSearchDeviceBinding binding;

    private List<BleDevice> mList;
    private BleDeviceAdapter mAdapter;
    /**
     * The filter matches by substring: a scanned name passes only if it occurs somewhere inside
     * this string. An empty or missing value lets every named device through.
     */
    private String mCategory;//产品型号组
    /**
     * This array is written on IO threads by getLocalAllDevices and saveDeviceInfo and read in
     * onScanning, so it is volatile and always replaced as a whole array. It stays null while no
     * device is stored, which turns this filter off.
     */
    private volatile String[] mBindDevices;//已绑定的设备
    //是否成功添加过设备
    private boolean hasAdd = false;
    /**
     * isSearching only decides whether onResume restarts the wave animation. isConnecting blocks
     * further row taps until a connection ends in success or failure.
     */
    private boolean isSearching = false;
    private boolean isConnecting = false;

    //扫描附近设备监听
    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted() {
            // Each scan starts from an empty list, so rows from an earlier scan disappear along
            // with their status.
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onScanning(BleDevice result) {
            // Unnamed devices are dropped because both the model filter and connectDevice depend
            // on the name.
            if (TextUtils.isEmpty(result.getName())) {
                return;
            }
            if (!TextUtils.isEmpty(mCategory) && !mCategory.contains(result.getName())) {
                return;
            }
            if (mBindDevices != null) {
                for (String s : mBindDevices) {
                    if (s.equals(result.getMac())) {
                        return;
                    }
                }
            }
            // Removes duplicates by MAC, since one device may be reported more than once during a
            // scan; the check is a linear pass over mList.
            if (!mList.isEmpty()) {
                for (BleDevice device : mList) {
                    if (device.getMac().equals(result.getMac())) {
                        return;
                    }
                }
            }
            mList.add(result);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onScanFinished() {
            isSearching = false;
            binding.waveView.stopSearch();
            binding.waveView.setVisibility(View.GONE);
            binding.searchAgain.setVisibility(View.VISIBLE);
        }
    };

    public static void startBleSearchActivity(Activity activity, String productType, int requestCode) {
        Intent intent = new Intent(activity, BleSearchDeviceActivity.class);
        intent.putExtra("category", productType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityBleSearchDeviceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        mCategory = getIntent().getStringExtra("category");
        binding.titleLayout.titleTitle.setText(R.string.nearby_device);

        // System back and the title back button follow the same rule: RESULT_OK is set only after
        // at least one device was saved, and CategoryActivity passes it on to its own caller.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hasAdd) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        binding.bleDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.bleDeviceList.setHasFixedSize(true);
        binding.bleDeviceList.addItemDecoration(new SingleItemDecoration());
        mList = new ArrayList<>();
        mAdapter = new BleDeviceAdapter(mList);
        binding.bleDeviceList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            // A tap is accepted only while no connection runs and the row status is 1 or lower.
            // Rows that are loading or connected ignore taps silently, while any tap during a
            // connection shows a toast.
            if (!isConnecting) {
                if (mList.get(position).getConnectStatus() <= 1) {
                    isConnecting = true;
                    isSearching = false;
                    // The scan is cancelled and search again is disabled before connecting, so the
                    // list cannot be cleared or reordered while the connection uses this position.
                    BleManager.getInstance().cancelScan();
                    mList.get(position).setConnectStatus(2);
                    mAdapter.notifyItemChanged(position, position);
                    binding.searchAgain.setEnabled(false);
                    connectDevice(position);
                }
            } else {
                Toaster.showToast(getString(R.string.only_connect_one_now));
            }

        });
        binding.titleLayout.titleBack.setOnClickListener(v -> {
            if (hasAdd) {
                setResult(RESULT_OK);
            }
            finish();
        });
        binding.searchAgain.setOnClickListener(v -> {
            binding.waveView.setVisibility(View.VISIBLE);
            binding.searchAgain.setVisibility(View.GONE);
            binding.waveView.startSearch();
            mList.clear();
            mAdapter.notifyDataSetChanged();
            scanBleDevice();
        });

        // Scanning waits for the stored MAC list, so bound devices are filtered out from the first
        // result.
        isSearching = true;
        getLocalAllDevices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSearching) {
            binding.waveView.startSearch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.waveView.stopSearch();
    }

    @Override
    protected void onDestroy() {
        // Stops the reply timer, removes connect and scan callbacks and cancels any scan. A
        // failure in any step is caught, so super.onDestroy still runs.
        try {
            releaseTimer();
            BleManager.getInstance().removeAllConnectCallback();
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().removeScanCallback();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        super.onDestroy();
    }

    private void getLocalAllDevices() {
        addDisposable(Observable.just(SPUtils.getInstance().getLong("userId"))
                .map(id -> {
                    DeviceInfoBeanDao deviceInfoBeanDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                    List<DeviceInfoBean> list = deviceInfoBeanDao.loadAll();
                    if (list != null && !list.isEmpty()) {
                        mBindDevices = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            mBindDevices[i] = list.get(i).getMac();
                        }
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> scanBleDevice(), e -> scanBleDevice()));
    }

    private void scanBleDevice() {
        BleManager.getInstance().scan(30000, bleScanCallback);
    }

    private void connectDevice(int position) {
        BleManager.getInstance().connect(mList.get(position), new OnConnectCallback() {
            @Override
            public void onResult(int status, BleDevice bleDevice) {
                // Search again stays disabled only for status 2, which continues into notify or
                // save; every other status enables it again.
                binding.searchAgain.setEnabled(status != 2);
                // Status 1, a null device or an unnamed device counts as failure. Any status other
                // than 1 or 2 with a named device changes nothing else here.
                if (status != 1 && bleDevice != null && !TextUtils.isEmpty(bleDevice.getName())) {
                    if (status == 2) {
                        // This is a substring test on a fixed name list. A device whose name
                        // occurs in it is saved at once with empty information, skipping notify
                        // and the info request.
                        if ("DMRRBA-001,DMRRBA-002,BR-01B".contains(bleDevice.getName())) {
                            connectSuccess(position, "");
                        } else {
                            startNotify(position, bleDevice);
                        }
                    }
                } else {
                    connectFailed(position, bleDevice);
                }
            }
        });
    }

    private void connectSuccess(int position, String information) {
        binding.searchAgain.setEnabled(false);

        releaseTimer();
        saveDeviceInfo(position, information);
    }

    /**
     * Reached from connect, notify, write, reply and timeout failures, so the bounds check guards
     * the list access. Setting status 1 makes the row tappable again.
     */
    private void connectFailed(int position, BleDevice bleDevice) {
        releaseTimer();
        Toaster.showLongToast(getString(R.string.connect_failed));
        isConnecting = false;
        binding.searchAgain.setEnabled(true);
        if (!mList.isEmpty() && position >= 0 && position < mList.size()) {
            mList.get(position).setConnectStatus(1);
            mAdapter.notifyItemChanged(position, position);
        }
        if (bleDevice != null) {
            BleHelper.stopNotify(bleDevice);
        }
    }

    /**
     * 监听蓝牙
     */
    private void startNotify(int position, BleDevice bleDevice) {
        BleHelper.notify(bleDevice, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                // Only this model gets an extra write before the info request. Its outcome does
                // not matter, because both write callbacks go on to readDeviceInfo.
                if ("BR-03".equals(bleDevice.getName())) {
                    openAndRead(bleDevice, position);
                } else {
                    readDeviceInfo(position, bleDevice);
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                connectFailed(position, bleDevice);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                String bleData = HexUtil.bytesToHex(data);
                // The reply is recognised by the same hex prefix that readDeviceInfo writes; any
                // other notification counts as failure.
                if (bleData.toUpperCase().startsWith("5A0B02")) {//获取设备信息成功
                    // The bytes at indexes 3 and 4 each become a value from 0 to 255 through a hex
                    // round trip. Reversed and padded, they give 16 flag characters, low byte
                    // first.
                    int lowByte = Integer.parseInt(HexUtil.bytesToHex(Arrays.copyOfRange(data, 3, 4)), 16);
                    int highByte = Integer.parseInt(HexUtil.bytesToHex(Arrays.copyOfRange(data, 4, 5)), 16);
                    String lowFlags = reversalString(Integer.toBinaryString(lowByte));
                    String highFlags = reversalString(Integer.toBinaryString(highByte));
                    BleHelper.stopNotify(bleDevice);
                    connectSuccess(position, lowFlags + highFlags);
                } else {
                    connectFailed(position, bleDevice);
                }
            }
        });
    }

    private void openAndRead(BleDevice bleDevice, int position) {
        BleHelper.bleWriter("5A010201", bleDevice, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                readDeviceInfo(position, bleDevice);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                readDeviceInfo(position, bleDevice);
            }
        });
    }

    /**
     * 字符串翻转，并在末尾补0至8位
     */
    private String reversalString(String str) {
        // Integer.toBinaryString drops leading zeros, so reversing puts bit 0 first and the added
        // trailing zeros restore the dropped high bits. For example, 6 gives 110, reversed 011,
        // padded 01100000. A value taken from one byte gives at most 8 characters, so the pad
        // count is never negative.
        char[] chars = str.toCharArray();
        StringBuilder buffer = new StringBuilder();

        for (int i = chars.length - 1; i >= 0; i--) {
            buffer.append(chars[i]);
        }

        for (int i = 0; i < 8 - chars.length; i++) {
            buffer.append("0");
        }

        return buffer.toString();
    }

    private void readDeviceInfo(int position, BleDevice bleDevice) {
        // After the request is written, a 5 second timer starts. A matching notification leads to
        // connectSuccess, which releases the timer; otherwise connectFailed runs when the timer
        // fires.
        BleHelper.bleWriter("5A0B02", bleDevice, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // Any earlier timer is released first, so only one timeout is pending per attempt.
                releaseTimer();
                mDisposable = Observable.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> connectFailed(position, bleDevice),
                                e -> connectFailed(position, bleDevice));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                connectFailed(position, bleDevice);
            }
        });
    }

    /**
     * This is the reply timeout from readDeviceInfo. It is not registered through addDisposable,
     * and releaseTimer is the only place that disposes it.
     */
    private Disposable mDisposable;

    private void releaseTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Runs the database work on an IO thread and applies the result on the main thread. A MAC
     * already stored is not inserted again and yields -1, after which the subscriber only enables
     * search again.
     */
    private void saveDeviceInfo(int position, String information) {
        //保存到数据库中
        addDisposable(Observable.just(position)
                .map(p -> {
                    BleDevice device = mList.get(p);
                    DeviceInfoBeanDao deviceInfoBeanDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                    if (deviceInfoBeanDao.queryBuilder().where(DeviceInfoBeanDao.Properties.Mac.eq(device.getMac())).count() == 0) {
                        DeviceInfoBean deviceInfoBean = new DeviceInfoBean(device.getName(), device.getName(), device.getMac());
                        if (!TextUtils.isEmpty(information)) {
                            // Each flag character becomes one digit, so 10100000 gives
                            // 1,0,1,0,0,0,0,0. Empty information, as on the fixed-name path,
                            // leaves the field unset.
                            char[] chars = information.toCharArray();
                            int[] data = new int[chars.length];
                            for (int index = 0; index < chars.length; index++) {
                                data[index] = Character.getNumericValue(chars[index]);
                            }
                            deviceInfoBean.setInformation(data);
                        }

                        if (IHApplication.getInstance().hasLogin()) {
                            deviceInfoBean.setUserId(SPUtils.getInstance().getLong("userId"));
                        }
                        IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao().insertOrReplace(deviceInfoBean);

                        // The bound MAC list is rebuilt, so a later search again hides the device
                        // just added.
                        List<DeviceInfoBean> list = deviceInfoBeanDao.loadAll();
                        if (list != null && !list.isEmpty()) {
                            String[] macs = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                macs[i] = list.get(i).getMac();
                            }
                            mBindDevices = macs;
                        }
                        return deviceInfoBean.getId();
                    } else {
                        return -1L;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newId -> {
                    binding.searchAgain.setEnabled(true);
                    if (newId > 0) {
                        hasAdd = true;
                        isConnecting = false;
                        mList.get(position).setConnectStatus(3);
                        mAdapter.notifyItemChanged(position, position);
                    }
                }, e -> {
                    // A database error resets the row to status 1, just as connectFailed does, so
                    // the row can be tapped again.
                    isConnecting = false;
                    binding.searchAgain.setEnabled(true);
                    Toaster.showLongToast(getString(R.string.connect_failed));
                    mList.get(position).setConnectStatus(1);
                    mAdapter.notifyItemChanged(position, position);
                }));
    }
}
