/*
 * Wraps the placeholder layout, whose root is a single TextView with no children looked up.
 * inflate creates it, and bind checks for null and casts. EmptyViewHolder inflates this same
 * layout directly.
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

public final class ListEmptyViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as TextView, so callers can set its text directly.
   */
  @NonNull
  private final TextView rootView;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private ListEmptyViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself instead of the parent.
    View root = inflater.inflate(R.layout.list_empty_view, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyViewBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TextView.
    return new ListEmptyViewBinding((TextView) rootView);
  }
}
