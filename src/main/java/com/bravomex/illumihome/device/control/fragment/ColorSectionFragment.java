/*
 * Segmented-colour control page. The user either picks one colour from a palette or fills the
 * light's segments with a colour list. That list comes from one of six preset resource arrays,
 * from a ColorSectionDialog, or from the ColorSegmentBean stored for this device. Each list is
 * drawn on the colorSection view and sent through setColorSection with the gradient switch state.
 * The stored bean is read on an io thread in onInitialize and written back when the dialog reports
 * a list to save, and results are handled on the main thread.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentColorSectionBinding;
import com.bravomex.illumihome.db.ColorSegmentBeanDao;
import com.bravomex.illumihome.device.control.dialog.ColorSectionDialog;
import com.bravomex.illumihome.device.control.model.ColorSegmentBean;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ColorSectionFragment extends BaseControlFragment
        implements ColorSectionDialog.OnSectionListener {
    /**
     * Preset palettes, indexed by the basic selector's index when it reports a resource choice.
     * Each array is repeated to fill all sections.
     */
    private static final int[] PRESET_ARRAYS = {
            R.array.section_one,
            R.array.section_two,
            R.array.section_three,
            R.array.section_four,
            R.array.section_five,
            R.array.section_six,
    };
    private FragmentColorSectionBinding binding;
    /**
     * Number of segments on the light. Zero means it has not been fetched yet; it is read from
     * getSectionTotal on first use.
     */
    private int mSectionCount;
    /**
     * Last loaded or saved segment colours for this device, null until a stored row is found or a
     * list is first saved. Reusing it makes insertOrReplace update the same row.
     */
    private ColorSegmentBean mColorSectionBean;
    /**
     * BLE device id, used as the bean's id. It is refreshed from the listener on load, on resume
     * and before a save.
     */
    private long mParentId;

    public static ColorSectionFragment newInstance() {
        return new ColorSectionFragment();
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentColorSectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        binding.colorLight.setOnBrightnessChangeListener(brightness -> {
            if (mControlListener != null) {
                mControlListener.setBrightness(brightness);
            }
        });
        binding.colorPaletteView.setOnColorSelectListener(color -> {
            if (mControlListener != null) {
                mControlListener.setColor(color);
            }
        });
        binding.colorBasic.setOnBasicResSelectListener(
                (index, isRes) -> {
                    if (mControlListener != null) {
                        // When isRes is true, index picks a preset array; otherwise index itself
                        // is passed to setColor.
                        if (isRes) {
                            final int[] res = getResources().getIntArray(PRESET_ARRAYS[index]);
                            if (mSectionCount == 0) {
                                mSectionCount = mControlListener.getSectionTotal();
                            }
                            final int[] colors = new int[mSectionCount];
                            for (int i = 0; i < mSectionCount; i++) {
                                // The modulo cycles the preset over the segments. For example, a
                                // 3-colour preset on 5 segments takes indices 0, 1, 2, 0, 1.
                                colors[i] = res[i % res.length];
                            }
                            final boolean gradient = binding.colorSectionGradientSwitch.isChecked();
                            binding.colorSection.setColors(colors, gradient);
                            mControlListener.setColorSection(colors, gradient);
                        } else {
                            mControlListener.setColor(index);
                        }
                    }
                });
        // The text button only toggles the switch, so the switch's listener below does the actual
        // work.
        binding.colorSectionSwitchBtn.setOnClickListener(v -> binding.colorSectionGradientSwitch.toggle());
        binding.colorSectionGradientSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    final int[] colors = binding.colorSection.getColors();
                    // Toggling while no colours are shown does nothing, so an empty list is never
                    // sent.
                    if (colors != null && colors.length != 0) {
                        binding.colorSection.setGradient(isChecked);
                        if (mControlListener != null) {
                            mControlListener.setColorSection(colors, isChecked);
                        }
                    }
                });
        binding.colorSectionBtn.setOnClickListener(v -> {
            if (mControlListener != null) {
                if (mSectionCount == 0) {
                    mSectionCount = mControlListener.getSectionTotal();
                }
                // With no stored bean, the dialog gets null for its colour list, alongside the
                // current colour and the section count.
                int[] colors = null;
                final int color = mControlListener.getColor();
                if (mColorSectionBean != null) {
                    colors = mColorSectionBean.getColors();
                }
                ColorSectionDialog.newInstance(color, mSectionCount, colors)
                        .show(getChildFragmentManager(), "section");
            }
        });
        binding.colorType.setOnCheckedChangeListener((group, checkedId) -> {
            // Single mode shows the palette and hides the segment group. Any other checked button
            // does the reverse and puts the basic selector into resource mode via setType(true).
            boolean single = checkedId == R.id.single_rb;
            binding.colorSegmentGroup.setVisibility(single ? View.GONE : View.VISIBLE);
            binding.colorPaletteView.setVisibility(single ? View.VISIBLE : View.GONE);
            binding.colorBasic.setType(!single);
        });
        loadColorSection();
    }

    private void loadColorSection() {
        addDisposable(
                Observable.just(mParentId = mControlListener.getBleDeviceId())
                        .map(childId -> IHApplication.getInstance()
                                .getDaoSession()
                                .getColorSegmentBeanDao()
                                .queryBuilder()
                                .where(ColorSegmentBeanDao.Properties.Id.eq(childId))
                                .unique())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                colorSectionBean -> {
                                    // The loaded colours are both drawn and sent, using the
                                    // switch's current state rather than the stored gradient flag.
                                    this.mColorSectionBean = colorSectionBean;
                                    if (colorSectionBean != null) {
                                        final int[] colors = colorSectionBean.getColors();
                                        final boolean gradient = binding.colorSectionGradientSwitch.isChecked();
                                        binding.colorSection.setColors(colors, gradient);
                                        if (mControlListener != null) {
                                            mControlListener.setColorSection(colors, gradient);
                                        }
                                    }
                                },
                                Throwable::fillInStackTrace));
    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    @Override
    protected void freshViewStates() {
        if (mControlListener != null) {
            final int brightness = mControlListener.getBrightness();
            binding.colorLight.setBrightness(brightness);

            // Only brightness and the device id are refreshed on resume; segment colours come from
            // loadColorSection.
            mParentId = mControlListener.getBleDeviceId();
        }
    }

    @Override
    public void onColorSelected(int[] colors, boolean add) {
        // The gradient flag is read once, on the main thread, so the save and the later send use
        // the same value even if the switch changes in between.
        final boolean gradient = binding.colorSectionGradientSwitch.isChecked();
        if (add) {
            if (mControlListener != null) {
                mControlListener.setColorSection(colors, gradient);
            }
        } else {
            mParentId = mControlListener.getBleDeviceId();
            addDisposable(
                    Observable.just(colors)
                            .map(
                                    rgbs -> {
                                        // Created on the first save for a device with no stored
                                        // row; later saves modify and replace that same bean.
                                        if (mColorSectionBean == null) {
                                            mColorSectionBean = new ColorSegmentBean(mParentId);
                                        }
                                        mColorSectionBean.setGradient(gradient);
                                        mColorSectionBean.setColors(rgbs);
                                        IHApplication.getInstance()
                                                .getDaoSession()
                                                .getColorSegmentBeanDao()
                                                .insertOrReplace(mColorSectionBean);
                                        return true;
                                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    value -> {
                                        if (mControlListener != null) {
                                            mControlListener.setColorSection(colors, gradient);
                                        }
                                        // The view and the device are updated only after the write
                                        // succeeds. On failure a toast is shown and neither
                                        // changes.
                                        binding.colorSection.setColors(colors, gradient);
                                    },
                                    throwable ->
                                            Toaster.showToast(getString(R.string.set_part_failed))));
        }
    }
}
