/*
 * Lets a user reset a password by email. One button requests a verification code for the typed
 * address, and the other validates email, code and new password before sending the reset request.
 * Both requests run on the io scheduler, deliver on the main thread, and are registered through
 * addDisposable. The code button stays disabled while a code request or the 60-second countdown is
 * running. A successful reset tells the host, captured in onAttach, to switch to the sign-in page.
 */
package com.bravomex.illumihome.mine.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding3.view.RxView;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.databinding.FragmentLosePasswordBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.HttpSuccess;
import com.bravomex.illumihome.utils.EncryptUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LosePasswordFragment extends BaseFragment {

    private FragmentLosePasswordBinding binding;

    /**
     * Host activity, set only when it implements LoginFragmentInterface, and cleared in onDetach.
     */
    private LoginFragmentInterface mLoginListener;

    public static LosePasswordFragment newInstance() {
        return new LosePasswordFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LoginFragmentInterface) {
            mLoginListener = ((LoginFragmentInterface) context);
        }
    }

    @Override
    public void onDetach() {
        // Listener and binding are dropped on detach so the fragment holds no reference to the
        // host or its views.
        mLoginListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentLosePasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Taps on the code button are throttled to the first one within 2000 ms, so a quick double tap
     * sends a single request.
     */
    @Override
    protected void onInitialize() {
        // 初始化事件
        addDisposable(RxView.clicks(binding.sendCodeBtn).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(unit -> sendCodeCheck()));
        binding.loseBtn.setOnClickListener(v -> resetPwdCheck());
    }

    @NonNull
    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(requireActivity());
    }

    /**
     * The only checks are that the trimmed email is non-empty and contains "@", so "a@" passes.
     * The button is disabled before the request so it can't be tapped again until sendCode or the
     * timer re-enables it.
     */
    private void sendCodeCheck() {
        String email = binding.loseEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toaster.showLongToast(getString(R.string.email_hint));
            binding.loseEmailEt.requestFocus();
            return;
        }
        if (!email.contains("@")) {
            Toaster.showLongToast(getString(R.string.input_right_email));
            binding.loseEmailEt.requestFocus();
            return;
        }
        binding.sendCodeBtn.setEnabled(false);
        sendCode(email);
    }

    /**
     * Checks run in the order email, code, password, repeat; the first failure shows a toast,
     * focuses that field and stops.
     */
    private void resetPwdCheck() {
        String email = binding.loseEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toaster.showLongToast(getString(R.string.email_hint));
            binding.loseEmailEt.requestFocus();
            return;
        }
        if (!email.contains("@")) {
            Toaster.showLongToast(getString(R.string.input_right_email));
            binding.loseEmailEt.requestFocus();
            return;
        }
        String code = binding.loseCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toaster.showLongToast(getString(R.string.verification_code_hint));
            binding.loseCodeEt.requestFocus();
            return;
        }
        String password = Objects.requireNonNull(binding.losePasswordEt.getText()).toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toaster.showLongToast(getString(R.string.password_hint));
            binding.losePasswordEt.requestFocus();
            return;
        }
        // Length is measured on the trimmed text: "abc12" (5 characters) and any 21-character
        // password are rejected, while 6 to 20 characters pass.
        if (password.length() < 6 || password.length() > 20) {
            Toaster.showLongToast(getString(R.string.password_error));
            binding.losePasswordEt.requestFocus();
            return;
        }
        // The repeat is trimmed too, so trailing spaces in either field don't cause a mismatch.
        String repeatPassword = Objects.requireNonNull(binding.loseRepeatPasswordEt.getText()).toString().trim();
        if (!repeatPassword.equals(password)) {
            Toaster.showLongToast(getString(R.string.two_different_password));
            binding.loseRepeatPasswordEt.requestFocus();
            return;
        }
        resetPassword(email, password, code);
    }

    /**
     * The email is sent AES-encrypted, the password as an MD5 hash, and the code as typed.
     */
    private void resetPassword(String email, String password, String code) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .resetPassword(EncryptUtils.encryptAES(email, "YOUR_AES_KEY"), EncryptUtils.encryptMD5(password), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        hideLoading();
                        // Success switches the host pager to the sign-in page; it does not sign
                        // the user in.
                        mLoginListener.gotoSignIn();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        hideLoading();
                        // Error code 1012 shows the account_no_exist message; every other error
                        // code shows the generic find_pwd_error message.
                        if (errorCode == 1012) {
                            Toaster.showLongToast(getString(R.string.account_no_exist));
                        } else {
                            Toaster.showLongToast(getString(R.string.find_pwd_error));
                        }
                    }
                }));
    }

    /**
     * Requests a code for the encrypted email. A 200 reply starts the countdown, which keeps the
     * button disabled; a non-200 reply or a failed call re-enables the button and shows the server
     * or exception message.
     */
    private void sendCode(String email) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getCode(EncryptUtils.encryptAES(email, "YOUR_AES_KEY"), "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading();
                    if (response.getCode() == 200) {
                        startTimer();
                    } else {
                        binding.sendCodeBtn.setEnabled(true);
                        Toaster.showToast(response.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    binding.sendCodeBtn.setEnabled(true);
                    Toaster.showToast(throwable.getMessage());
                }));
    }

    /**
     * Ticks once a second, 60 times: the first tick (aLong 0) shows "59S" and the last (aLong 59)
     * shows "0S". Completion or an error then re-enables the button and restores the obtain label.
     */
    private void startTimer() {
        //开启计时器
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> binding.sendCodeBtn.setText(String.format(Locale.getDefault(), "%dS", 59 - aLong)),
                        throwable -> {
                            binding.sendCodeBtn.setEnabled(true);
                            binding.sendCodeBtn.setText(R.string.obtain);
                        },
                        () -> {
                            binding.sendCodeBtn.setEnabled(true);
                            binding.sendCodeBtn.setText(R.string.obtain);
                        }));
    }

}
