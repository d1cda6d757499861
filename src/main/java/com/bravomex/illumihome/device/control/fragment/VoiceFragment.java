/*
 * Drives a sound-reactive light-control screen whose menu view lists voice animations, alongside
 * brightness and sensitivity controls that forward to mControlListener. The animation list is read
 * from a JSON cache file keyed by device model and soft tag, falling back to a network request
 * when the cache is empty or unreadable, and a network result is written back to that file. After
 * loading, the entry whose id equals mCurVoiceModel, taken from the listener in freshViewStates,
 * is passed to the menu as its current position. A menu pick sends the chosen AnimEntry to the
 * listener.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentVoiceBinding;
import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.utils.FileUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceFragment extends BaseControlFragment {
    private FragmentVoiceBinding binding;
    /**
     * Full animation list as handed to the menu view; the menu's callback positions index into it.
     */
    private List<AnimEntry> mMenuEntryList;
    /**
     * Holds an animation id, not a list index; it is matched against AnimEntry.getId() to find the
     * menu position to highlight.
     */
    private int mCurVoiceModel;
    private String mModel;
    private String mSoft;

    public static VoiceFragment newInstance() {
        return new VoiceFragment();
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentVoiceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        binding.menuView.setOnVoiceAnimListener(pos -> {
            if (mControlListener != null) {
                // pos refers to the list last given to menuView.setData, so it matches
                // mMenuEntryList.
                mControlListener.setVoiceModel(mMenuEntryList.get(pos));
            }
        });

        binding.voiceLight.setOnBrightnessChangeListener(brightness -> {
            if (mControlListener != null) {
                mControlListener.setBrightness(brightness);
            }
        });
        // Clicks on the center view only log a warning.
        binding.voiceCenterView.setOnClickListener(v -> Log.w("TAG", "invalid click"));

        binding.sensitivityBar.setOnSensitivityChangeListener((progress, sensitivity) -> {
            // progress is treated as a fraction of the bar, so 0.37 shows "37%"; the listener
            // receives the separate sensitivity value.
            binding.voiceSize.setText(String.format(Locale.getDefault(), "%d%%", Math.round(progress * 100)));
            if (mControlListener != null) {
                mControlListener.setSensitivity(sensitivity);
            }
        });
        getVoiceModel();
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().cover(binding.getRoot());
    }

    @SuppressLint("CheckResult")
    private void getVoiceModel() {
        showLoading();
        // Model and tag are fetched only while either is empty, so earlier values are reused on
        // later loads.
        if ((TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft))) {
            if (mControlListener != null) {
                mModel = mControlListener.getDeviceModel();
                mSoft = mControlListener.getSoftTag();
            }
        }
        addDisposable(Observable.fromCallable(() -> mSoft)
                .map(soft -> {
                    List<AnimEntry> saveList = new ArrayList<>();
                    // Same cache key as the save below: "voice" + model + soft tag.
                    File saveFile = FileUtils.getJsonFile("voice" + mModel + soft);
                    if (saveFile.exists() && saveFile.isFile()) {
                        String json = FileUtils.getDataFromFile(saveFile);
                        Type type = new TypeToken<List<AnimEntry>>() {
                        }.getType();
                        // Malformed JSON or a null parse result ends in the error handler, which
                        // falls back to the network.
                        saveList.addAll(new Gson().fromJson(json, type));
                    }
                    return saveList;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voiceAnimList -> {
                    // An empty cache counts as a miss; the loading cover stays up until the
                    // network callbacks hide it.
                    if (voiceAnimList == null || voiceAnimList.isEmpty()) {
                        getVoiceModelFromNet();
                    } else {
                        hideLoading();
                        mMenuEntryList = new ArrayList<>(voiceAnimList);
                        // Linear search for the current animation by id; curPos stays -1 when no
                        // entry matches, for example while mCurVoiceModel is still 0 and no entry
                        // has id 0.
                        int curPos = -1;
                        for (int i = 0; i < mMenuEntryList.size(); i++) {
                            if (mMenuEntryList.get(i).getId() == mCurVoiceModel) {
                                curPos = i;
                                break;
                            }
                        }
                        binding.menuView.setData(mMenuEntryList, curPos);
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

                        // An empty or null response leaves the menu as it was and writes nothing
                        // to the cache.
                        if (data != null && !data.isEmpty()) {
                            saveVoiceModelToFile(data);
                            mMenuEntryList = new ArrayList<>(data);

                            int curPos = -1;
                            for (int i = 0; i < mMenuEntryList.size(); i++) {
                                if (mMenuEntryList.get(i).getId() == mCurVoiceModel) {
                                    curPos = i;
                                    break;
                                }
                            }
                            binding.menuView.setData(mMenuEntryList, curPos);
                        }
                    }
                }, e -> {
                    // On failure the previous menu contents remain and only a toast reports it.
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_animation_failed));
                }));
    }

    @SuppressLint("CheckResult")
    private void saveVoiceModelToFile(List<AnimEntry> data) {
        // Fire-and-forget JSON write on the io scheduler; both the result and any error are
        // dropped.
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

            // Example of the percentage below: a sensitivity of 2048 gives 2048 * 100 / 4095 ≈
            // 50.01, shown as "50%".
            int sensitivity = mControlListener.getSensitivity();
            binding.sensitivityBar.setSensitivity((float) sensitivity);
            // sensitivity ranges up to 4095; shown as a percentage
            binding.voiceSize.setText(String.format(Locale.getDefault(), "%d%%", Math.round(sensitivity * 100f / 4095f)));

            // Taken from the listener here so the next list load can highlight the matching entry;
            // the model is refreshed too, but mSoft is not.
            mCurVoiceModel = mControlListener.getVoiceModel();
            mModel = mControlListener.getDeviceModel();
        }
    }
}
