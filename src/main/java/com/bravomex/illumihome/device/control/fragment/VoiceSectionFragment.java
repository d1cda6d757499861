/*
 * Drives the voice-control page: it lists sound-reactive animations, forwards brightness,
 * sensitivity, mic-type and animation choices to mControlListener, and can sample the phone
 * microphone and stream its loudness to the device. The animation list is read first from a JSON
 * cache file keyed by "voice" + model + soft tag, and is fetched from the network only when that
 * read gives nothing or fails; a network result is then written back to the same cache. Microphone
 * sampling runs on a RecordTask thread that polls MediaRecorder.getMaxAmplitude while the
 * phone-mic button stays checked and isRecord is true; stopMediaRecorder tears the recorder down.
 * isRecord, isHidden and hasPermission are volatile because the UI thread and the recording thread
 * both read them.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentVoiceSectionBinding;
import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.utils.FileUtils;
import com.bravomex.illumihome.utils.MediaUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceSectionFragment extends BaseControlFragment {
    private FragmentVoiceSectionBinding binding;

    /**
     * Created lazily in startRecord and set to null in releaseMediaRecorder; the polling loop
     * reads it only inside synchronized (this), the same lock that the synchronized
     * stopMediaRecorder holds.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Temporary output file that the recorder must have; only the amplitude is used, and the file
     * is deleted whenever the recorder is released.
     */
    private File mVoiceFile;

    private RecordTask mRecordTask;
    private String mModel, mSoft;
    /**
     * Id of the voice animation currently active on the device, copied from the listener in
     * freshViewStates and used to preselect a menu entry.
     */
    private int mCurVoiceModel;
    private ActivityResultLauncher<String[]> mPermissionResultLauncher;

    /**
     * Time in milliseconds of the last amplitude sent, so that at most one value goes out every 18
     * ms.
     */
    private long lastSent = 0;

    /**
     * isHidden starts true, so mic-type changes are ignored until freshViewStates marks the page
     * visible; pausePhoneMic sets it back to true.
     */
    private volatile boolean isRecord = false,
            isHidden = true,
            hasPermission = false;

    public static VoiceSectionFragment newInstance() {
        return new VoiceSectionFragment();
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentVoiceSectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All permissions granted marks hasPermission and starts the microphone at once; any
        // denied permission shows a toast and nothing is recorded.
        mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts
                .RequestMultiplePermissions(), result -> {
            for (Boolean it : result.values()) {
                if (!it) {
                    Toaster.showToast(getString(R.string.default_permission_error));
                    return;
                }
            }
            hasPermission = true;
            startPhoneMic();
        });
    }

    @Override
    protected void onInitialize() {
        // The menu position is an index into mMenuEntryList, so the list must be loaded before the
        // menu can report a choice.
        binding.menuView.setOnVoiceAnimListener(((curPosition) -> {
            if (null != mControlListener)
                mControlListener.setVoiceModel(mMenuEntryList.get(curPosition));
        }));

        binding.voiceLight.setOnBrightnessChangeListener((curProgress) -> {
            if (null != mControlListener)
                mControlListener.setBrightness(curProgress);
        });

        binding.voiceCenterView.setOnClickListener(v -> Log.w("TAG", "invalid click"));
        binding.sensitivityBar.setOnSensitivityChangeListener((curProgress, scaleProgress) -> {
            // The label shows curProgress as a percentage, e.g. 0.375 gives "38%", while the
            // device receives scaleProgress.
            binding.voiceSize.setText(String.format(Locale.getDefault(), "%d%%", Math.round(curProgress * 100F)));
            if (null != mControlListener)
                mControlListener.setSensitivity(scaleProgress);
        });

        binding.voiceMicType.setOnCheckedChangeListener((group, checkedId) -> {
            // This also swallows the change fired by clearCheck in pausePhoneMic, because isHidden
            // is already true by then.
            if (isHidden) return;
            final boolean isPhoneMic = checkedId == R.id.voice_phone_mic;
            if (null != mControlListener) {
                mControlListener.setMicType(isPhoneMic);
                // Checking !isRecord keeps a second recording thread from starting; without
                // permission, recording starts only from the launcher callback registered in
                // onCreate.
                if (isPhoneMic && !isRecord) {
                    if (hasPermission)
                        startPhoneMic();
                    else if (PermissionUtil.checkMediaPermission(requireContext(), mPermissionResultLauncher)) {
                        hasPermission = true;
                        startPhoneMic();
                    }
                }
            }
        });

        getVoiceModel();
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().cover(binding.getRoot());
    }

    /**
     * Clearing isRecord makes the recording loop exit on its next pass and release the recorder;
     * isHidden is set before clearCheck so the check listener ignores the change that clearCheck
     * fires.
     */
    public void pausePhoneMic() {
        isHidden = true;
        isRecord = false;
        if (null != binding) binding.voiceMicType.clearCheck();
    }

    private List<AnimEntry> mMenuEntryList;

    private void getVoiceModel() {
        showLoading();
        showLoading();
        // The model and soft tag are fetched only when missing; together they form the cache key
        // and the request parameters.
        if ((TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft)) && null != mControlListener) {
            mModel = mControlListener.getDeviceModel();
            mSoft = mControlListener.getSoftTag();
        }

        // In RxJava 2 a null from fromCallable is an error, so a null soft tag reaches the error
        // handler and falls through to the network fetch.
        addDisposable(Observable.fromCallable(() -> mSoft).map(soft -> {
            //读取存储的动画数据
            final List<AnimEntry> list = new ArrayList<>();
            final File jsonFile = FileUtils.getJsonFile("voice" + mModel + soft);
            // With no cache file the list stays empty, and the subscriber then turns to the
            // network.
            if (jsonFile.exists() && jsonFile.isFile()) {
                final String s = FileUtils.getDataFromFile(jsonFile);
                final Type type = new TypeToken<List<AnimEntry>>() {
                }.getType();
                list.addAll(new Gson().fromJson(s, type));
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // Loading is not hidden on this branch because getVoiceModelFromNet hides it when it
            // finishes.
            if (null == list || list.isEmpty())
                getVoiceModelFromNet();
            else {
                hideLoading();
                mMenuEntryList = new ArrayList<>(list);
                //默认选中当前的声控模式
                int curPosition = -1;
                for (int i = 0; i < mMenuEntryList.size(); i++) {
                    AnimEntry entry = mMenuEntryList.get(i);
                    if (entry.getId() == mCurVoiceModel) {
                        curPosition = i;
                        break;
                    }
                }
                binding.menuView.setData(mMenuEntryList, curPosition);
            }
        }, err -> getVoiceModelFromNet()));
    }

    /**
     * Requests the list for the app's language tag; success caches and shows it, failure hides
     * loading and shows a toast.
     */
    private void getVoiceModelFromNet() {
        final String lag = IHApplication.getInstance().getLanguageTag();
        addDisposable(HttpClient.getHttpService().getVoiceAnimList(lag, mModel, mSoft)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<AnimEntry>>() {
                    @Override
                    protected void onSuccess(List<AnimEntry> list) {
                        hideLoading();
                        // An empty answer is neither cached nor shown, so the next load asks the
                        // network again.
                        if (null == list || list.isEmpty()) return;
                        saveVoiceModelToFile(list);
                        mMenuEntryList = new ArrayList<>(list);
                        //默认选中当前的声控模式
                        int curPosition = -1;
                        for (int i = 0; i < mMenuEntryList.size(); i++) {
                            AnimEntry entry = mMenuEntryList.get(i);
                            if (entry.getId() == mCurVoiceModel) {
                                curPosition = i;
                                break;
                            }
                        }
                        binding.menuView.setData(mMenuEntryList, curPosition);
                    }
                }, err -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_animation_failed));
                }));
    }

    /**
     * Writes on the io thread and ignores both the result and any error; the key uses the same
     * model and soft tag that getVoiceModel reads with.
     */
    private void saveVoiceModelToFile(List<AnimEntry> entryList) {
        addDisposable(Observable.just(entryList).map(list -> {
            final String json = new Gson().toJson(list);
            return FileUtils.saveDataToFile(FileUtils.getJsonFile(("voice" + mModel + mSoft)), json);
        }).subscribeOn(Schedulers.io()).subscribe(status -> {
        }, err -> {
        }));
    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    /**
     * Clearing isHidden here is what lets the mic-type listener act.
     */
    @Override
    protected void freshViewStates() {
        isHidden = false;
        if (null != mControlListener) {
            binding.voiceLight.setBrightness(mControlListener.getBrightness());
            final float sensitivity = mControlListener.getSensitivity();
            binding.sensitivityBar.setSensitivity(sensitivity);
            // The stored sensitivity is on a 0 to 4095 scale, e.g. 2048 gives round(2048 × 100 /
            // 4095) = 50, shown as "50%".
            binding.voiceSize.setText(String.format(Locale.getDefault(), "%d%%",
                    Math.round(sensitivity * 100F / 4095F)));
            // mModel is refreshed on every call, while mSoft is set only in getVoiceModel.
            mCurVoiceModel = mControlListener.getVoiceModel();
            mModel = mControlListener.getDeviceModel();
        }
    }

    @Override
    public void onDestroy() {
        // Stops any recording so the microphone is released before the fragment goes away.
        stopMediaRecorder();
        super.onDestroy();
    }

    /**
     * RecordTask.start runs startRecord on a new thread; any exception resets isRecord and
     * releases the recorder.
     */
    private void startPhoneMic() {
        try {
            if (null == mRecordTask)
                mRecordTask = new RecordTask(this);
            mRecordTask.start();
        } catch (Exception err) {
            err.fillInStackTrace();
            isRecord = false;
            stopMediaRecorder();
        }
    }

    /**
     * Runs on the RecordTask thread: it sets up AMR-WB recording from the mic, then busy-polls the
     * amplitude until the loop ends, and releases the recorder on every exit path.
     */
    private void startRecord() {
        try {
            if (null == mMediaRecorder) mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);

            mVoiceFile = MediaUtils.getAudiosFile(requireContext());
            mMediaRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecord = true;
            // The loop ends when the phone-mic button is unchecked or isRecord is cleared, for
            // example by pausePhoneMic.
            while (binding.voicePhoneMic.isChecked() && isRecord) {
                final int amplitude;
                // Holding the lock means stopMediaRecorder cannot release the recorder between the
                // null check and getMaxAmplitude.
                synchronized (this) {
                    if (null == mMediaRecorder) break;
                    amplitude = mMediaRecorder.getMaxAmplitude();
                }
                // getMaxAmplitude reports the peak since its previous call, and zero peaks are
                // skipped; with lastSent at 1000 a peak at 1010 is dropped, while one at 1018 is
                // sent.
                if (amplitude > 0 && null != mControlListener && System.currentTimeMillis() - lastSent >= 18) {
                    lastSent = System.currentTimeMillis();
                    mControlListener.setVoiceSize(amplitude);
                }
            }

            isRecord = false;
            stopMediaRecorder();
        } catch (Exception err) {
            stopMediaRecorder();
        }
    }

    /**
     * stop can throw if recording never really started; the catch makes sure the recorder is
     * released anyway.
     */
    private synchronized void stopMediaRecorder() {
        try {
            if (null != mMediaRecorder)
                mMediaRecorder.stop();
            releaseMediaRecorder();
        } catch (Exception err) {
            releaseMediaRecorder();
        }
    }

    /**
     * Setting both fields to null makes the next startPhoneMic build a fresh thread and recorder;
     * the temporary file is deleted on both paths.
     */
    private void releaseMediaRecorder() {
        try {
            if (null != mMediaRecorder) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            if (null != mRecordTask) mRecordTask = null;
            FileUtils.deleteFile(mVoiceFile);
        } catch (Exception err) {
            err.fillInStackTrace();
            FileUtils.deleteFile(mVoiceFile);
        }
    }

    /**
     * Holds the fragment through a weak reference so that the running thread does not keep it
     * alive.
     */
    private static class RecordTask extends Thread {
        private final WeakReference<VoiceSectionFragment> reference;

        RecordTask(VoiceSectionFragment fragment) {
            super();
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            reference.get().startRecord();
        }
    }
}
