/*
 * Drives a sound-reactive light-control screen: a pie menu of voice animations plus controls for
 * brightness, sensitivity and the microphone, each forwarding to mControlListener. Animations come
 * from a JSON cache file keyed by device model and soft tag, or from the network when the cache is
 * empty or unreadable; a network result is then written back to that cache. The list is split so
 * the first animations fill the pie and the rest go to an overflow list shown in a blurred dialog.
 * Selecting a pie entry or an overflow entry sends that AnimEntry to the listener, and
 * mCurVoiceModel tracks which overflow entry is current.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentSkyVoiceBinding;
import com.bravomex.illumihome.device.control.dialog.BasicBlurListDialog;
import com.bravomex.illumihome.device.control.dialog.PickAnimDialog;
import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.utils.FileUtils;
import com.bravomex.illumihome.utils.image.BlurUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SkyVoiceFragment extends BaseControlFragment implements BasicBlurListDialog.OnAnimSelectListener {
    private FragmentSkyVoiceBinding binding;
    /**
     * Pie contents: index 0 is always the placeholder "more" entry, and indices from 1 hold
     * animations, so a pie click position indexes this list directly.
     */
    private List<AnimEntry> mPieList;
    /**
     * Index into mMenuEntryList of the overflow entry last picked, passed to the dialog as its
     * selection; it is set to -1 when a pie entry is chosen so no overflow entry appears selected.
     */
    private int mCurVoiceModel;
    /**
     * Model and soft tag together form the cache file name "voice" + model + soft; both are read
     * lazily from mControlListener.
     */
    private String mModel;
    private String mSoft;
    /**
     * Animations that did not fit in the pie; this stays empty when the whole list fits, which
     * makes the "more" slot show a toast instead of the dialog.
     */
    private ArrayList<AnimEntry> mMenuEntryList;

    public static SkyVoiceFragment newInstance() {
        return new SkyVoiceFragment();
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSkyVoiceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        binding.menuView.setOnPieItemClickListener(position -> {
            // Slot 0 is the "more" placeholder, so it opens the overflow dialog rather than
            // selecting an animation.
            if (position == 0) {
                if (mMenuEntryList == null || mMenuEntryList.isEmpty()) {
                    Toaster.showToast(getString(R.string.no_more_anim));
                    return;
                }
                showVoiceDialog();
            } else {
                AnimEntry entry = mPieList.get(position);
                // Entries that are not usable are ignored silently.
                if (mControlListener != null && entry.isUsable()) {
                    mCurVoiceModel = -1;
                    mControlListener.setVoiceModel(entry);
                }
            }
        });

        binding.voiceLight.setOnBrightnessChangeListener(brightness -> {
            if (mControlListener != null) {
                mControlListener.setBrightness(brightness);
            }
        });

        binding.sensitivityBar.setOnSensitivityChangeListener((progress, sensitivity) -> {
            if (mControlListener != null) {
                mControlListener.setSensitivity(sensitivity);
            }
        });

        binding.micSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mControlListener != null) {
                // The switch state is inverted before being sent, so a checked switch sends false.
                mControlListener.setMicSwitchState(!isChecked);
            }
        });
        // Loading the animation list and the delayed mic-state push run independently; neither
        // waits for the other.
        getVoiceModel();
        initMicState();
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().cover(binding.getRoot());
    }

    private void showVoiceDialog() {
        // The blurred background is built on the io scheduler, sized to the listener's real
        // height, and the dialog is shown on the main thread; any failure in the chain ends in a
        // generic failure toast and no dialog.
        addDisposable(Observable.just(mControlListener.getRealHeight())
                .map(height -> BlurUtils.getBackDrawable(requireActivity(), height, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(backDrawable -> PickAnimDialog.newInstance(mCurVoiceModel, mMenuEntryList, backDrawable)
                        .show(getChildFragmentManager(), "voice"), e -> {
                    Toaster.showToast(getString(R.string.unknown_fail));
                }));
    }

    @Override
    public void onAnimSelected(boolean isCancel, int position) {
        // Out-of-range or negative positions and a missing overflow list are ignored, so
        // mCurVoiceModel only ever holds a valid index.
        if (mControlListener != null && mMenuEntryList != null && position >= 0 && mMenuEntryList.size() > position) {
            mCurVoiceModel = position;
            mControlListener.setVoiceModel(mMenuEntryList.get(position));
        }
    }

    @SuppressLint("CheckResult")
    private void getVoiceModel() {
        // The loading cover stays up until the cache branch or the network callbacks hide it.
        showLoading();
        // Model and tag are fetched only while either is empty, so values set earlier are reused
        // on later loads.
        if ((TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft))) {
            if (mControlListener != null) {
                mModel = mControlListener.getDeviceModel();
                mSoft = mControlListener.getSoftTag();
            }
        }
        addDisposable(Observable.fromCallable(() -> mSoft)
                .map(soft -> {
                    List<AnimEntry> saveList = new ArrayList<>();
                    // The cache file lives under FileUtils' JSON location and is named from the
                    // model and the soft tag.
                    File saveFile = FileUtils.getJsonFile("voice" + mModel + soft);
                    if (saveFile.exists() && saveFile.isFile()) {
                        String json = FileUtils.getDataFromFile(saveFile);
                        Type type = new TypeToken<List<AnimEntry>>() {
                        }.getType();
                        // If the JSON is malformed or parses to null, the exception or null
                        // reaches the error handler below, which falls back to the network.
                        saveList.addAll(new Gson().fromJson(json, type));
                    }
                    return saveList;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voiceAnimList -> {
                    // An empty cache counts as a miss and triggers the network fetch, which keeps
                    // the loading cover up.
                    if (voiceAnimList == null || voiceAnimList.isEmpty()) {
                        getVoiceModelFromNet();
                    } else {
                        hideLoading();
                        mMenuEntryList = new ArrayList<>();
                        mPieList = new ArrayList<>();
                        mPieList.add(new AnimEntry(0, "more", ""));
                        // Split example: with getTotal() of 6 and 10 animations, the pie gets
                        // "more" plus animations 0 to 4 and the overflow gets 5 to 9; with 4
                        // animations all go into the pie and the overflow stays empty.
                        int pieTotal = binding.menuView.getTotal();
                        if (!voiceAnimList.isEmpty()) {
                            if (voiceAnimList.size() < pieTotal) {
                                mPieList.addAll(voiceAnimList);
                            } else {
                                mMenuEntryList.clear();
                                mMenuEntryList.addAll(voiceAnimList.subList(pieTotal - 1, voiceAnimList.size()));
                                mPieList.addAll(voiceAnimList.subList(0, pieTotal - 1));
                            }
                            binding.menuView.setData(mPieList);
                        }
                    }

                }, e -> {
                    getVoiceModelFromNet();
                }));
    }

    @SuppressLint("CheckResult")
    private void getVoiceModelFromNet() {
        String language = IHApplication.getInstance().getLanguageTag();
        addDisposable(HttpClient.getHttpService().getVoiceAnimList(language, mModel, mSoft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<AnimEntry>>() {

                    @Override
                    protected void onSuccess(List<AnimEntry> data) {
                        hideLoading();
                        mMenuEntryList = new ArrayList<>();
                        mPieList = new ArrayList<>();
                        mPieList.add(new AnimEntry(0, "more", ""));
                        int pieTotal = binding.menuView.getTotal();
                        // An empty or null response hides the loader but leaves the pie unchanged
                        // and nothing is cached.
                        if (data != null && !data.isEmpty()) {
                            // Caching starts before the split, so the next load can be served from
                            // the file.
                            saveVoiceModelToFile(data);
                            if (data.size() < pieTotal) {
                                mPieList.addAll(data);
                            } else {
                                mMenuEntryList.clear();
                                mMenuEntryList.addAll(data.subList(pieTotal - 1, data.size()));
                                mPieList.addAll(data.subList(0, pieTotal - 1));
                            }
                            binding.menuView.setData(mPieList);
                        }
                    }
                }, e -> {
                    // On network failure the pie keeps whatever it showed before and only a toast
                    // reports the error.
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_animation_failed));
                }));
    }

    @SuppressLint("CheckResult")
    private void saveVoiceModelToFile(List<AnimEntry> data) {
        // Writes the list as JSON on the io scheduler; the save result and any error are both
        // discarded, so a failed write only means the next load goes to the network again.
        addDisposable(Observable.just(data)
                .map(voiceListArr -> {
                    String saveJson = new Gson().toJson(voiceListArr);
                    return FileUtils.saveDataToFile(FileUtils.getJsonFile("voice" + mModel + mSoft), saveJson);
                }).subscribeOn(Schedulers.io())
                .subscribe(saveSuccess -> {
                }, save -> {
                }));

    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    @Override
    protected void freshViewStates() {
        if (mControlListener != null) {
            int brightness = mControlListener.getBrightness();
            binding.voiceLight.setBrightness(brightness);

            int sensitivity = mControlListener.getSensitivity();
            binding.sensitivityBar.setSensitivity(sensitivity);

            // Only the model is refreshed here; mSoft keeps the value read earlier.
            mModel = mControlListener.getDeviceModel();
        }
    }

    @SuppressLint("CheckResult")
    private void initMicState() {
        // The timer emits a single value after 10 ms, so mic state true is pushed to the listener
        // once, on the main thread; an error shows a sync-failure toast.
        addDisposable(Observable.timer(10, TimeUnit.MILLISECONDS)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (mControlListener != null) {
                        mControlListener.setMicSwitchState(true);
                    }
                }, e -> Toaster.showToast(getString(R.string.asyn_device_state_failed))));
    }
}
