/*
 * Common base for the app's activities: it applies the window styling, builds the content from the
 * subclass's root view, then calls init. It also owns an RxJava disposable container that is
 * cleared on destroy, a lazily made loading overlay, and shared handling of failed requests, where
 * code 1005 sends the user to login. The AutoSize hooks make every subclass scale from the screen
 * width.
 */
package com.bravomex.illumihome.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {
    private CompositeDisposable mCompositeDisposable;
    private LoadingHelper.Holder mHolder;

    protected abstract View getRoot();

    protected abstract void init();

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // Window styling runs before super.onCreate and before any content is set.
        setStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(getRoot());
        // init runs only after the content view is set, so subclasses can reach their views there.
        init();
    }

    /**
     * The container is made on first use, and anything added is disposed when the activity is
     * destroyed.
     */
    protected void addDisposable(Disposable disposable) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(disposable);
    }

    private void disposableAll() {
        CompositeDisposable compositeDisposable = this.mCompositeDisposable;
        if (compositeDisposable != null) {
            // clear disposes everything held; the field is then nulled so a later add starts a
            // fresh container.
            compositeDisposable.clear();
            this.mCompositeDisposable = null;
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        disposableAll();
        super.onDestroy();
    }

    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(this);
    }

    /**
     * The overlay wraps this activity on the first call. Errors from wrapping or showing are
     * swallowed, so a failed overlay does not crash the caller.
     */
    public void showLoading() {
        try {
            if (this.mHolder == null) {
                this.mHolder = initLoadingHelper();
            }
            this.mHolder.onLoading();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Also creates the holder if needed, so calling it before showLoading is allowed.
     */
    public void hideLoading() {
        try {
            if (this.mHolder == null) {
                this.mHolder = initLoadingHelper();
            }
            this.mHolder.onFinish();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Code 1005 opens the login screen. Every other code shows the generic bad-request toast,
     * which is also the fallback if opening login throws.
     */
    public void onRequestFailed(int code) {
        try {
            if (code == 1005) {
                gotoLogin();
            } else {
                Toaster.showToast(getString(R.string.bad_request));
            }
        } catch (Exception e) {
            e.fillInStackTrace();
            Toaster.showToast(getString(R.string.bad_request));
        }
    }

    protected void gotoLogin() {
        LoginActivity.startLoginActivity(this);
    }

    @Override // me.jessyan.autosize.internal.CustomAdapt
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override // me.jessyan.autosize.internal.CustomAdapt
    public float getSizeInDp() {
        // Returning 0 lets AutoSize use the globally configured design size instead of a
        // per-screen value.
        return 0.0f;
    }

    protected void setStatusBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Content draws under the transparent status bar. The navigation bar is opaque black.
        window.setNavigationBarColor(Color.BLACK);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
