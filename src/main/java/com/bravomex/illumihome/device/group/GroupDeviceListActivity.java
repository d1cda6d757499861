/*
 * Lets the user pick devices from a list passed in the intent and hands the edited list back to
 * the caller. init reads the "data" extra and wires the title and confirm buttons. It then sorts
 * the list off the main thread, and only when sorting ends (or fails) is mList built and the
 * RecyclerView set up. Each row click toggles that device and recomputes which rows stay
 * selectable: only devices matching the model and section total of the first checked device. The
 * confirm button returns mList under "data" with RESULT_OK.
 */
package com.bravomex.illumihome.device.group;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityGroupDeviceListBinding;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.widget.SingleItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceListActivity extends BaseActivity {

    private ActivityGroupDeviceListBinding binding;

    private ArrayList<DeviceInfoBean> mList;
    private GroupDeviceAdapter mAdapter;

    /**
     * The caller gets the edited list back under the same "data" key in its onActivityResult for
     * this requestCode.
     */
    public static void startGroupDeviceListActivity(Activity activity, ArrayList<DeviceInfoBean> list, int requestCode){
        Intent intent = new Intent(activity, GroupDeviceListActivity.class);
        intent.putParcelableArrayListExtra("data", list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityGroupDeviceListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Without the extra the screen closes at once and no result is set, so the caller sees the
        // default cancelled result.
        ArrayList<DeviceInfoBean> list = getIntent().getParcelableArrayListExtra("data");
        if(list == null){
            finish();
            return;
        }
        binding.titleLayout.titleTitle.setText(R.string.select_device);
        binding.titleLayout.titleBack.setOnClickListener(view -> finish());

        binding.groupSelectSureBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The whole list goes back with every device's checked and enable flags as toggled,
            // not only the checked devices.
            intent.putParcelableArrayListExtra("data", mList);
            setResult(RESULT_OK, intent);
            finish();
        });

        sortDevices(list);
    }

    private void sortDevices(List<DeviceInfoBean> list){
        showLoading();
        // Checked devices come before unchecked ones, and the enable flag is compared only when
        // both are unchecked. Example: checked A, unchecked-enabled B and unchecked-disabled C
        // sort as A, B, C. Any other pair compares equal.
        addDisposable(Observable.fromIterable(list).sorted((o1, o2) -> {
            if(o1.isChecked() && o2.isChecked()){
                return 0;
            }else if(o1.isChecked() && !o2.isChecked()){
                return -1;
            }else if(!o1.isChecked() && o2.isChecked()){
                return 1;
            }else if(o1.isEnable() && o2.isEnable()){
                return 0;
            }else if(o1.isEnable() && !o2.isEnable()){
                return -1;
            }else if(!o1.isEnable() && o2.isEnable()){
                return 1;
            }else{
                return 0;
            }
        }).toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(sortedList -> {
            hideLoading();
            mList = new ArrayList<>(sortedList);
            initRecyclerView();
        }, throwable -> {
            hideLoading();
            mList = new ArrayList<>(list);
            initRecyclerView();
        }));
    }

    private void initRecyclerView(){
        binding.groupDeviceList.setHasFixedSize(true);
        binding.groupDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.groupDeviceList.addItemDecoration(new SingleItemDecoration());
        // The adapter is given mList itself, so the flag changes made in the click handler appear
        // once it is notified.
        mAdapter = new GroupDeviceAdapter(true, mList);
        binding.groupDeviceList.setAdapter(mAdapter);
        mAdapter.setOnListItemClickListener(position -> {
            boolean isChecked = mList.get(position).isChecked();
            mList.get(position).setChecked(!isChecked);

            String refModel = "";
            int refSectionTotal = 0;
            // The reference is the first item still checked in list order, which need not be the
            // one just clicked.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    refModel = mList.get(i).getModel();
                    refSectionTotal = mList.get(i).getSectionTotal();
                    break;
                }
            }
            // An empty refModel means nothing is checked any more: every device is re-enabled.
            for(int i = 0; i < mList.size(); i++){
                if(TextUtils.isEmpty(refModel)){
                    mList.get(i).setEnable(true);
                    mList.get(i).setChecked(false);
                }else{
                    // Example: if the first checked device has model "X" and section total 4, a
                    // model-X device with section total 3 is disabled.
                    if(mList.get(i).getModel().equals(refModel) && mList.get(i).getSectionTotal() == refSectionTotal){
                        mList.get(i).setEnable(true);
                    }else{
                        mList.get(i).setEnable(false);
                        // Unchecking disabled devices keeps every checked device compatible with
                        // the reference.
                        if(mList.get(i).isChecked()){
                            mList.get(i).setChecked(false);
                        }
                    }
                }
            }
            // A full refresh is used because a single click can change the enable state of any
            // row.
            mAdapter.notifyDataSetChanged();
        });
    }


}
