/*
 * Lets the user change the password. The submit handler checks, in order, that the old password is
 * present and 6 to 20 characters after trimming, that the new one passes the same checks, and that
 * the confirmation equals it. It stops at the first failure with a toast and puts focus on that
 * field. Both passwords are then passed through EncryptUtils.encryptMD5 and sent to the server.
 * Success shows a toast and closes the screen, and failure goes to the base class handler.
 */
package com.bravomex.illumihome.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityModifyPasswordBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.utils.EncryptUtils;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    private ActivityModifyPasswordBinding binding;

    public static void startModifyPasswordActivity(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        binding = ActivityModifyPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.update_password);
        binding.titleLayout.titleBack.setOnClickListener(view -> finish());
        binding.passwordSubmitBtn.setOnClickListener(view -> {
            String old = binding.oldPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(old)) {
                Toaster.showLongToast(getString(R.string.old_password_hint));
                binding.oldPasswordEt.requestFocus();
                return;
            }
            // Length counts the trimmed text, so "  abcde  " is 5 characters and is rejected.
            if (old.length() < 6 || old.length() > 20) {
                Toaster.showLongToast(getString(R.string.password_error));
                binding.oldPasswordEt.requestFocus();
                return;
            }
            String newPsd = binding.newPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(newPsd)) {
                Toaster.showLongToast(getString(R.string.new_password_hint));
                binding.newPasswordEt.requestFocus();
                return;
            }
            if (newPsd.length() < 6 || newPsd.length() > 20) {
                Toaster.showLongToast(getString(R.string.password_error));
                binding.newPasswordEt.requestFocus();
                return;
            }
            String newPsdAgain = binding.newPasswordAgainEt.getText().toString().trim();
            // No separate empty check is needed: newPsd is already non-empty, so an empty
            // confirmation fails this comparison.
            if (!newPsdAgain.equals(newPsd)) {
                Toaster.showLongToast(getString(R.string.two_different_password));
                binding.newPasswordAgainEt.requestFocus();
                return;
            }
            modifyPassword(EncryptUtils.encryptMD5(old), EncryptUtils.encryptMD5(newPsd));
        });
    }

    /**
     * Receives the already hashed values; showLoading is paired with hideLoading in both
     * callbacks, so the indicator clears either way.
     */
    private void modifyPassword(String old, String newPsd) {
        showLoading();
        addDisposable(HttpClient.getHttpService().modifyPassword(old, newPsd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                               @Override
                               protected void onSuccess(String s) {
                                   hideLoading();
                                   Toaster.showToast(getString(R.string.modified));
                                   finish();
                               }
                           }
                        , new HttpError() {
                            @Override
                            protected void onRequestError(int code) {
                                hideLoading();
                                // Hands the error code to the base class to report.
                                onRequestFailed(code);
                            }
                        }));
    }
}
