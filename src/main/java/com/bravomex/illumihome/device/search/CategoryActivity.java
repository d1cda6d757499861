/*
 * Lists product models fetched from the HTTP service. A row tap or the search-all button checks
 * Bluetooth, permissions and location before opening BleSearchDeviceActivity with a model string.
 * That screen is started with REQUEST_CODE, and when it reports RESULT_OK this one also finishes
 * with RESULT_OK. hasPermission caches a granted permission, so later taps skip the check.
 */
package com.bravomex.illumihome.device.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityCategoryBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.mine.feedback.ProductTypeBean;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.PermissionUtil;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择产品类型
 */
public class CategoryActivity extends BaseActivity implements RemarkDialog.OnRemarkDialogListener {
    /**
     * Identifies the search screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 757;
    private ActivityCategoryBinding binding;
    private List<ProductTypeBean> mList;
    private CategoryAdapter mAdapter;
    private ActivityResultLauncher<String[]> mPermissionResultLauncher;

    private boolean hasPermission = false;

    public static void startCategoryActivity(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CategoryActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.product_model);
        //检查权限
        mPermissionResultLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // hasPermission is set only when every requested permission was granted. This
                    // callback does not start the search itself, so the user taps again
                    // afterwards.
                    for (Boolean value : result.values()) {
                        if (!value) {
                            Toaster.showToast(getString(R.string.default_permission_error));
                            return;
                        }
                    }
                    hasPermission = true;
                }
        );

        binding.categoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.categoryList.setHasFixedSize(true);
        binding.categoryList.addItemDecoration(new SingleItemDecoration());
        mList = new ArrayList<>();
        mAdapter = new CategoryAdapter(mList);
        binding.categoryList.setAdapter(mAdapter);
        // A tap passes that row's model as the search filter.
        mAdapter.setOnItemClickListener(position -> {
            checkBleState(mList.get(position).getModel());
        });
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.categorySearch.setOnClickListener(v -> {
            checkBleState("");
        });

        getModels();
    }

    //获取设备型号组
    private void getModels() {
        showLoading();
        addDisposable(HttpClient.getHttpService().getModels(0, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<ProductTypeBean>>() {
                    @Override
                    protected void onSuccess(List<ProductTypeBean> data) {
                        hideLoading();
                        // On success the shared list is replaced with the fetched models; on error
                        // the code goes to onRequestFailed.
                        mList.clear();
                        mList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code) {
                        hideLoading();
                        onRequestFailed(code);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the search screen means a device was saved there. It is passed on to this
        // screen's caller, and this screen closes as well.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void checkBleState(String productType) {
        // With Bluetooth off, only a toast is shown; nothing is requested or started.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Toaster.showLongToast(getString(R.string.ble_not_work));
            return;
        }

        String type = productType;
        // An empty type comes from the search-all button. All models are then joined with no
        // separator, and the search screen's substring test accepts any name found inside the
        // result; models BR-01B and BR-03 give BR-01BBR-03. If no models have loaded, type stays
        // empty and the search applies no model filter.
        if (TextUtils.isEmpty(type) && mList != null && !mList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mList.size(); i++) {
                builder.append(mList.get(i).getModel());
            }
            type = builder.toString();
        }

        if (hasPermission) {
            onPermissionChecked(type);
        } else {
            // When the utility returns true, the permission is cached and the search goes ahead at
            // once.
            if (PermissionUtil.checkBluetoothPermission(CategoryActivity.this, mPermissionResultLauncher)) {
                hasPermission = true;
                onPermissionChecked(type);
            }
        }
    }

    @Override
    public void onRemarkButtonClick(boolean isCancel) {
        // Any button other than Cancel on the location dialog opens the system location settings.
        if (!isCancel) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }

    private void onPermissionChecked(String productType) {
        // With location services off, a dialog is shown instead; its buttons are handled in
        // onRemarkButtonClick.
        if (CommonUtils.isLocServiceEnable(this)) {
            BleSearchDeviceActivity.startBleSearchActivity(CategoryActivity.this, productType, REQUEST_CODE);
        } else {
            RemarkDialog remarkDialog = RemarkDialog.newInstance(getString(R.string.ble_location_first), true);
            remarkDialog.show(getSupportFragmentManager(), "location");
        }
    }
}
