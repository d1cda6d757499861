/*
 * Shows the scene page: brightness and speed sliders plus a pie menu of scene animations.
 * getSceneEntries reads entries from a local JSON cache file keyed by "scene" + model + soft tag.
 * When that read yields nothing or fails, getSceneEntriesFormNet fetches the entries from the
 * server and writes them back to the cache. In both paths slot 0 of the pie is a "more"
 * placeholder, the first entries fill the remaining slots, and any overflow goes to
 * mSceneEntryList, which PickAnimDialog shows when slot 0 is tapped. curSceneStyleIndex records
 * the dialog selection and is reset whenever a pie slot is picked.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentSceneBinding;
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
import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends BaseControlFragment implements BasicBlurListDialog.OnAnimSelectListener
{
    public static SceneFragment newInstance()
    {
        return new SceneFragment();
    }

    private FragmentSceneBinding binding;
    /**
     * Index 0 is the "more" placeholder, so a pie position is also the index into this list.
     */
    private List<AnimEntry> mPieList;
    /**
     * Entries that did not fit in the pie; left empty when every entry fits.
     */
    private ArrayList<AnimEntry> mSceneEntryList;
    /**
     * mModel and mSoft form both the cache file name and the query for the server request.
     */
    private String mModel;
    private String mSoft;

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container)
    {
        binding = FragmentSceneBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize()
    {
        binding.sceneLight.setOnBrightnessChangeListener(brightness ->
        {
            if (mControlListener != null)
            {
                mControlListener.setBrightness(brightness);
                // Refreshes the stored model on each brightness change.
                mModel = mControlListener.getDeviceModel();
            }
        });
        binding.menuView.setOnPieItemClickListener(position ->
        {
            // Position 0 is the "more" slot: it opens the overflow dialog, or shows a toast when
            // there is no overflow.
            if (position == 0)
            {
                if (mSceneEntryList == null || mSceneEntryList.isEmpty())
                    Toaster.showToast(getString(R.string.no_more_anim));
                else
                    showScenesDialog();
            }
            else
            {
                // An entry whose isUsable() is false is ignored.
                AnimEntry entry = mPieList.get(position);
                if (mControlListener != null && entry.isUsable())
                {
                    curSceneStyleIndex = -1; //如果通过圆盘选择了，就取消弹框的选择
                    mControlListener.setSceneStyle(entry);
                }
            }
        });
        binding.sceneSpeed.setOnSpeedChangeListener(speed ->
        {
            if (mControlListener != null) mControlListener.setSpeed(speed);
        });
        getSceneEntries();
    }

    @Override
    protected void releaseBinding()
    {
        binding = null;
    }

    /**
     * Index of the entry picked in the dialog, handed back to the dialog as its current selection;
     * -1 means nothing is picked there.
     */
    private int curSceneStyleIndex = -1;
    private void showScenesDialog()
    {
        // The backdrop is blurred on the io thread before the dialog opens on the main thread;
        // mControlListener is called without a null check here.
        addDisposable(Observable.just(mControlListener.getRealHeight())
                .map(bh -> BlurUtils.getBackDrawable(requireActivity(), bh, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(backdrop -> PickAnimDialog.newInstance(curSceneStyleIndex, mSceneEntryList, backdrop)
                                .show(getChildFragmentManager(), "scenes"),
                        e -> Toaster.showToast(getString(R.string.unknown_fail))));
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper()
    {
        // This overlay backs the showLoading and hideLoading calls made while entries are fetched.
        return LoadingHelper.getDefault().cover(binding.getRoot());
    }

    @Override
    protected void freshViewStates()
    {
        if (mControlListener != null)
        {
            int brightness = mControlListener.getBrightness();
            binding.sceneLight.setBrightness(brightness);
            int speed = mControlListener.getSpeed();
            binding.sceneSpeed.setSpeed(speed);
        }
    }

    private void getSceneEntries()
    {
        showLoading();
        // The model and soft tag are fetched from the listener only when one of them is still
        // empty and a listener exists.
        if ((TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft)) && mControlListener != null)
        {
            mModel = mControlListener.getDeviceModel();
            mSoft = mControlListener.getSoftTag();
        }
        // With a null tag, fromCallable fails under RxJava 2, which sends control to the error
        // handler and so to the network fetch.
        addDisposable(Observable.fromCallable(() -> mSoft)
                .map(tag ->
                {
                    List<AnimEntry> localEntries = new ArrayList<>();
                    // The same name is used by saveSceneEntriesToFile, so a network result is read
                    // back from here next time.
                    File localFile = FileUtils.getJsonFile("scene" + mModel + tag);
                    if (localFile.exists() && localFile.isFile())
                    {
                        String localJson = FileUtils.getDataFromFile(localFile);
                        TypeToken<List<AnimEntry>> localType = new TypeToken<List<AnimEntry>>() {};
                        List<AnimEntry> scenes = new Gson().fromJson(localJson, localType.getType());
                        localEntries.addAll(scenes);
                    }
                    return localEntries;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entries ->
                {
                    // An empty or failed local read falls through to the network, leaving the
                    // loading overlay up until that request finishes.
                    if (entries == null || entries.isEmpty()) getSceneEntriesFormNet();
                    else
                    {
                        hideLoading();
                        mSceneEntryList = new ArrayList<>();
                        mPieList = new ArrayList<>();
                        mPieList.add(new AnimEntry(0, "more", ""));
                        // Split example: with a total of 6 slots and 10 entries, the pie gets the
                        // placeholder plus entries 0 to 4 and the overflow gets entries 5 to 9;
                        // with 4 entries, all 4 go to the pie and the overflow stays empty.
                        int total = binding.menuView.getTotal();
                        if (!entries.isEmpty())
                        {
                            if (entries.size() < total)
                                mPieList.addAll(entries);
                            else
                            {
                                mSceneEntryList.clear();
                                mSceneEntryList.addAll(entries.subList(total - 1, entries.size()));
                                mPieList.addAll(entries.subList(0, total - 1));
                            }
                            binding.menuView.setData(mPieList);
                        }
                    }
                }, e -> getSceneEntriesFormNet()));
    }

    private void getSceneEntriesFormNet()
    {
        // The device language tag is sent with the model and soft tag so the server can return
        // entries for that language.
        String lagCode = IHApplication.getInstance().getLanguageTag();
        addDisposable(HttpClient.getHttpService().getSceneAnimList(lagCode, mModel, mSoft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<AnimEntry>>()
                {
                    @Override
                    protected void onSuccess(List<AnimEntry> data)
                    {
                        hideLoading();
                        mSceneEntryList = new ArrayList<>();
                        mPieList = new ArrayList<>();
                        mPieList.add(new AnimEntry(0, "more", ""));
                        int total = binding.menuView.getTotal();
                        // A null or empty response leaves the pie without new data and writes
                        // nothing to the cache.
                        if (data != null && !data.isEmpty())
                        {
                            // The full list is cached before it is split, so the next local read
                            // performs the same split.
                            saveSceneEntriesToFile(data);
                            if (data.size() < total)
                                mPieList.addAll(data);
                            else
                            {
                                mSceneEntryList.clear();
                                mSceneEntryList.addAll(data.subList(total - 1, data.size()));
                                mPieList.addAll(data.subList(0, total - 1));
                            }
                            binding.menuView.setData(mPieList);
                        }
                    }
                }, e ->
                {
                    // On failure the overlay is removed and a toast is shown, and the pie is left
                    // unchanged.
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_animation_failed));
                }));

    }

    /**
     * Writes on the io thread without observing the result; both the outcome and any error are
     * discarded. The file name uses mModel and mSoft as they are when the write runs.
     */
    private void saveSceneEntriesToFile(List<AnimEntry> entries)
    {
        addDisposable(Observable.just(entries)
                .map(en ->
                {
                    String json = new Gson().toJson(en);
                    return FileUtils.saveDataToFile(
                            FileUtils.getJsonFile("scene" + mModel + mSoft), json);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {}, e -> {}));
    }

    @Override
    public void onAnimSelected(boolean isChecked, int position)
    {
        // The position must fall inside the overflow list; when it does, it is stored so the next
        // dialog opens with that entry selected.
        if (mControlListener != null && mSceneEntryList != null &&
                position >= 0 && mSceneEntryList.size() > position)
        {
            curSceneStyleIndex = position;
            mControlListener.setSceneStyle(mSceneEntryList.get(position));
        }
    }
}
