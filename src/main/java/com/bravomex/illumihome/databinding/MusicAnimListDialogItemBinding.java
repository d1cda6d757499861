/*
 * Binds music_anim_list_dialog_item, whose root is a single CheckedTextView, so musicAnimItem and
 * getRoot return the same view. bind does no child lookup, only a null check and a cast.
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

public final class MusicAnimListDialogItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView musicAnimItem;

  private MusicAnimListDialogItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView musicAnimItem) {
    this.rootView = rootView;
    this.musicAnimItem = musicAnimItem;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicAnimListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicAnimListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true needs it non-null for
    // addView below.
    View root = inflater.inflate(R.layout.music_anim_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicAnimListDialogItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null view would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view other than a CheckedTextView throws ClassCastException here.
    CheckedTextView musicAnimItem = (CheckedTextView) rootView;

    return new MusicAnimListDialogItemBinding((CheckedTextView) rootView, musicAnimItem);
  }
}
