/*
 * Base fragment for pages that show a list of devices. It inflates a RecyclerView, attaches the
 * adapter the subclass returns, and calls initData to load it. Page-scroll and brightness requests
 * go to a host implementing OnDeviceFragmentListener: the parent fragment when nested, otherwise
 * the activity. Every resume after the first calls onReVisible. OK results from the group and
 * device screens reload the data. deleteLocalData removes the stored control, DIY and timing rows
 * tied to one device id.
 */
package com.bravomex.illumihome.device.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentDeviceListBinding;
import com.bravomex.illumihome.db.ControlInfoBeanDao;
import com.bravomex.illumihome.db.DIYInfoBeanDao;
import com.bravomex.illumihome.db.DeviceTimingBeanDao;
import com.bravomex.widget.loading.LoadingHelper;

public abstract class BasicDeviceListFragment extends BaseFragment {

    private FragmentDeviceListBinding binding;

    protected OnDeviceFragmentListener mDeviceFragmentListener;
    protected int curIndex = -1;
    /**
     * This stays false until the first onResume. Example: the first resume, right after setup,
     * only sets the flag, and returning from another screen later calls onReVisible.
     */
    private boolean isInitialized = false;

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentDeviceListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        binding.deviceList.setHasFixedSize(true);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // getAdapter is called once here, and the list keeps that adapter from then on.
        binding.deviceList.setAdapter(getAdapter());
        initData();
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        // The loading overlay wraps the device list, so loading and error states cover the list
        // area.
        return LoadingHelper.getDefault().wrap(binding.deviceList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // OnDeviceFragmentListener.
        Fragment parent = getParentFragment();
        if(parent != null){
            mDeviceFragmentListener = (OnDeviceFragmentListener) parent;
        }else{
            mDeviceFragmentListener = (OnDeviceFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener turns later setPageStates and setDevicesLight calls into no-ops.
        // The view binding is also dropped once the fragment is detached.
        mDeviceFragmentListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isInitialized){
            onReVisible();
        }
        isInitialized = true;
    }

    protected abstract void initData();

    protected abstract RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter();

    protected abstract void onReVisible();

    protected void setPageStates(boolean scrollable){
        if(mDeviceFragmentListener != null){
            mDeviceFragmentListener.setPageScrollable(scrollable);
        }
    }

    protected void setDevicesLight(int progress){
        if(mDeviceFragmentListener != null){
            mDeviceFragmentListener.setDevicesLight(progress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the list. Cancelled results and unknown codes change nothing.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case DeviceFragment.GROUP_REQUEST_CODE:
                    initData();
                    break;
                case DeviceFragment.DEVICE_REQUEST_CODE:
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Three separate bulk deletes run, each matching ParentId to the given id. The device's own
     * record is not touched here.
     */
    protected void deleteLocalData(long id){
        IHApplication.getInstance().getDaoSession().getControlInfoBeanDao().queryBuilder()
                .where(ControlInfoBeanDao.Properties.ParentId.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        IHApplication.getInstance().getDaoSession().getDIYInfoBeanDao().queryBuilder()
                .where(DIYInfoBeanDao.Properties.ParentId.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        IHApplication.getInstance().getDaoSession().getDeviceTimingBeanDao().queryBuilder()
                .where(DeviceTimingBeanDao.Properties.ParentId.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    protected abstract void onConnectResult(int result);
    protected abstract void setSwitchStatus(int index);
    protected abstract void onDisconnected(int deviceIndex);
}
