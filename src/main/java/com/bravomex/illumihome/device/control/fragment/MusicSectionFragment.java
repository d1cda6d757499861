/*
 * Plays audio files found on the device and sends the player's FFT data, current song path,
 * brightness and chosen music animation to mControlListener. onInitialize wires the pie, slider,
 * brightness control and throttled buttons, then requests media permission. Once permission is
 * granted, loadMusic runs: initMedia builds a MediaPlayer with a Visualizer and Equalizer on its
 * audio session, and scanMusic loads the song list off the main thread and prepares the current
 * song without starting it. curIndex, curPlayStyle and isPrepared are shared by the click
 * handlers, the completion listener and the Visualizer callback. Animation entries are read from a
 * cached JSON file, or from the HTTP service when that cache is empty or fails, and the network
 * result is written back to the cache.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentMusicSectionBinding;
import com.bravomex.illumihome.device.control.dialog.BasicBlurListDialog;
import com.bravomex.illumihome.device.control.dialog.PickAnimDialog;
import com.bravomex.illumihome.device.control.dialog.PickSongDialog;
import com.bravomex.illumihome.device.control.model.AnimEntry;
import com.bravomex.illumihome.device.control.model.SongInfoBean;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.utils.FileUtils;
import com.bravomex.illumihome.utils.MusicUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.utils.image.BlurUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The animLz flag in onAnimSelected chooses whether selectIndex points into the animation overflow
 * list or into the song list.
 */
public class MusicSectionFragment extends BaseControlFragment implements BasicBlurListDialog.OnAnimSelectListener {

    /**
     * Set to null in releaseBinding, so code that runs after the view is released cannot use it.
     */
    private FragmentMusicSectionBinding binding;
    /**
     * 普通播放-顺序
     */
    private static final int REPEAT = 1;
    /**
     * 单曲循环
     */
    private static final int REPEAT_ONE = 2;
    /**
     * 随机播放
     */
    private static final int SHUFFLE = 3;
    /**
     * Holds REPEAT, REPEAT_ONE or SHUFFLE and is kept in step with the styleBtn tag. onMusicStyle
     * reads the tag, not this field.
     */
    private int curPlayStyle;
    /**
     * Index into mSongInfoBeanList. scanMusic moves it to the position whose path equals mOldSong.
     */
    private int curIndex = 0;
    /**
     * isPrepared is set by the prepared and seek-complete listeners and cleared by playSong and
     * slider seeks. It gates seeking and Visualizer updates. hasPermission lets later loads skip
     * the permission check.
     */
    private boolean isPrepared = false, hasPermission = false;

    /**
     * 系统音乐播放
     */
    private MediaPlayer mMediaPlayer;

    // 音乐频谱相关
    private Visualizer visualizer;
    private Equalizer mEqualizer;
    /**
     * 缓存的音乐列表
     */
    private ArrayList<SongInfoBean> mSongInfoBeanList;
    /**
     * mModel and mSoft build the cache file name "music" + model + soft and go into the network
     * query. mOldSong is the song path reported by the listener.
     */
    private String mModel, mSoft, mOldSong;
    /**
     * Entries that do not fit on the pie. They are shown in PickAnimDialog behind the "more" slot.
     */
    private ArrayList<AnimEntry> mMusicEntryList;
    /**
     * Slot 0 is always a placeholder "more" entry. Real entries start at index 1.
     */
    private List<AnimEntry> mPieList;
    /**
     * -1 when the style was picked on the pie. Otherwise it is the index into mMusicEntryList that
     * the dialog highlights.
     */
    private int curMusicStyleIndex = -1;

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment is started.
     */
    private ActivityResultLauncher<String[]> mPermissionResultLauncher;

    public static MusicSectionFragment newInstance() {
        return new MusicSectionFragment();
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMusicSectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any permission is denied, a toast is shown and hasPermission stays false. An empty
        // result map counts as granted.
        mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            //判定值不是true 就未授权
            for (Boolean value : result.values()) {
                if (!value) {
                    Toaster.showToast(getString(R.string.default_permission_error));
                    return;
                }
            }
            hasPermission = true;
            loadMusic();
        });
    }

    @Override
    protected void onInitialize() {
        // Playback starts in sequential mode. The tag is stored so that onMusicStyle can cycle
        // from it.
        curPlayStyle = REPEAT;
        binding.styleBtn.setTag(curPlayStyle);
        // Pie index 0 opens the overflow dialog. Any other index maps directly into mPieList, and
        // choosing there resets curMusicStyleIndex so the dialog shows no selection.
        binding.musicPie.setOnPieItemClickListener(index -> {
            if (index == 0) {
                if (mMusicEntryList != null && !mMusicEntryList.isEmpty()) {
                    showMusicAnimDialog();
                } else {
                    Toaster.showToast(getString(R.string.no_more_anim));
                }
            } else {
                AnimEntry animEntry = mPieList.get(index);
                if (mControlListener != null && animEntry.isUsable()) {
                    curMusicStyleIndex = -1;
                    mControlListener.setMusicStyle(animEntry);
                }
            }
        });
        binding.musicSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Seeks only during prepared playback. isPrepared stays false until the
                // seek-complete listener restores it, so the Visualizer callback does not move the
                // slider back in the meantime.
                if (isPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    isPrepared = false;
                    int progress = (int) slider.getValue();
                    mMediaPlayer.seekTo(progress);
                    binding.musicStartTime.setText(MusicUtils.formatTime(progress));
                }
            }
        });
        binding.musicLight.setOnBrightnessChangeListener(brightness -> {
            if (mControlListener != null) {
                mControlListener.setBrightness(brightness);
            }
        });
        //将控制媒体音量的音频流类型指定为“音乐”
        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // throttleFirst passes the first tap and drops further taps on the same button for 500 ms.
        addDisposable(RxView.clicks(binding.musicPlay).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> onMusicPlay())
        );
        addDisposable(RxView.clicks(binding.skipPreviousBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> onMusicPrevious())
        );
        addDisposable(RxView.clicks(binding.skipNextBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> onMusicNext())
        );
        addDisposable(RxView.clicks(binding.menuBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> showMusicDialog())
        );
        addDisposable(RxView.clicks(binding.styleBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> onMusicStyle())
        );
        // May call loadMusic at once if permission is already granted. Animation loading starts
        // independently.
        checkMusicPermission();
        getMusicAnim();
    }

    /**
     * When PermissionUtil returns false, loading waits for the launcher callback registered in
     * onCreate.
     */
    private void checkMusicPermission() {
        if (hasPermission) {
            loadMusic();
            return;
        }
        //判断是否有权限
        if (PermissionUtil.checkMediaPermission(requireContext(), mPermissionResultLauncher)) {
            hasPermission = true;
            loadMusic();
        }
    }

    /**
     * REPEAT wraps forward (for example, with 3 songs index 2 goes to 0). SHUFFLE picks a
     * different random index. REPEAT_ONE leaves curIndex alone, so the same song restarts.
     */
    private void onMusicNext() {
        if (mSongInfoBeanList == null || mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
            return;
        }
        if (curPlayStyle == REPEAT) {
            curIndex++;
            if (curIndex >= mSongInfoBeanList.size()) {
                curIndex = 0;
            }
        } else if (curPlayStyle == SHUFFLE) {
            curIndex = getRandomIndex();
        }
        playSong(true, mSongInfoBeanList.get(curIndex));
    }

    /**
     * Mirror of onMusicNext: in REPEAT mode, index 0 wraps to size - 1.
     */
    private void onMusicPrevious() {
        if (mSongInfoBeanList == null || mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
            return;
        }
        if (curPlayStyle == REPEAT) {
            curIndex--;
            if (curIndex < 0) {
                curIndex = mSongInfoBeanList.size() - 1;
            }
        } else if (curPlayStyle == SHUFFLE) {
            curIndex = getRandomIndex();
        }
        playSong(true, mSongInfoBeanList.get(curIndex));
    }

    /**
     * Cycles REPEAT → REPEAT_ONE → SHUFFLE → REPEAT, keeping the field, the tag and the icon in
     * step.
     */
    private void onMusicStyle() {
        if (mSongInfoBeanList == null || mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
            return;
        }
        int style = (int) binding.styleBtn.getTag();
        if (style == REPEAT) {
            curPlayStyle = REPEAT_ONE;
            binding.styleBtn.setTag(curPlayStyle);
            binding.styleBtn.setImageResource(R.mipmap.ic_repeat_one);
        } else if (style == REPEAT_ONE) {
            curPlayStyle = SHUFFLE;
            binding.styleBtn.setTag(curPlayStyle);
            binding.styleBtn.setImageResource(R.mipmap.ic_shuffle);
        } else {
            curPlayStyle = REPEAT;
            binding.styleBtn.setTag(curPlayStyle);
            binding.styleBtn.setImageResource(R.mipmap.ic_repeat);
        }
    }

    /**
     * A null list means songs were never loaded, so the permission flow is retried. An empty list
     * means a scan found nothing. Here ic_pause is shown while paused and ic_play while playing,
     * and the Visualizer is re-enabled on resume.
     */
    private void onMusicPlay() {
        if (mSongInfoBeanList == null) {
            checkMusicPermission();
            return;
        }
        if (mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
            return;
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                binding.musicPlay.setImageResource(R.mipmap.ic_pause);
                mMediaPlayer.pause();
            } else {
                binding.musicPlay.setImageResource(R.mipmap.ic_play);
                visualizer.setEnabled(true);
                mMediaPlayer.start();
            }
        }
    }

    /**
     * Observable.just evaluates getRealHeight on the calling thread. Only building the blurred
     * backdrop runs on the io scheduler before the dialog is shown.
     */
    private void showMusicAnimDialog() {
        addDisposable(Observable.just(mControlListener.getRealHeight())
                .map(value -> BlurUtils.getBackDrawable(requireActivity(), value, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                    PickAnimDialog.newInstance(curMusicStyleIndex, mMusicEntryList, drawable)
                            .show(getChildFragmentManager(), "musicAnim");
                }, throwable -> Toaster.showToast(getString(R.string.unknown_fail)))
        );
    }

    /**
     * The loading cover stays up until the cache or the network path hides it. Model and soft tag
     * are fetched from the listener only if either is still empty.
     */
    private void getMusicAnim() {
        showLoading();
        if ((TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft)) && mControlListener != null) {
            mModel = mControlListener.getDeviceModel();
            mSoft = mControlListener.getSoftTag();
        }
        // fromCallable reads mSoft at subscription time on the io thread. A missing file yields an
        // empty list, which falls through to the network request.
        addDisposable(Observable.fromCallable(() -> mSoft)
                .map(tag -> {
                    List<AnimEntry> entries = new ArrayList<>();
                    File file = FileUtils.getJsonFile("music" + mModel + tag);
                    if (file.exists() && file.isFile()) {
                        String result = FileUtils.getDataFromFile(file);
                        Type listType = new TypeToken<List<AnimEntry>>() {
                        }.getType();
                        entries.addAll(new Gson().fromJson(result, listType));
                    }
                    return entries;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data == null || data.isEmpty()) {
                        //文件不存在，则去网络上读取
                        getMusicAnimFormNet();
                        return;
                    }
                    hideLoading();
                    hideLoading();
                    mMusicEntryList = new ArrayList<>();
                    mPieList = new ArrayList<>();
                    mPieList.add(new AnimEntry(0, "more", ""));
                    // Split example: with total 6 and 10 entries, the pie gets "more" plus entries
                    // 0–4 and the dialog gets entries 5–9. With fewer than total entries,
                    // everything goes on the pie and the overflow list stays empty, so tapping
                    // "more" only shows a toast.
                    int total = binding.musicPie.getTotal();
                    if (data.size() < total) {
                        mPieList.addAll(data);
                    } else {
                        mMusicEntryList.clear();
                        mMusicEntryList.addAll(data.subList(total - 1, data.size()));
                        mPieList.addAll(data.subList(0, total - 1));
                    }
                    binding.musicPie.setData(mPieList);
                }, throwable -> getMusicAnimFormNet())
        );
    }

    /**
     * Queries by language tag, model and soft tag. On an empty response the lists are reset, but
     * the pie is not updated and nothing is cached.
     */
    private void getMusicAnimFormNet() {
        String code = IHApplication.getInstance().getLanguageTag();
        addDisposable(HttpClient.getHttpService().getMusicAnimList(code, mModel, mSoft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<AnimEntry>>() {
                    @Override
                    protected void onSuccess(List<AnimEntry> data) {
                        hideLoading();
                        mMusicEntryList = new ArrayList<>();
                        mPieList = new ArrayList<>();
                        mPieList.add(new AnimEntry(0, "more", ""));
                        int total = binding.musicPie.getTotal();
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        //将数据存到本地文件中
                        saveMusicAnimToFile(data);
                        if (data.size() < total) {
                            mPieList.addAll(data);
                        } else {
                            mMusicEntryList.clear();
                            mMusicEntryList.addAll(data.subList(total - 1, data.size()));
                            mPieList.addAll(data.subList(0, total - 1));
                        }
                        binding.musicPie.setData(mPieList);
                    }
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_animation_failed));
                })
        );
    }

    /**
     * Writes to the same file name that getMusicAnim reads, so later loads can skip the network.
     * The write result and any error are ignored.
     */
    private void saveMusicAnimToFile(List<AnimEntry> data) {
        addDisposable(Observable.just(data)
                .map(entries -> {
                    String result = new Gson().toJson(entries);
                    return FileUtils.saveDataToFile(FileUtils.getJsonFile("music" + mModel + mSoft), result);
                }).subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {

                }, throwable -> {

                })
        );
    }

    /**
     * Releases the player and both audio effects tied to its session before the base class tears
     * down.
     */
    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
        }
        if (mEqualizer != null) {
            mEqualizer.release();
            mEqualizer = null;
        }
        super.onDestroy();
    }

    /**
     * Public so other code can stop playback. Disabling the Visualizer stops the slider and
     * frequency updates.
     */
    public void pauseMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            binding.musicPlay.setImageResource(R.mipmap.ic_pause);
            visualizer.setEnabled(false);
            mMediaPlayer.pause();
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().cover(binding.getRoot());
    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    /**
     * mOldSong only affects the song position if this runs before scanMusic compares paths.
     */
    @Override
    protected void freshViewStates() {
        if (mControlListener != null) {
            int brightness = mControlListener.getBrightness();
            binding.musicLight.setBrightness(brightness);
            mOldSong = mControlListener.getSong();
        }
    }

    /**
     * Same null and empty handling as onMusicPlay. The dialog opens with curIndex highlighted.
     */
    private void showMusicDialog() {
        if (mSongInfoBeanList == null) {
            checkMusicPermission();
            return;
        }
        if (mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
            return;
        }
        addDisposable(Observable.just(mControlListener.getRealHeight())
                .map(value -> BlurUtils.getBackDrawable(requireActivity(), value, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                    PickSongDialog.newInstance(curIndex, mSongInfoBeanList, drawable)
                            .show(getChildFragmentManager(), "music");
                }, throwable -> Toaster.showToast(getString(R.string.unknown_fail)))
        );
    }

    /**
     * For animations, the chosen index is remembered so the dialog can highlight it next time. For
     * songs, the bounds check drops out-of-range indices and a valid pick starts playing at once.
     */
    @Override
    public void onAnimSelected(boolean animLz, int selectIndex) {
        if (animLz) {
            if (mMusicEntryList != null && mMusicEntryList.size() > selectIndex) {
                AnimEntry animEntry = mMusicEntryList.get(selectIndex);
                if (mControlListener != null && animEntry.isUsable()) {
                    curMusicStyleIndex = selectIndex;
                    mControlListener.setMusicStyle(animEntry);
                }
            }
        } else if (selectIndex >= 0 && selectIndex < mSongInfoBeanList.size()) {
            curIndex = selectIndex;
            playSong(true, mSongInfoBeanList.get(curIndex));
        }
    }

    /**
     * initMedia must run first because playSong, which is called after the scan, uses the new
     * player and Visualizer.
     */
    private void loadMusic() {
        //初始化多媒体
        initMedia();
        //扫描歌曲
        scanMusic();
    }

    /**
     * Earlier instances are released before new ones are built, so a repeated loadMusic does not
     * keep old audio sessions. The Visualizer uses the largest capture size, half the maximum
     * capture rate, and FFT capture only (waveform off, FFT on).
     */
    private void initMedia() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
        }
        if (mEqualizer != null) {
            mEqualizer.release();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        //设置多媒体频谱显示
        visualizer = new Visualizer(mMediaPlayer.getAudioSessionId());
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        //添加监听，获取音频频谱
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                try {
                    // Only prepared, active playback updates the UI. The position is clamped
                    // because the Slider rejects values above valueTo; for example, if valueTo
                    // falls back to 100, a position of 5000 is shown as 100.
                    if (!isPrepared || mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                        return;
                    }
                    int currentPosition = mMediaPlayer.getCurrentPosition();
                    float progress = Math.min(currentPosition, binding.musicSlider.getValueTo());
                    binding.musicSlider.setValue(progress);
                    binding.musicStartTime.setText(MusicUtils.formatTime(currentPosition));
                    if (mControlListener != null) {
                        mControlListener.setFrequency(bytes);
                    }
                } catch (Exception e) {
                    // Any exception in the callback is swallowed, so a failed update does not stop
                    // later captures.
                    e.fillInStackTrace();
                }
            }
        }, Visualizer.getMaxCaptureRate() >> 1, false, true);
        //多媒体播放结束回调
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
            if (this.mMediaPlayer == null) {
                this.mMediaPlayer = mediaPlayer;
            }
            if (curPlayStyle == REPEAT) {
                curIndex++;
                if (curIndex >= mSongInfoBeanList.size()) {
                    curIndex = 0;
                }
            } else if (curPlayStyle == SHUFFLE) {
                curIndex = getRandomIndex();
            }
            playSong(true, mSongInfoBeanList.get(curIndex));
        });
        mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            if (this.mMediaPlayer == null) {
                this.mMediaPlayer = mediaPlayer;
            }
            isPrepared = true;
        });
        mMediaPlayer.setOnSeekCompleteListener(mediaPlayer -> {
            if (this.mMediaPlayer == null) {
                this.mMediaPlayer = mediaPlayer;
            }
            isPrepared = true;
        });
        // The equalizer attaches at priority 0 to the same audio session as the player.
        mEqualizer = new Equalizer(0, mMediaPlayer.getAudioSessionId());
        //启用均衡控制调整音效
        mEqualizer.setEnabled(true);
    }

    /**
     * With 0 or 1 songs, the current index is returned. Otherwise it redraws until the result
     * differs; for example, with 3 songs and curIndex 1, the result is 0 or 2.
     */
    private int getRandomIndex() {
        // 少于两首歌时无法选出不同的歌曲
        if (mSongInfoBeanList.size() < 2) {
            return curIndex;
        }
        int random;
        do {
            random = (int) (Math.random() * mSongInfoBeanList.size());
        } while (random == curIndex);
        return random;
    }

    /**
     * needPlay is false only after a scan, which loads a song without starting it. prepare() is
     * synchronous and runs on the calling thread.
     */
    private void playSong(boolean needPlay, SongInfoBean songInfoBean) {
        isPrepared = false;
        binding.musicName.setText(songInfoBean.getSong());
        binding.musicSinger.setText(songInfoBean.getSinger());
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(songInfoBean.getPath());
            mMediaPlayer.prepare();
            if (needPlay) {
                binding.musicPlay.setImageResource(R.mipmap.ic_play);
                visualizer.setEnabled(true);
                mMediaPlayer.start();
            }
            int duration = mMediaPlayer.getDuration();
            // A negative duration is replaced with 100 so the slider still gets a positive range.
            if (duration < 0) {
                duration = 100;
            }
            // valueTo is set before the value is reset to 0 so that 0 lies inside the new range.
            binding.musicSlider.setValueTo(duration);
            binding.musicSlider.setValue(0);
            binding.musicEndTime.setText(MusicUtils.formatTime(duration));
            binding.musicStartTime.setText(R.string.default_start_time);

            //同步数据
            if (mControlListener != null) {
                // Sends the path to the listener, so the same song can be matched as mOldSong
                // later.
                mControlListener.setSong(songInfoBean.getPath());
            }
        } catch (IOException e) {
            e.fillInStackTrace();
            // On a read failure the player stays reset, and the UI shows the paused icon with the
            // Visualizer off.
            binding.musicPlay.setImageResource(R.mipmap.ic_pause);
            visualizer.setEnabled(false);
            Toaster.showToast(getString(R.string.read_local_music_error));
        }
    }

    /**
     * The song query runs on the io thread. curIndex moves to the entry matching mOldSong, or
     * keeps its old value if none matches.
     */
    private void scanMusic() {
        addDisposable(Observable.create(emitter -> {
                    List<SongInfoBean> songInfoBeanArrayList = MusicUtils.getMusicData(requireContext());
                    if (!TextUtils.isEmpty(mOldSong)) {
                        for (int i = 0; i < songInfoBeanArrayList.size(); i++) {
                            if (songInfoBeanArrayList.get(i).getPath().equals(mOldSong)) {
                                curIndex = i;
                                break;
                            }
                        }
                    }
                    emitter.onNext(songInfoBeanArrayList);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The same list instance is reused and refilled, so later scans replace its
                    // contents.
                    if (mSongInfoBeanList == null) {
                        mSongInfoBeanList = new ArrayList<>();
                    }
                    mSongInfoBeanList.clear();
                    mSongInfoBeanList.addAll((List<SongInfoBean>) data);
                    if (mSongInfoBeanList.isEmpty()) {
                        Toaster.showToast(getString(R.string.no_music));
                        return;
                    }
                    // Clamps a stale index; for example, with 5 songs an index of 7 becomes 0.
                    if (curIndex >= mSongInfoBeanList.size()) curIndex = 0;
                    playSong(false, mSongInfoBeanList.get(curIndex));
                }, throwable -> Toaster.showLongToast(getString(R.string.read_local_music_error)))
        );
    }
}
