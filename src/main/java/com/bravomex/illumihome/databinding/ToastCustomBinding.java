/*
 * Binds toast_custom, whose root is a TextView with no separate child. bind checks the root for
 * null and stores that same view twice, once as the root and once as toastCustomTv.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;

/**
 * ViewBinding for the layout {@link R.layout#toast_custom}.
 */
public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toastCustomTv;

  private ToastCustomBinding(@NonNull TextView rootView, @NonNull TextView toastCustomTv) {
    this.rootView = rootView;
    this.toastCustomTv = toastCustomTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    // Rejects null up front with the message "rootView", even though the parameter is @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // toastCustomTv is the root view itself, not a descendant, so getRoot() and toastCustomTv
    // refer to the same object; setting text on either changes the one TextView.
    TextView toastCustomTv = (TextView) rootView;

    // A root that is not a TextView throws ClassCastException at the cast above, before this
    // constructor runs.
    return new ToastCustomBinding((TextView) rootView, toastCustomTv);
  }
}
