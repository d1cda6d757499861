/*
 * White-light page with per-segment colour temperatures. Once the listener reports complete data,
 * the saved WhiteSegmentBean for the BLE device id is read from the database a single time; its
 * colours are drawn and its temperatures are sent, and setWhiteSection sends them again when the
 * device is connected. Segments picked in WhiteSectionDialog come back through onColorSelected,
 * which either previews them or saves them and then sends them. Brightness and single-temperature
 * changes go straight to mControlListener.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentWhiteSectionBinding;
import com.bravomex.illumihome.db.WhiteSegmentBeanDao;
import com.bravomex.illumihome.device.control.dialog.WhiteSectionDialog;
import com.bravomex.illumihome.device.control.model.WhiteSegmentBean;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WhiteSectionFragment extends BaseControlFragment implements WhiteSectionDialog.OnWhiteSectionListener {

    private FragmentWhiteSectionBinding binding;

    /**
     * BLE device id that serves as the primary key of the saved segment row.
     */
    private long mParentId;
    private WhiteSegmentBean mWhiteSectionBean;
    /**
     * Set after the first database read returns, even when no row exists, so loadWhiteSection runs
     * only once.
     */
    private boolean isInit = false;

    public static WhiteSectionFragment newInstance() {
        return new WhiteSectionFragment();
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentWhiteSectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        binding.whiteLight.setOnBrightnessChangeListener(curProgress -> {
            if (null != mControlListener)
                mControlListener.setBrightness(curProgress);
        });

        binding.whiteTemp.setOnColorTempChangeListener((temp) -> {
            if (null != mControlListener)
                mControlListener.setWhite(temp);
        });

        binding.whiteSectionBtn.setOnClickListener(v -> {
            if (null == mControlListener) return;
            final int sectionTotal = mControlListener.getSectionTotal();
            final int selectedColor = mControlListener.getColor();
            // Passes null arrays when nothing has been saved yet for this device.
            final int[] selectedColors = null == mWhiteSectionBean ? null : mWhiteSectionBean.getColors();
            final float[] selectedTemps = null == mWhiteSectionBean ? null : mWhiteSectionBean.getTemps();
            WhiteSectionDialog.newInstance(selectedColor, sectionTotal, selectedColors, selectedTemps)
                    .show(getChildFragmentManager(), "whiteSection");
        });

        // Single mode hides the segment group and shows the temperature slider; any other choice
        // does the reverse.
        binding.whiteType.setOnCheckedChangeListener((group, checkedId) -> {
            final boolean isSingle = checkedId == R.id.single_rb;
            binding.whiteSegmentGroup.setVisibility(isSingle ? View.GONE : View.VISIBLE);
            binding.whiteTemp.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return null;
    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    @Override
    protected void freshViewStates() {
        // Waits until the listener reports complete data, since the BLE device id is needed as the
        // key.
        if (null != mControlListener && mControlListener.isDataCompleted()) {
            binding.whiteLight.setBrightness(mControlListener.getBrightness());
            mParentId = mControlListener.getBleDeviceId();
            if (null == mWhiteSectionBean && !isInit) loadWhiteSection();
        }
    }

    private void loadWhiteSection() {
        mParentId = mControlListener.getBleDeviceId();
        // unique() yields the one row whose id equals the BLE device id, or null when there is
        // none.
        addDisposable(Observable.just(mParentId).map(bleDeviceId -> IHApplication.getInstance().getDaoSession()
                .getWhiteSegmentBeanDao().queryBuilder().where(WhiteSegmentBeanDao.Properties.Id.eq(bleDeviceId)).unique())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(whiteSectionBean -> {
                    isInit = true;
                    mWhiteSectionBean = whiteSectionBean;
                    if (null == whiteSectionBean) return;
                    final int[] colors = whiteSectionBean.getColors();
                    final float[] temps = whiteSectionBean.getTemps();
                    // Requires non-empty arrays with one temperature per colour, e.g. 3 colours
                    // with 2 temperatures is skipped.
                    if (null == colors || null == temps || colors.length == 0
                            || colors.length != temps.length) return;
                    //初始化控件
                    binding.whiteSection.setColors(colors, false);
                    if (null != mControlListener) {
                        mControlListener.setWhiteSection(temps);
                        // The temperatures are sent at once, and setWhiteSection sends them again
                        // once the device is connected.
                        setWhiteSection();
                    }
                }, err -> err.fillInStackTrace()));
    }

    private void setWhiteSection() {
        // Ticks once a second; each throw ends the subscription and is swallowed by the error
        // consumer, so the data is re-sent once on the first tick with a connection, or the
        // subscription stops if the bean or listener is gone.
        addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    if (null == mWhiteSectionBean || null == mControlListener) throw new Exception();
                    if (!mControlListener.hasConnected()) return;
                    final float[] temps = mWhiteSectionBean.getTemps();
                    mControlListener.setWhiteSection(temps);
                    throw new Exception();
                }, err -> err.fillInStackTrace()));
    }

    @Override
    public void onColorSelected(boolean curSelected, int[] colors, float[] temps) {
        if (temps.length == 0 || colors.length == 0) return;
        if (curSelected) {
            //仅发送，不保存
            if (null != mControlListener) mControlListener.setWhiteSection(temps);
        } else {
            // Also updates mParentId as a side effect; a new bean is created only when none has
            // been loaded.
            addDisposable(Observable.just(mParentId = mControlListener.getBleDeviceId()).map(bleDeviceId -> {
                //保存到数据库
                if (null == mWhiteSectionBean) mWhiteSectionBean = new WhiteSegmentBean(bleDeviceId);
                mWhiteSectionBean.setColors(colors);
                mWhiteSectionBean.setTemps(temps);
                IHApplication.getInstance().getDaoSession().getWhiteSegmentBeanDao().insertOrReplace(mWhiteSectionBean);
                return mWhiteSectionBean;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(whiteSectionBean -> {
                        if (null != mControlListener)
                            mControlListener.setWhiteSection(temps);
                        binding.whiteSection.setColors(colors, false);
                    }, err -> Toaster.showToast(getString(R.string.set_part_failed))));
        }
    }
}
