/*
 * Signs a user in with email and password, and adds a verification-code step when the login call
 * returns error code 1026. The code field group starts hidden; that error reveals it and starts
 * the countdown, and from then on signInCheck also requires a code. A successful login saves the
 * token, user id and user record before the host is told through onLoginResult(true). Code
 * requests and the countdown follow the same pattern as the reset page, with "3" as the request
 * argument.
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
import com.bravomex.illumihome.databinding.FragmentSignInBinding;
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

public class SignInFragment extends BaseFragment {

    private FragmentSignInBinding binding;

    /**
     * Host activity, set only when it implements LoginFragmentInterface, and cleared in onDetach.
     */
    private LoginFragmentInterface mLoginListener;

    public static SignInFragment newInstance() {
        return new SignInFragment();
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
        binding = FragmentSignInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The code group starts hidden, so the first sign-in attempt does not ask for a code.
     */
    @Override
    protected void onInitialize() {
        // 初始化事件
        binding.signInCodeGroup.setVisibility(View.GONE);
        // Throttled to the first tap within 2000 ms.
        addDisposable(RxView.clicks(binding.signInCodeBtn).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(unit -> sendCodeCheck()));
        binding.signInBtn.setOnClickListener(v -> signInCheck());
        // These links only switch the host's pager and depend on mLoginListener having been set in
        // onAttach.
        binding.gotoSignUp.setOnClickListener(v -> mLoginListener.gotoSignUp());
        binding.gotoLosePassword.setOnClickListener(v -> mLoginListener.gotoResetPassword());
    }

    @NonNull
    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(requireActivity());
    }

    /**
     * Same checks as on the reset page: the trimmed email must be non-empty and contain "@". The
     * button is disabled before the request is sent.
     */
    private void sendCodeCheck() {
        String email = binding.signInEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toaster.showLongToast(getString(R.string.email_hint));
            binding.signInEmailEt.requestFocus();
            return;
        }
        if (!email.contains("@")) {
            Toaster.showLongToast(getString(R.string.input_right_email));
            binding.signInEmailEt.requestFocus();
            return;
        }
        binding.signInCodeBtn.setEnabled(false);
        sendCode(email);
    }

    private void signInCheck() {
        String email = binding.signInEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toaster.showLongToast(getString(R.string.email_hint));
            binding.signInEmailEt.requestFocus();
            return;
        }
        if (!email.contains("@")) {
            Toaster.showLongToast(getString(R.string.input_right_email));
            binding.signInEmailEt.requestFocus();
            return;
        }
        String code = binding.signInCodeEt.getText().toString().trim();
        // A code is required only while the code group is visible; while it is hidden, an empty
        // code is passed on to signIn.
        if (binding.signInCodeGroup.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            Toaster.showLongToast(getString(R.string.verification_code_hint));
            binding.signInCodeEt.requestFocus();
            return;
        }
        String password = Objects.requireNonNull(binding.signInPasswordEt.getText()).toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toaster.showLongToast(getString(R.string.password_hint));
            binding.signInPasswordEt.requestFocus();
            return;
        }
        // Requires 6 to 20 characters after trimming, the same rule as the reset page.
        if (password.length() < 6 || password.length() > 20) {
            Toaster.showLongToast(getString(R.string.password_error));
            binding.signInPasswordEt.requestFocus();
            return;
        }
        signIn(email, password, code);
    }

    /**
     * Sends the AES-encrypted email, the MD5-hashed password, the string "android", the app UUID,
     * the code, the stored fcmToken (empty when none is saved) and the device country code.
     */
    private void signIn(String email, String password, String code) {
        showLoading();
        String fcmToken = SPUtils.getInstance().getString("fcmToken", "");
        String countryCode = CommonUtils.getDeviceCountryCode(getContext());
        addDisposable(HttpClient.getHttpService()
                .userLogin(EncryptUtils.encryptAES(email, "YOUR_AES_KEY"), EncryptUtils.encryptMD5(password),
                        "android", IHApplication.getInstance().getUUID(), code, fcmToken, countryCode)
                .map(response -> {
                    // This map runs on the io scheduler, so the token, userId and user record are
                    // saved off the main thread, before the subscriber sees success.
                    if (response.getCode() == 200 && response.getData() != null) {
                        UserInfoBean userInfoBean = response.getData();
                        // The plain typed email is put on the bean before insertOrReplace writes
                        // it, replacing any row with the same key.
                        userInfoBean.setAccount(email);
                        SPUtils.getInstance().put("token", userInfoBean.getToken());
                        SPUtils.getInstance().put("userId", userInfoBean.getId());
                        IHApplication.getInstance().getDaoSession().getUserInfoBeanDao().insertOrReplace(userInfoBean);
                        return true;
                    } else {
                        // A non-200 reply or null data becomes a RequestException carrying the
                        // server code and message, which sends it to the error handler below
                        // instead of the success path.
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    hideLoading();
                    // Only a saved successful login reaches this point, so this fragment always
                    // reports true.
                    mLoginListener.onLoginResult(true);
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int errorCode) {
                        hideLoading();
                        // 1026 reveals the code entry and runs the countdown with the code button
                        // disabled, so the next signInCheck asks for a code. 1003 and 1012 have
                        // their own messages, and every other code shows the generic sign-in
                        // error.
                        if (errorCode == 1026) {
                            binding.signInCodeGroup.setVisibility(View.VISIBLE);
                            binding.signInCodeBtn.setEnabled(false);
                            startTimer();
                        } else if (errorCode == 1003) {
                            Toaster.showLongToast(getString(R.string.email_or_pwd_error));
                        } else if (errorCode == 1012) {
                            Toaster.showLongToast(getString(R.string.account_no_exist));
                        } else {
                            Toaster.showLongToast(getString(R.string.sign_in_error));
                        }
                    }
                }));
    }

    /**
     * Same flow as the reset page's code request, with "3" as the second argument.
     */
    private void sendCode(String email) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getCode(EncryptUtils.encryptAES(email, "YOUR_AES_KEY"), "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading();
                    if (response.getCode() == 200) {
                        startTimer();
                    } else {
                        binding.signInCodeBtn.setEnabled(true);
                        Toaster.showToast(response.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    binding.signInCodeBtn.setEnabled(true);
                    Toaster.showToast(throwable.getMessage());
                }));
    }

    /**
     * Sixty ticks count "59S" down to "0S"; on completion or error the button is enabled again and
     * shows the obtain label.
     */
    private void startTimer() {
        //开启计时器
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> binding.signInCodeBtn.setText(String.format(Locale.getDefault(), "%dS", 59 - aLong)),
                        throwable -> {
                            binding.signInCodeBtn.setEnabled(true);
                            binding.signInCodeBtn.setText(R.string.obtain);
                        },
                        () -> {
                            binding.signInCodeBtn.setEnabled(true);
                            binding.signInCodeBtn.setText(R.string.obtain);
                        }));
    }

}
