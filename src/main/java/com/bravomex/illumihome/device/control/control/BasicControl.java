/*
 * Runs the control screen for one light or a light group. init reads the id, type and colours from
 * the intent and builds the page pager and gallery navigation bar. It then loads the device or
 * group and its member list from the database on an io thread, loads the stored control info,
 * checks Bluetooth permission and hands the members to the subclass through onConnectDevices.
 * Subclasses supply connecting, mode changes, power switching and colour picking. The flags
 * isStop, isFinish, isRestart, isConnected and isColorGuide together decide whether a connection
 * failure shows a dialog, relaunches the screen or is ignored.
 */
package com.bravomex.illumihome.device.control.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jakewharton.rxbinding3.view.RxView;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityControlBinding;
import com.bravomex.illumihome.db.ControlInfoBeanDao;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.db.GroupInfoBeanDao;
import com.bravomex.illumihome.device.control.dialog.ColorGuideDialog;
import com.bravomex.illumihome.device.control.dialog.ConnectFailedDialog;
import com.bravomex.illumihome.device.control.dialog.PickColorDialog;
import com.bravomex.illumihome.device.control.fragment.BaseControlFragment;
import com.bravomex.illumihome.device.control.fragment.ControlFragmentAdapter;
import com.bravomex.illumihome.device.control.fragment.MusicFragment;
import com.bravomex.illumihome.device.control.fragment.MusicSectionFragment;
import com.bravomex.illumihome.device.control.fragment.VoiceSectionFragment;
import com.bravomex.illumihome.device.control.model.ControlInfoBean;
import com.bravomex.illumihome.device.control.setting.DeviceSettingActivity;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.utils.image.BlurUtils;
import com.bravomex.illumihome.widget.GalleryLayoutManager;
import com.bravomex.illumihome.widget.ScaleTransformer;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BasicControl extends BaseActivity implements ConnectFailedDialog.OnConnectFailedListener, PickColorDialog.OnPickerColorListener {

    /**
     * Request code for the device settings screen; its result of RESULT_OK or -111 is handled in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 0x72;
    private static final int COLOR_REQUEST_CODE = 0x73;
    private ActivityControlBinding binding;
    private GroupInfoBean mGroupBean;
    private DeviceInfoBean mDeviceBean;
    /**
     * Set only by setDeviceName; goBack returns RESULT_OK to the caller only when this is true.
     */
    private boolean hasEdited;
    private ControlFragmentAdapter mControlFragmentAdapter;
    /**
     * Stays -1 when the "deviceId" extra is missing, which init treats as an error.
     */
    private long mDeviceId;
    private boolean isGroup;
    /**
     * Holds the single device, or every member of the group, and is the list passed to
     * onConnectDevices; getGroupInfo replaces the whole list object rather than filling this one.
     */
    private List<DeviceInfoBean> mDevices;
    /**
     * Read from the "type" extra: 1 shows the colour picker button on section pages, 0 allows the
     * colour guide, and 3 skips the guide check entirely.
     */
    private int mType;
    /**
     * Index of the page whose music or mic is paused when the pager moves; onPageSelected updates
     * it only after pausing.
     */
    private int mCurPage = 0;
    /**
     * True from onStop until the next onResume, so showRemarkDialog relaunches instead of showing
     * a dialog.
     */
    private boolean isStop = false;
    /**
     * Set before every deliberate finish so no connect-failed dialog or relaunch follows.
     */
    private boolean isFinish = false;
    /**
     * Set when this screen relaunches itself; onResume then shows the connect-failed dialog if
     * still unconnected.
     */
    private boolean isRestart = false;
    private ActivityResultLauncher<String[]> mPermissionResultLauncher;
    private boolean isConnected = false;
    /**
     * True while the colour guide screen started from setCurPage is open.
     */
    private boolean isColorGuide = false;
    /**
     * Caches a granted permission so later calls to checkBluetoothPermission skip the request.
     */
    private boolean hasPermission = false;

    /**
     * The extra keys must match those read in init; without "deviceId" the started screen finishes
     * at once, and the colours travel under "info".
     */
    public static void startControlActivity(Fragment fragment, boolean isGroup, int[] colors, int type, long deviceId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ControlActivity.class);
        intent.putExtra("info", colors);
        intent.putExtra("type", type);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("deviceId", deviceId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * isRestart is set before launching so the resumed screen shows the connect-failed dialog; the
     * intent carries no extras.
     */
    private void restartControlActivity(Context context) {
        isRestart = true;
        context.startActivity(new Intent(context, ControlActivity.class));
    }

    @Override
    protected View getRoot() {
        binding = ActivityControlBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The caller gets RESULT_OK only after a rename; otherwise no result is set.
     */
    private void goBack() {
        isFinish = true;
        if (hasEdited) setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // Looks the dialog up by its tag first, so a relaunch never stacks a second connect-failed
        // dialog.
        if (isRestart && !isFinish && !isConnected) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("connectRemark");
            if (fragment == null || !fragment.isAdded()) {
                ConnectFailedDialog.newInstance().show(getSupportFragmentManager(), "connectRemark");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        // Subclass release runs before the base teardown, and the pager callback is removed
        // afterwards.
        onRelease();
        super.onDestroy();
        if (binding != null)
            binding.controlViewpager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    protected void init() {
        // Back presses go through goBack so a rename still reports RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
        // Registered here in init because the Activity Result API requires registration before the
        // activity is started.
        mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
            for (Boolean aBoolean : permissions.values()) {
                // One denied permission shows a toast and stops; hasPermission stays false, so the
                // next check asks again.
                if (!aBoolean) {
                    Toaster.showToast(getString(R.string.default_permission_error));
                    return;
                }
            }
            hasPermission = true;
            onPermissionChecked();
        });

        mDeviceId = getIntent().getLongExtra("deviceId", -1L);
        if (mDeviceId == -1L) {
            isFinish = true;
            Toaster.showToast(getString(R.string.read_device_error));
            finish();
        }
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        mType = getIntent().getIntExtra("type", 0);
        int[] info = getIntent().getIntArrayExtra("info");
        mControlFragmentAdapter = new ControlFragmentAdapter(this, info, mType);
        List<String> titleList = mControlFragmentAdapter.getTitleList();
        // Swiping is off, so pages change only through the navigation bar and setCurPage.
        binding.controlViewpager.setUserInputEnabled(false);
        // A limit equal to the page count keeps every page's fragment alive when switching instead
        // of recreating it.
        binding.controlViewpager.setOffscreenPageLimit(titleList.size());
        binding.controlViewpager.setAdapter(mControlFragmentAdapter);
        binding.controlViewpager.registerOnPageChangeCallback(pageChangeCallback);

        binding.controlNavigationBar.setHasFixedSize(true);
        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        galleryLayoutManager.setItemTransformer(new ScaleTransformer(this));
        galleryLayoutManager.attach(binding.controlNavigationBar, 0);
        // Each bar item is 40% of the screen width, e.g. a 1080 px screen gives 432 px items.
        int itemWidth = (int) (CommonUtils.getScreenWidth(this) * 0.4f);

        NavigationBarAdapter adapter = new NavigationBarAdapter(itemWidth, titleList);
        binding.controlNavigationBar.setAdapter(adapter);
        // A tap only scrolls the bar; the selection listener below then switches the page.
        adapter.setOnItemClickListener(position -> binding.controlNavigationBar.smoothScrollToPosition(position));
        // Selection switches the page only while connected, so before connecting the bar moves but
        // the pager does not.
        galleryLayoutManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            if (isConnected)
                setCurPage(position);
        });

        // throttleFirst drops taps within 800 ms of the last accepted one.
        addDisposable(RxView.clicks(binding.controlSwitch)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    boolean state = false;
                    Object tag = binding.controlSwitch.getTag(R.id.switch_state_key);
                    try {
                        // setScreenColor stores 1 when lit and 0 when masked, so a tag of 0 asks
                        // to open and 1 asks to close; a missing tag throws on the cast and leaves
                        // state false.
                        int isOpen = (int) tag;
                        state = isOpen == 0;
                    } catch (Exception ignore) {
                    }
                    switchDevices(state);
                }));

        binding.controlBack.setOnClickListener(v -> goBack());
        // Both the name and the connect state open the settings screen under REQUEST_CODE.
        binding.controlDeviceName.setOnClickListener(v -> DeviceSettingActivity.startDeviceSettingActivity(this, isGroup, deviceTimes(), getControllerId(), REQUEST_CODE));
        binding.controlConnectState.setOnClickListener(v -> DeviceSettingActivity.startDeviceSettingActivity(this, isGroup, deviceTimes(), getControllerId(), REQUEST_CODE));
        binding.controlGetcolor.setOnClickListener(v -> showColorDialog());
        mDevices = new ArrayList<>();
        // Loading a group and loading a single device both end in getControlInfo, which starts the
        // permission and connect step.
        if (isGroup)
            getGroupInfo(mDeviceId);
        else
            getDeviceInfo(mDeviceId);
    }

    protected void pauseMedia() {
        if (mControlFragmentAdapter != null) {
            mControlFragmentAdapter.pauseMedia(mCurPage);
        }
    }

    private void showColorDialog() {
        // The blurred background is built from the background view's height on an io thread, then
        // handed as text to the subclass's showPickColorDialog; a failure only shows a toast.
        addDisposable(Observable.just(binding.backgroundView.getRealHeight())
                .map(size -> BlurUtils.getBackDrawable(this, size, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> showPickColorDialog(content),
                        e -> Toaster.showToast(getString(R.string.unknown_fail))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -111 from settings is reported to the caller as RESULT_OK and also closes this screen;
        // plain RESULT_OK keeps it open.
        if (requestCode == REQUEST_CODE && (resultCode == RESULT_OK || resultCode == -111)) {
            isFinish = true;
            setResult(RESULT_OK);
            if (resultCode == -111) finish();
        } else if (requestCode == COLOR_REQUEST_CODE) {
            // The guide has closed: the pager fades back in over 360 ms, and an unconnected device
            // gets the connect-failed dialog unless one is already added.
            isColorGuide = false;
            binding.controlViewpager.animate().alpha(1f).setDuration(360L).start();
            if (!isConnected) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("connectRemark");
                if (fragment != null && fragment.isAdded()) return;
                ConnectFailedDialog.newInstance().show(getSupportFragmentManager(), "connectRemark");
            }
        }
    }

    protected int[] getBackgroundHeight() {
        return binding.backgroundView.getRealHeight();
    }

    protected boolean getAlarmState() {
        // Before the bean has loaded, the call throws and is caught, so the result is false with
        // an error toast.
        try {
            if (isGroup)
                return mGroupBean.getAlarmState() == 1;
            else
                return mDeviceBean.getAlarmState() == 1;
        } catch (Exception e) {
            Toaster.showLongToast(getString(R.string.data_error_exit));
            return false;
        }
    }

    protected void setAlarmState(int alarmState) {
        try {
            if (isGroup) mGroupBean.setAlarmState(alarmState);
            else mDeviceBean.setAlarmState(alarmState);
        } catch (Exception e) {
            Toaster.showLongToast(getString(R.string.data_error_exit));
        }
    }

    protected void setConnected(boolean open) {
        this.isConnected = open;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Pauses the outgoing page's music or phone mic using mCurPage, so mCurPage must be updated
     * last; the colour picker button shows only for type 1 on voice or music section pages.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            //切换页面暂停音乐
            BaseControlFragment fragment = mControlFragmentAdapter.getFragment(mCurPage);
            if (fragment instanceof MusicFragment || fragment instanceof MusicSectionFragment) {
                mControlFragmentAdapter.pauseMusic(mCurPage);
            } else if (fragment instanceof VoiceSectionFragment) {
                mControlFragmentAdapter.pausePhoneMic(mCurPage);
            }
            BaseControlFragment current = mControlFragmentAdapter.getFragment(position);
            if (mType == 1 && (current instanceof VoiceSectionFragment || current instanceof MusicSectionFragment))
                binding.controlGetcolor.setVisibility(View.VISIBLE);
            else
                binding.controlGetcolor.setVisibility(View.GONE);
            mCurPage = position;
        }
    };

    protected void hideMaskView() {
        setScreenColor(true);
    }

    protected void setScreenMask() {
        setScreenColor(false);
    }

    private void setScreenColor(boolean state) {
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 1 shows full colour and 0 greyscale; the filter is applied to the whole
        // window through a hardware layer paint.
        matrix.setSaturation(state ? 1 : 0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        // This tag is what the power switch click reads to choose its next state, and the mask
        // view covers the screen while off.
        binding.controlSwitch.setTag(R.id.switch_state_key, state ? 1 : 0);
        binding.maskView.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    protected int getDevicesCount() {
        return mDevices != null ? mDevices.size() : 0;
    }

    /**
     * Called from onPermissionChecked with the member count and the same list.
     */
    protected abstract void onConnectDevices(int bleDeviceCount, List<DeviceInfoBean> mDevices);

    /**
     * The light's mode of the page shown (2 music, 3 voice...), as setDeviceModel takes it.
     */
    protected int getCurModel() {
        return mControlFragmentAdapter.getModel(binding.controlViewpager.getCurrentItem());
    }

    /**
     * The pager moves only when the page differs, but setDeviceModel runs on every call. The color
     * guide appears once, for type 0 on the colour page. Its flag is stored at launch, so the guide
     * is not shown again even if it is left without a result.
     */
    protected void setCurPage(int position) {
        if (mControlFragmentAdapter != null && binding.controlViewpager.getCurrentItem() != position) {
            binding.controlViewpager.setCurrentItem(position, false);
            // Trace: type 0, a target page of model 1 and no stored flag hide the pager, open the
            // guide and store the flag; onActivityResult later restores the pager.
            if (mType != 3 && mControlFragmentAdapter.getModel(position) == 1) {
                boolean color = SPUtils.getInstance().getBoolean("colorGuide", false);
                if (mType == 0 && !color) {
                    binding.controlViewpager.setAlpha(0f);
                    isColorGuide = true;
                    startActivityForResult(new Intent(this, ColorGuideDialog.class), COLOR_REQUEST_CODE);
                    SPUtils.getInstance().put("colorGuide", true);
                }
            }
        }
        setDeviceModel(mControlFragmentAdapter.getModel(position));
    }

    protected abstract void setDeviceModel(int curPage);

    protected abstract void onRelease();

    protected void setBackgroundColor(int color) {
        binding.backgroundView.setColor(color);
    }

    /**
     * Before the bean has loaded, this falls back to the id from the intent, with an error toast.
     */
    protected long getControllerId() {
        try {
            return isGroup ? mGroupBean.getId() : mDeviceBean.getId();
        } catch (Exception e) {
            Toaster.showLongToast(getString(R.string.data_error_exit));
            return mDeviceId;
        }
    }

    /**
     * Any failure, such as an unloaded bean, reads as no mic, without a toast.
     */
    protected boolean deviceMic() {
        try {
            return isGroup ? mGroupBean.hasMic() : mDeviceBean.hasMic();
        } catch (Exception e) {
            return false;
        }
    }

    protected boolean deviceSection() {
        try {
            return mType == 1;
        } catch (Exception e) {
            return false;
        }
    }

    protected boolean deviceTimes() {
        try {
            return isGroup ? mGroupBean.hasTimes() : mDeviceBean.hasTimes();
        } catch (Exception e) {
            return false;
        }
    }

    protected abstract void switchDevices(boolean open);

    /**
     * A group uses its first member's model; the result is an empty string when nothing has
     * loaded.
     */
    protected String getControlModel() {
        if (isGroup) {
            if (mDevices != null && !mDevices.isEmpty()) return mDevices.get(0).getModel();
        } else {
            if (mDeviceBean != null) return mDeviceBean.getModel();
        }
        return "";
    }

    /**
     * A group shows connected members against its device count; a single device, or a group whose
     * bean is not loaded yet, shows connected or unconnected from open.
     */
    protected void setConnectState(int connectCount, boolean open) {
        if (isGroup && mGroupBean != null)
            binding.controlConnectState.setText(
                    getString(R.string.group_state, connectCount, mGroupBean.getDeviceCount()));
        else
            binding.controlConnectState.setText(getString(open ? R.string.connected : R.string.unconnected));
    }

    protected void setDeviceName(String name) {
        try {
            // hasEdited is set first, so even if updating the bean fails the caller still gets
            // RESULT_OK.
            hasEdited = true;
            binding.controlDeviceName.setText(name);
            if (isGroup) mGroupBean.setName(name);
            else mDeviceBean.setName(name);
        } catch (Exception e) {
            Toaster.showLongToast(getString(R.string.data_error_exit));
        }
    }

    protected void showRemarkDialog() {
        // Once finishing, failures are ignored; while stopped or behind the guide, the screen is
        // relaunched so onResume shows the dialog instead of showing it now.
        if (isFinish) return;
        if (isStop || isColorGuide) {
            if (isColorGuide) {
                isColorGuide = false;
                binding.controlViewpager.setAlpha(1f);
            }
            restartControlActivity(this);
        } else {
            ConnectFailedDialog.newInstance().show(getSupportFragmentManager(), "connectRemark");
        }
    }

    /**
     * Called from the connect-failed dialog; it closes without setting a result.
     */
    @Override
    public void onBackClicked() {
        isFinish = true;
        finish();
    }

    /**
     * Re-reads the members by group id on the caller's thread and refills mDevices in place; an
     * empty result throws, so callers treat it as a failure.
     */
    protected List<DeviceInfoBean> getGroupDevices() throws Exception {
        List<DeviceInfoBean> deviceInfoBeans = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao()
                .queryBuilder()
                .where(DeviceInfoBeanDao.Properties.GroupId.eq(mGroupBean.getId()))
                .list();
        if (deviceInfoBeans != null && !deviceInfoBeans.isEmpty()) {
            mDevices.clear();
            mDevices.addAll(deviceInfoBeans);
            return deviceInfoBeans;
        } else {
            throw new Exception();
        }
    }

    protected void saveControlInfo(ControlInfoBean controlInfoBean) {
        // Writes on an io thread with insertOrReplace; success and errors are both ignored.
        addDisposable(Observable.just(controlInfoBean)
                .map(controlInfo -> {
                    IHApplication.getInstance().getDaoSession().getControlInfoBeanDao().insertOrReplace(controlInfo);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                }, e -> {
                }));
    }

    private void getDeviceInfo(long id) {
        showLoading();
        // A missing device makes map return null, which RxJava turns into an error, so it lands in
        // the error toast branch.
        addDisposable(Observable.just(id)
                .map(deviceId -> IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao()
                        .queryBuilder()
                        .where(DeviceInfoBeanDao.Properties.Id.eq(deviceId))
                        .unique())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceInfoBean -> {
                    mDeviceBean = deviceInfoBean;
                    mDevices.add(mDeviceBean);
                    binding.controlDeviceName.setText(mDeviceBean.getName());
                    getControlInfo(mDeviceBean.getId());
                }, e -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_device_error));
                }));
    }

    private void getGroupInfo(long id) {
        showLoading();
        // The group and its members are assigned on the io thread and read back on the main
        // thread; a missing group or a group with no members throws, which shows the error toast.
        addDisposable(Observable.just(id)
                .map(groupId -> {
                    mGroupBean = IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao()
                            .queryBuilder()
                            .where(GroupInfoBeanDao.Properties.Id.eq(groupId))
                            .unique();
                    if (mGroupBean != null) {
                        mDevices = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao()
                                .queryBuilder()
                                .where(DeviceInfoBeanDao.Properties.GroupId.eq(groupId))
                                .list();
                        if (mDevices == null || mDevices.isEmpty()) throw new Exception();
                    } else {
                        throw new Exception();
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    binding.controlDeviceName.setText(mGroupBean.getName());
                    getControlInfo(mGroupBean.getId());
                }, e -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_group_info_error));
                }));
    }

    private void getControlInfo(long groupId) {
        //读取数据库app内信息
        addDisposable(Observable.just(groupId)
                .map(parentId -> {
                    ControlInfoBean controlInfoBean = IHApplication.getInstance().getDaoSession()
                            .getControlInfoBeanDao()
                            .queryBuilder()
                            .where(ControlInfoBeanDao.Properties.ParentId.eq(parentId))
                            .unique();
                    // No stored row means a fresh bean with default values for this parent id.
                    if (controlInfoBean == null) {
                        controlInfoBean = new ControlInfoBean(parentId);
                    }
                    return controlInfoBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(controlInfoBean -> {
                    hideLoading();
                    setControlInfo(controlInfoBean);
                    binding.backgroundView.setColor(controlInfoBean.getColor());
                    if (mControlFragmentAdapter != null)
                        mControlFragmentAdapter.notifyItemChanged(binding.controlViewpager.getCurrentItem(), binding.controlViewpager.getCurrentItem());
                    // Hides the loading started in getDeviceInfo or getGroupInfo, then moves on to
                    // the permission step.
                    checkBluetoothPermission();
                }, e -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_control_info_error));
                }));
    }

    protected abstract void setControlInfo(ControlInfoBean controlInfoBean);

    protected void checkBluetoothPermission() {
        if (hasPermission) {
            onPermissionChecked();
        } else {
            // When the utility reports permission already held, connecting starts at once;
            // otherwise only the launcher's result callback in init continues.
            if (PermissionUtil.checkBluetoothPermission(this, mPermissionResultLauncher)) {
                hasPermission = true;
                onPermissionChecked();
            }
        }
    }

    private void onPermissionChecked() {
        // Shows loading and "connecting" text, then connects only if members were loaded.
        showLoading();
        binding.controlConnectState.setText(R.string.connecting);
        if (mDevices != null && !mDevices.isEmpty()) {
            onConnectDevices(mDevices.size(), mDevices);
        }
    }

    protected abstract void showPickColorDialog(String content);

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
