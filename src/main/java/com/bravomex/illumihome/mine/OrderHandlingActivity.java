/*
 * Submits an order number and an email for order handling. The submit handler trims both fields
 * and requires a non-empty order number, a non-empty email and an email containing "@". It stops
 * at the first failure with a toast and puts focus on that field. The help entry opens a separate
 * order help screen. A valid pair is sent to the server on the io scheduler; success shows a toast
 * and closes the screen, and failure is passed to the base class handler.
 */
package com.bravomex.illumihome.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityOrderHandlingBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.mine.feedback.OrderHelpActivity;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单处理
 */
public class OrderHandlingActivity extends BaseActivity {

    private ActivityOrderHandlingBinding binding;

    public static void startOrderHandlingActivity(Context context) {
        Intent intent = new Intent(context, OrderHandlingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        binding = ActivityOrderHandlingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.order_handling);
        binding.titleLayout.titleBack.setOnClickListener(view -> finish());
        binding.orderHelp.setOnClickListener((v) -> {
            Intent intent = new Intent(OrderHandlingActivity.this, OrderHelpActivity.class);
            startActivity(intent);
        });
        binding.orderSubmitBtn.setOnClickListener(view -> {
            String orderNum = binding.orderNumEt.getText().toString().trim();
            if (TextUtils.isEmpty(orderNum)) {
                Toaster.showLongToast(getString(R.string.order_number_hint));
                binding.orderNumEt.requestFocus();
                return;
            }
            String email = binding.emailEt.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                Toaster.showLongToast(getString(R.string.email_hint));
                binding.emailEt.requestFocus();
                return;
            }
            // Only the presence of "@" is checked, so "a@b" passes and "ab" is rejected.
            if (!email.contains("@")) {
                Toaster.showLongToast(getString(R.string.input_right_email));
                binding.emailEt.requestFocus();
                return;
            }
            orderHandling(orderNum, email);
        });
    }


    /**
     * showLoading here is matched by hideLoading in both callbacks, so the indicator clears
     * whether the request succeeds or fails.
     */
    private void orderHandling(String orderNum, String email) {
        showLoading();
        addDisposable(HttpClient.getHttpService().orderHandling(orderNum, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                               @Override
                               protected void onSuccess(String s) {
                                   hideLoading();
                                   Toaster.showToast(getString(R.string.wait_handling));
                                   finish();
                               }
                           }
                        , new HttpError() {
                            @Override
                            protected void onRequestError(int code) {
                                hideLoading();
                                // Reports the error code through the base class.
                                onRequestFailed(code);
                            }
                        }));
    }
}
