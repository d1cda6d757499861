/*
 * Wraps bottom_list_item_layout, whose root view is itself a CheckedTextView with no children to
 * look up. bind casts the root once and stores it in both rootView and bottomItem. Both fields
 * therefore point to the same view, and getRoot and bottomItem are interchangeable.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;

public final class BottomListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView bottomItem;

  private BottomListItemLayoutBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView bottomItem) {
    this.rootView = rootView;
    this.bottomItem = bottomItem;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListItemLayoutBinding bind(@NonNull View rootView) {
    // Without this guard, a null root would cast without error and end up stored in both non-null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CheckedTextView.
    CheckedTextView bottomItem = (CheckedTextView) rootView;

    return new BottomListItemLayoutBinding((CheckedTextView) rootView, bottomItem);
  }
}
