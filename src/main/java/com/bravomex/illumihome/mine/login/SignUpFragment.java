/*
 * Sign-up form that checks its fields, asks the server to email a code, runs a 60-second countdown
 * on the code button, then registers. A successful registration stores token and userId in
 * SPUtils, writes the user row to the database, and reports success to the host. Every
 * subscription goes through addDisposable. binding is created in getRoot before onInitialize uses
 * it.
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
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.FragmentSignUpBinding;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpError;
import com.bravomex.illumihome.http.RequestException;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.illumihome.utils.EncryptUtils;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The second page of LoginActivity: an account made with the emailed code, then signed in as
 * SignInFragment does.
 */
public class SignUpFragment extends BaseFragment {

    private FragmentSignUpBinding binding;

    private LoginFragmentInterface mLoginListener;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    /**
     * The listener is set only when the host implements LoginFragmentInterface. Otherwise it stays
     * null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LoginFragmentInterface) {
            mLoginListener = ((LoginFragmentInterface) context);
        }
    }

    @Override
    public void onDetach() {
        // The listener is cleared before detaching so no callback reaches a host that is going
        // away.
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
        // Inflated without attaching; the base class places the returned root.
        binding = FragmentSignUpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        // 初始化事件
        addDisposable(RxView.clicks(binding.signUpCodeBtn).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(unit -> sendCodeCheck()));
        binding.signUpBtn.setOnClickListener(v -> signUpCheck());
        binding.gotoSignIn.setOnClickListener(v -> mLoginListener.gotoSignIn());
    }

    @NonNull
    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(requireActivity());
    }

    /**
     * Returns the trimmed email, or null after showing a toast and focusing the field. Only an "@"
     * is required, so "a@" passes.
     */
    private String checkedEmail() {
        String email = binding.signUpEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toaster.showLongToast(getString(R.string.email_hint));
            binding.signUpEmailEt.requestFocus();
            return null;
        }
        if (!email.contains("@")) {
            Toaster.showLongToast(getString(R.string.input_right_email));
            binding.signUpEmailEt.requestFocus();
            return null;
        }
        return email;
    }

    private void sendCodeCheck() {
        String email = checkedEmail();
        if (email == null) {
            return;
        }
        // The button stays disabled until sendCode's reply. It is re-enabled on failure, or when
        // the countdown ends on success.
        binding.signUpCodeBtn.setEnabled(false);
        sendCode(email);
    }

    /**
     * Checks fields in order: email, code, password, repeat. It stops at the first failure, with
     * that field's toast and focus.
     */
    private void signUpCheck() {
        String email = checkedEmail();
        if (email == null) {
            return;
        }
        String code = binding.signUpCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toaster.showLongToast(getString(R.string.verification_code_hint));
            binding.signUpCodeEt.requestFocus();
            return;
        }
        String password = Objects.requireNonNull(binding.signUpPasswordEt.getText()).toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toaster.showLongToast(getString(R.string.password_hint));
            binding.signUpPasswordEt.requestFocus();
            return;
        }
        // Bounds apply after trim: 6 to 20 characters pass, so "12345" fails and "123456" passes.
        if (password.length() < 6 || password.length() > 20) {
            Toaster.showLongToast(getString(R.string.password_error));
            binding.signUpPasswordEt.requestFocus();
            return;
        }
        String repeatPassword = Objects.requireNonNull(binding.signUpRepeatPasswordEt.getText()).toString().trim();
        // The repeat is trimmed the same way, so "abc123 " matches "abc123".
        if (!repeatPassword.equals(password)) {
            Toaster.showLongToast(getString(R.string.two_different_password));
            binding.signUpRepeatPasswordEt.requestFocus();
            return;
        }
        signUp(email, password, code);
    }

    private void signUp(String email, String password, String code) {
        // The email goes AES-encoded and the password as its MD5 through EncryptUtils. fcmToken
        // falls back to "" when none is stored.
        showLoading();
        String fcmToken = SPUtils.getInstance().getString("fcmToken", "");
        String countryCode = CommonUtils.getDeviceCountryCode(getContext());
        addDisposable(HttpClient.getHttpService()
                .userRegister(EncryptUtils.encryptAES(email, "YOUR_AES_KEY"), EncryptUtils.encryptMD5(password),
                        "android", IHApplication.getInstance().getUUID(), code, fcmToken, countryCode)
                .map(response -> {
                    // Stored as a sign-in stores it: the new account is signed in.
                    if (response.getCode() == 200 && response.getData() != null) {
                        UserInfoBean userInfoBean = response.getData();
                        userInfoBean.setAccount(email);
                        SPUtils.getInstance().put("token", userInfoBean.getToken());
                        SPUtils.getInstance().put("userId", userInfoBean.getId());
                        IHApplication.getInstance().getDaoSession().getUserInfoBeanDao().insertOrReplace(userInfoBean);
                        return true;
                    } else {
                        // A non-200 code or null data becomes a RequestException, which reaches
                        // the HttpError handler instead of the success path.
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    hideLoading();
                    mLoginListener.onLoginResult(true);
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        hideLoading();
                        // Every failure shows the same generic toast, whatever the error code.
                        Toaster.showLongToast(getString(R.string.unknown_fail));
                    }
                }));
    }

    private void sendCode(String email) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getCode(EncryptUtils.encryptAES(email, "YOUR_AES_KEY"), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading();
                    // On success the button stays disabled and the countdown starts.
                    if (response.getCode() == 200) {
                        startTimer();
                    } else {
                        binding.signUpCodeBtn.setEnabled(true);
                        Toaster.showToast(response.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    binding.signUpCodeBtn.setEnabled(true);
                    Toaster.showToast(throwable.getMessage());
                }));
    }

    /**
     * interval emits 0..59 one second apart, so the label reads "59S" after 1 s down to "0S" after
     * 60 s. Completion then restores the "obtain" text and re-enables the button.
     */
    private void startTimer() {
        //开启计时器
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> binding.signUpCodeBtn.setText(String.format(Locale.getDefault(), "%dS", 59 - aLong)),
                        throwable -> {
                            // An error also restores the button, so it never stays disabled.
                            binding.signUpCodeBtn.setEnabled(true);
                            binding.signUpCodeBtn.setText(R.string.obtain);
                        },
                        () -> {
                            binding.signUpCodeBtn.setEnabled(true);
                            binding.signUpCodeBtn.setText(R.string.obtain);
                        }));
    }

}
