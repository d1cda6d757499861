/*
 * Binds time_item_layout, whose root is itself a TextView with no named children, so the binding
 * only holds and returns that root. Unlike the other bindings, bind does no id lookups and cannot
 * fail for a missing child.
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
 * ViewBinding for the layout {@link R.layout#time_item_layout}.
 */
public final class TimeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TimeItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeItemLayoutBinding bind(@NonNull View rootView) {
    // Explicit null check despite @NonNull, so a null root fails here with the message "rootView"
    // rather than at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    return new TimeItemLayoutBinding((TextView) rootView);
  }
}
