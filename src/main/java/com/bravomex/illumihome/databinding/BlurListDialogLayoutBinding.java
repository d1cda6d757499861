/*
 * Binds blur_list_dialog_layout, whose root is a FrameLayout, to typed references for its
 * background image, close button and FadeRecyclerView list. inflate loads the layout and delegates
 * to bind. bind resolves the three children by id in turn and fails fast with a
 * NullPointerException naming the first one it cannot find. The resulting instance keeps the root
 * and children fixed for its lifetime.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.widget.FadeRecyclerView;

public final class BlurListDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogBackground;

  @NonNull
  public final ImageButton dialogClose;

  @NonNull
  public final FadeRecyclerView dialogList;

  private BlurListDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogBackground, @NonNull ImageButton dialogClose,
      @NonNull FadeRecyclerView dialogList) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.dialogClose = dialogClose;
    this.dialogList = dialogList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blur_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurListDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_background;
      ImageView dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageButton dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_list;
      FadeRecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, else the cast throws ClassCastException.
      return new BlurListDialogLayoutBinding((FrameLayout) rootView, dialogBackground, dialogClose,
          dialogList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
