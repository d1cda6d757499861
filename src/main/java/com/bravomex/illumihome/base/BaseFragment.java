/*
 * Common base for the app's fragments: the subclass supplies its view, and onInitialize runs once,
 * at the first onResume, rather than at view creation. Like the activity base, it holds an RxJava
 * disposable container cleared in onDestroy, a loading overlay made lazily by the subclass's
 * initLoadingHelper, and routing of failed requests where code 1005 leads to login. AutoSize
 * scales it from the screen width.
 */
package com.bravomex.illumihome.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseFragment extends Fragment implements CustomAdapt {
    private CompositeDisposable mCompositeDisposable;
    private LoadingHelper.Holder mHolder;
    /**
     * Once it turns false it stays false for the life of this fragment instance, so onInitialize
     * is not repeated when the view is recreated or the fragment resumes again.
     */
    private boolean isFirstVisible = true;

    protected abstract View getRoot(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * May throw. showLoading and hideLoading catch the failure and skip the overlay, then try
     * creation again on the next call because the holder stays null.
     */
    protected abstract LoadingHelper.Holder initLoadingHelper() throws Exception;

    protected abstract void onInitialize();

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getRoot(inflater, container);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (this.isFirstVisible) {
            this.isFirstVisible = false;
            onInitialize();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        disposableAll();
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(disposable);
    }

    private void disposableAll() {
        CompositeDisposable compositeDisposable = this.mCompositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            this.mCompositeDisposable = null;
        }
    }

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

    public void onRequestFailed(int code) {
        // The overlay is hidden before the error is handled, so callers need not hide it
        // themselves.
        hideLoading();
        if (code == 1005) {
            gotoLogin();
        } else {
            Toaster.showToast(getString(R.string.bad_request));
        }
    }

    protected void gotoLogin() {
        // A detached fragment has no context, and then nothing happens.
        if (getContext() != null) {
            LoginActivity.startLoginActivity(getContext());
        }
    }

    @Override // me.jessyan.autosize.internal.CustomAdapt
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override // me.jessyan.autosize.internal.CustomAdapt
    public float getSizeInDp() {
        return 0.0f;
    }
}
