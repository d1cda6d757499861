/*
 * Shows the DIY entries saved for the current device in the local database, and lets the user
 * select one, edit one or add a new one. freshViewStates reads the device id and model from
 * mControlListener and loads the list only while it is empty. freshDIYData queries the entries by
 * parent id on an io thread, then refills mList on the main thread; the adapter holds mList by
 * reference. Selecting a row unchecks the row at mCurIndex, checks the tapped one and passes the
 * bean to the listener. Edit and add open DIYEditActivity with REQUEST_CODE, and a RESULT_OK reply
 * reloads the list.
 */
package com.bravomex.illumihome.device.control.diy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentDIYBinding;
import com.bravomex.illumihome.db.DIYInfoBeanDao;
import com.bravomex.illumihome.device.control.fragment.BaseControlFragment;
import com.bravomex.illumihome.device.control.model.DIYInfoBean;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DIYFragment extends BaseControlFragment {

    public static DIYFragment newInstance() {
        return new DIYFragment();
    }

    private FragmentDIYBinding binding;

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        // The binding stays set until releaseBinding nulls it, and onInitialize and
        // initLoadingHelper read it, so they depend on this having run first.
        binding = FragmentDIYBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private List<DIYInfoBean> mList;
    private DIYAdapter mAdapter;

    @Override
    protected void onInitialize() {
        // This list is handed to the adapter by reference, so later loads clear and refill it
        // instead of assigning a new list.
        mList = new ArrayList<>();
        binding.diyList.setHasFixedSize(true);
        binding.diyList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.diyList.addItemDecoration(new SingleItemDecoration());
        mAdapter = new DIYAdapter(mList);
        binding.diyList.setAdapter(mAdapter);
        mAdapter.setOnItemListener(new DIYAdapter.OnDIYItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                // mCurIndex starts at 0, so the first selection also unchecks row 0; the size
                // guard skips a stale index left over after a reload shrank the list.
                if (mList.size() > mCurIndex) {
                    mList.get(mCurIndex).setChecked(false);
                    // The position doubles as the change payload, so an adapter that reads
                    // payloads can rebind the row partly instead of fully.
                    mAdapter.notifyItemChanged(mCurIndex, mCurIndex);
                }
                // For example, tapping pos 2 in a three-entry list checks row 2, stores 2 in
                // mCurIndex and sends that bean to the listener.
                if (mList.size() > pos) {
                    mList.get(pos).setChecked(true);
                    mAdapter.notifyItemChanged(pos, pos);
                    mCurIndex = pos;
                    if (mControlListener != null) {
                        mControlListener.setDiyId(mList.get(pos));
                    }
                }
            }

            @Override
            public void onEditClicked(int pos) {
                if (mList == null || mList.size() <= pos) {
                    return;
                }
                // mSoft is assigned only here and in onAddClicked, so the first edit or add always
                // fetches the device details from the listener.
                if (TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft)) {
                    if (mControlListener != null) {
                        mModel = mControlListener.getDeviceModel();
                        mSoft = mControlListener.getSoftTag();
                        hasMic = mControlListener.isMicDevice();
                        isIllusion = mControlListener.isIllusionDevice();
                    }
                }
                // Editing passes true with the entry's own id, while adding passes false with the
                // device id mId.
                DIYEditActivity.startDIYActivity(DIYFragment.this, true, mList.get(pos).getId(), mModel, mSoft, hasMic, isIllusion, REQUEST_CODE);
            }

            @Override
            public void onAddClicked() {
                if (TextUtils.isEmpty(mModel) || TextUtils.isEmpty(mSoft)) {
                    if (mControlListener != null) {
                        mModel = mControlListener.getDeviceModel();
                        mSoft = mControlListener.getSoftTag();
                        hasMic = mControlListener.isMicDevice();
                        isIllusion = mControlListener.isIllusionDevice();
                    }
                }
                DIYEditActivity.startDIYActivity(DIYFragment.this, false, mId, mModel, mSoft, hasMic, isIllusion, REQUEST_CODE);
            }
        });
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(binding.diyList);
    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    private String mModel;
    private String mSoft;
    /**
     * Device id taken from the listener; the load uses it as the ParentId filter.
     */
    private long mId;
    /**
     * Index of the row that was last checked by a tap.
     */
    private int mCurIndex;

    private boolean hasMic = false;
    private boolean isIllusion = false;

    @Override
    protected void freshViewStates() {
        if (mControlListener != null) {
            mId = mControlListener.getBleDeviceId();
            mModel = mControlListener.getDeviceModel();
            // The load runs only while the list is empty, so repeated refreshes do not query
            // again; after an edit, the reload comes from onActivityResult.
            if (mList == null || mList.isEmpty()) {
                freshDIYData();
            }
        }
    }

    /**
     * Shared by the edit and add launches and matched in onActivityResult.
     */
    private final static int REQUEST_CODE = 656;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            freshDIYData();
        }
    }

    private void freshDIYData() {
        showLoading();
        addDisposable(Observable.just(mId)
                .map(id -> {
                    List<DIYInfoBean> list = IHApplication.getInstance().getDaoSession().getDIYInfoBeanDao().queryBuilder()
                            .where(DIYInfoBeanDao.Properties.ParentId.eq(id)).list();
                    if (list == null) {
                        list = new ArrayList<>();
                    } else {
                        // Every loaded bean is reset to unchecked, so no row shows as selected
                        // right after a load.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChecked(false);
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hideLoading();
                    // Refilling the same list on the main thread keeps the adapter pointing at the
                    // current data.
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }, error -> {
                    hideLoading();
                    // On failure the old entries stay on screen and only a toast is shown.
                    Toaster.showToast(getString(R.string.read_diy_info_error));
                }));
    }
}
