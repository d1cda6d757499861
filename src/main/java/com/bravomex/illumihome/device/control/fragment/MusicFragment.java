/*
 * Plays audio files found on the device through one MediaPlayer, with a circular seek bar, a time
 * label, brightness control and forwarding of the current song and spectrum data to
 * mControlListener. onInitialize wires throttled button clicks and requests media permission. Once
 * permission is granted, loadMusic creates the player, Visualizer and Equalizer on one audio
 * session, and scanMusic lists songs on an io thread. The remembered or first song is then
 * prepared without starting it. Next, previous, track completion and dialog picks all set curIndex
 * and call playSong. The isPrepared flag keeps seek-bar writes from clashing with progress
 * updates.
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

import com.jakewharton.rxbinding3.view.RxView;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.databinding.FragmentMusicBinding;
import com.bravomex.illumihome.device.control.dialog.BasicBlurListDialog;
import com.bravomex.illumihome.device.control.dialog.PickSongDialog;
import com.bravomex.illumihome.device.control.model.SongInfoBean;
import com.bravomex.illumihome.utils.MusicUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.utils.image.BlurUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MusicFragment extends BaseControlFragment implements BasicBlurListDialog.OnAnimSelectListener {

    private FragmentMusicBinding binding;

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    /**
     * The style values cycle 1→2→3→1 and are also stored as the style button's tag. REPEAT steps
     * through the list and wraps around. REPEAT_ONE leaves curIndex unchanged, so the same song
     * replays. SHUFFLE picks a random index that differs from the current one.
     */
    private static final int REPEAT = 1;//放音乐单次播放，循环播放
    private static final int REPEAT_ONE = 2;//循环播放当前
    private static final int SHUFFLE = 3;//随机播放
    private Visualizer visualizer;//放音乐api，获取音频数据，并绑定
    private int curPlayStyle;//放音乐的播放方式
    /**
     * Position in mSongInfoBeanList. It is set by navigation, by dialog picks and by scanMusic
     * when the remembered path is found.
     */
    private int curIndex = 0;
    /**
     * Formatted length of the current song, shown as the right half of the "position/duration"
     * label.
     */
    private String mMusicDuration = "00:00";

    /**
     * Path reported by mControlListener in freshViewStates. scanMusic matches it against the
     * scanned paths to restore curIndex.
     */
    private String mOldSong;

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return null;
    }

    /**
     * Acts only while playing. Disabling the visualizer also stops the FFT callbacks, so the seek
     * bar and time label stop updating. The button shows ic_pause while paused and ic_play while
     * playing.
     */
    public void pauseMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            binding.musicPlay.setImageResource(R.mipmap.ic_pause);
            visualizer.setEnabled(false);
            mMediaPlayer.pause();
        }
    }

    @Override
    protected View getRoot(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        binding = FragmentMusicBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    private ActivityResultLauncher<String[]> mPermissionResultLauncher;

    private MediaPlayer mMediaPlayer;
    private android.media.audiofx.Equalizer mEqualizer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must be registered here, before the fragment starts. A single denied
        // permission shows a toast and leaves hasPermission false. An empty result map counts as
        // granted, because the loop never runs.
        mPermissionResultLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    for (Boolean isGrant : result.values()) {
                        if (!isGrant) {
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
        // The tag must hold an int before onMusicStyle casts getTag() to int.
        curPlayStyle = REPEAT;
        binding.styleBtn.setTag(curPlayStyle);
        //绑定进度条
        binding.circleSeekBar.setOnMusicSeekChangeListener((progress) -> {
            // Seeking is allowed only while prepared and playing. isPrepared is cleared before
            // seekTo so the FFT callback stops overwriting the bar until the seek-complete
            // listener sets it true again.
            if (isPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                isPrepared = false;
                mMediaPlayer.seekTo(progress);
                binding.musicTime.setText(String.format("%s/%s", MusicUtils.formatTime(progress), mMusicDuration));
            }
        });
        binding.musicLight.setOnBrightnessChangeListener(brightness -> {
            if (mControlListener != null) {
                mControlListener.setBrightness(brightness);
            }
        });
        //播放和暂停
        addDisposable(RxView.clicks(binding.musicPlay)
                              .throttleFirst(500L, TimeUnit.MILLISECONDS)
                              .subscribe(unit -> onMusicPlay()));
        //上一首
        addDisposable(RxView.clicks(binding.skipPreviousBtn)
                              .throttleFirst(500L, TimeUnit.MILLISECONDS)
                              .subscribe(unit -> onMusicPrevious()));
        //下一首
        addDisposable(RxView.clicks(binding.skipNextBtn)
                              .throttleFirst(500L, TimeUnit.MILLISECONDS)
                              .subscribe(unit -> onMusicNext()));
        //歌单列表
        addDisposable(RxView.clicks(binding.menuBtn)
                              .throttleFirst(500L, TimeUnit.MILLISECONDS)
                              .subscribe(unit -> showMusicDialog()));

        // Like the other buttons, taps within 500 ms of the last accepted tap are dropped. Each
        // subscription goes to addDisposable.
        addDisposable(RxView.clicks(binding.styleBtn)
                              .throttleFirst(500L, TimeUnit.MILLISECONDS)
                              .subscribe(unit -> onMusicStyle()));
        //设置音乐模式：音量键控制音乐音量
        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        checkMusicPermission();
    }

    private boolean hasPermission = false;

    /**
     * Once permission is known, later calls skip the check and rescan. When the check returns
     * false, loading happens only later, through the launcher callback registered in onCreate.
     */
    private void checkMusicPermission() {
        if (hasPermission) {
            loadMusic();
        } else if (PermissionUtil.checkMediaPermission(requireContext(), mPermissionResultLauncher)) {
            hasPermission = true;
            loadMusic();
        }
    }

    private void onMusicNext() {
        if (mSongInfoBeanList == null || mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
        } else {
            // The && short-circuits, so curIndex is incremented only in REPEAT. REPEAT_ONE keeps
            // the index and restarts the same song. Example with 3 songs: curIndex 2 becomes 3,
            // which is ≥ 3, so it wraps to 0.
            if (curPlayStyle == REPEAT && (++curIndex) >= mSongInfoBeanList.size()) {
                curIndex = 0;//到最后一首点下一首回到第一首
            } else if (curPlayStyle == SHUFFLE) curIndex = getRandomIndex();

            playSong(true, mSongInfoBeanList.get(curIndex));
        }
    }

    private void onMusicPrevious() {
        if (mSongInfoBeanList == null || mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
        } else {
            // Mirror of onMusicNext: in REPEAT, curIndex 0 becomes -1 and wraps to size-1.
            // REPEAT_ONE replays the current index.
            if (curPlayStyle == REPEAT && (--curIndex) < 0) {
                curIndex = mSongInfoBeanList.size() - 1;
            } else if (curPlayStyle == SHUFFLE) curIndex = getRandomIndex();

            playSong(true, mSongInfoBeanList.get(curIndex));
        }
    }

    private void onMusicStyle() {
        if (mSongInfoBeanList == null || mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
        } else {
            // The next style is taken from the button's tag, not from curPlayStyle. Both are
            // updated together in every branch. With no songs, the style cannot change.
            int curStyle = (int) binding.styleBtn.getTag();
            if (curStyle == REPEAT) {
                curPlayStyle = REPEAT_ONE;
                binding.styleBtn.setTag(curPlayStyle);
                binding.styleBtn.setImageResource(R.mipmap.ic_repeat_one);
            } else if (curStyle == REPEAT_ONE) {
                curPlayStyle = SHUFFLE;
                binding.styleBtn.setTag(curPlayStyle);
                binding.styleBtn.setImageResource(R.mipmap.ic_shuffle);
            } else {
                curPlayStyle = REPEAT;
                binding.styleBtn.setTag(curPlayStyle);
                binding.styleBtn.setImageResource(R.mipmap.ic_repeat);
            }
        }
    }

    private void onMusicPlay() {
        // A null list means no scan has run yet, usually because permission was missing, so the
        // permission check is retried. Nothing happens if the player was never created.
        if (mSongInfoBeanList == null) {
            checkMusicPermission();
        } else if (mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
        } else {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    binding.musicPlay.setImageResource(R.mipmap.ic_pause);
                    mMediaPlayer.pause();
                } else {
                    binding.musicPlay.setImageResource(R.mipmap.ic_play);
                    // Resuming re-enables the visualizer so progress and spectrum updates start
                    // again.
                    visualizer.setEnabled(true);
                    mMediaPlayer.start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player and both audio effects are released here. They were created once in initMedia
        // and share its audio session.
        if (mMediaPlayer != null) mMediaPlayer.release();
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

    @Override
    protected void releaseBinding() {
        // The completion listener checks for a null binding, so track-end events after this point
        // do nothing.
        binding = null;
    }

    @Override
    protected void freshViewStates() {
        if (mControlListener != null) {
            // Restores the brightness slider from the listener. The stored song path is only used
            // by the next scanMusic.
            int brightness = mControlListener.getBrightness();
            binding.musicLight.setBrightness(brightness);
            mOldSong = mControlListener.getSong();
        }
    }


    private void showMusicDialog() {
        if (mSongInfoBeanList == null) {
            checkMusicPermission();
        } else if (mSongInfoBeanList.isEmpty()) {
            Toaster.showToast(getString(R.string.no_music));
        } else {
            // The blurred backdrop is built on an io thread from the listener's real height. The
            // song picker is then shown on the main thread, and any failure shows the unknown_fail
            // toast. The chosen position comes back through onAnimSelected.
            addDisposable(Observable.just(mControlListener.getRealHeight())
                                  .map(height -> BlurUtils.getBackDrawable(requireActivity(), height, false))
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(dialog -> PickSongDialog.newInstance(curIndex,
                                                                                  mSongInfoBeanList,
                                                                                  dialog)
                                          .show(getChildFragmentManager(), "music"), throwable -> Toaster.showToast(
                                          getString(R.string.unknown_fail))));
        }
    }

    @Override
    public void onAnimSelected(boolean saveMode, int pos) {
        // Positions outside the current list are ignored.
        if (pos >= 0 && pos < mSongInfoBeanList.size()) {
            curIndex = pos;
            playSong(true, mSongInfoBeanList.get(pos));
        }
    }

    private ArrayList<SongInfoBean> mSongInfoBeanList;

    /*------------music-----------------------------------------------------------*/
    private void loadMusic() {
        // The player is created only once. Each call rescans and replaces the song list.
        if (mMediaPlayer == null) initMedia();
        scanMusic();
    }

    /**
     * Cleared before every prepare or seek and set again by the prepared and seek-complete
     * listeners. While false, neither the FFT callback nor the seek-bar listener touches playback
     * position.
     */
    private boolean isPrepared = false;//解决设置进度条时mediaPlay状态回滚问题

    private void initMedia() {
        mMediaPlayer = new MediaPlayer();
        // The Visualizer and Equalizer attach to this player's session id, so they only see this
        // player's audio.
        visualizer = new Visualizer(mMediaPlayer.getAudioSessionId());
        visualizer.setEnabled(false);//先关闭可视化效果

        // getCaptureSizeRange returns {min, max}; index 1 picks the largest capture size.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                // The FFT callback is used as a progress timer: each capture moves the seek bar,
                // updates the time label and forwards the FFT bytes. Exceptions, such as a null
                // binding after the view is gone, are swallowed.
                try {
                    if (isPrepared && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        int nowTime = mMediaPlayer.getCurrentPosition();
                        binding.circleSeekBar.setSeek(nowTime);
                        binding.musicTime.setText(String.format("%s/%s", MusicUtils.formatTime(nowTime), mMusicDuration));
                        if (mControlListener != null) {
                            mControlListener.setFrequency(bytes);
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }, Visualizer.getMaxCaptureRate() >> 1, false, true);

        // Uses the same index rules as onMusicNext, so REPEAT_ONE replays the finished song.
        // Returns early once the view binding has been released.
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
            if (mMediaPlayer == null) mMediaPlayer = mediaPlayer;
            if (binding == null) return;
            if (curPlayStyle == REPEAT && (++curIndex) >= mSongInfoBeanList.size()) {
                curIndex = 0;//到最后一首点下一首回到第一首
            } else if (curPlayStyle == SHUFFLE) curIndex = getRandomIndex();

            playSong(true, mSongInfoBeanList.get(curIndex));
        });

        mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            if (mMediaPlayer == null) mMediaPlayer = mediaPlayer;
            isPrepared = true;
        });

        mMediaPlayer.setOnSeekCompleteListener(mediaPlayer -> {
            if (mMediaPlayer == null) mMediaPlayer = mediaPlayer;
            isPrepared = true;
        });

        //创建均衡控制器
        mEqualizer = new Equalizer(0, mMediaPlayer.getAudioSessionId());
        // Priority 0, enabled with the device's default band settings.
        mEqualizer.setEnabled(true); //启动均衡控制效果
    }

    /**
     * Math.random() is in [0,1), so with 4 songs the result is 0..3. The loop retries until it
     * differs from curIndex. With fewer than two songs, no different index exists, so it returns
     * 0.
     */
    private int getRandomIndex() {
        //只有一首歌时无法选出不同的下标
        if (mSongInfoBeanList.size() < 2) return 0;
        int next;
        do {
            next = (int) (Math.random() * mSongInfoBeanList.size());
        } while (next == curIndex);

        return next;
    }

    /*----------media control------------------------------*/
    //设置当前播到的歌曲
    private void playSong(boolean isPlay, SongInfoBean bean) {
        // Cleared so progress updates and seeks ignore the player while it is reset and prepared
        // for the new source.
        isPrepared = false;//autoNext + next (set index) must false
        binding.musicName.setText(bean.getSong());
        binding.musicSinger.setText(bean.getSinger());
        try {
            // reset() returns the player to its idle state so setDataSource can be called again.
            // prepare() is synchronous on the calling thread.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(bean.getPath());
            mMediaPlayer.prepare();
            // scanMusic passes false: the song is loaded and its duration shown, but playback and
            // the visualizer stay off and the play icon is left unchanged.
            if (isPlay) {
                binding.musicPlay.setImageResource(R.mipmap.ic_play);
                visualizer.setEnabled(true);//绑定并开启可视化效果
                mMediaPlayer.start();
            }

            int duration = mMediaPlayer.getDuration();
            // The duration is in milliseconds, so seek-bar progress values are milliseconds and
            // are passed straight to seekTo.
            binding.circleSeekBar.setMax(duration);
            binding.circleSeekBar.setSeek(0);
            mMusicDuration = MusicUtils.formatTime(duration);
            binding.musicTime.setText(String.format("00:00/%s", mMusicDuration));
            // The path reported here is what freshViewStates later reads back as mOldSong.
            if (mControlListener != null) mControlListener.setSong(bean.getPath());
        } catch (IOException e) {
            e.fillInStackTrace();
            Toaster.showToast(getString(R.string.read_local_music_error));
        }
    }

    /*----------get data in background and show first one------------------------------*/

    private void scanMusic() {
        addDisposable(
                io.reactivex.Observable.create(emitter -> {
                    // Runs on an io thread. curIndex is set from the first entry whose path equals
                    // mOldSong. If nothing matches, the old index is kept.
                    List<SongInfoBean> dataList = MusicUtils.getMusicData(requireContext());
                    if (!TextUtils.isEmpty(mOldSong)) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getPath().equals(mOldSong)) {
                                curIndex = i;
                                break;
                            }
                        }
                    }
                    emitter.onNext(dataList);
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataList -> {
                            if (mSongInfoBeanList == null) mSongInfoBeanList = new ArrayList<>();
                            mSongInfoBeanList.clear();
                            mSongInfoBeanList.addAll((List<SongInfoBean>) dataList);
                            // Clamps a stale index; for example, index 5 with 3 songs becomes 0.
                            // The selected song is then prepared but not started. An empty list
                            // prepares nothing.
                            if (curIndex >= mSongInfoBeanList.size()) curIndex = 0;
                            if (!mSongInfoBeanList.isEmpty()) playSong(false, mSongInfoBeanList.get(curIndex));
                        }, throwable -> Toaster.showLongToast(getString(R.string.read_local_music_error))));

    }
}
