/*
 * Binds connect_failed_dialog, a LinearLayout holding three TextViews: connectFailedBtn,
 * connectFailedText and connectRestartBtn. inflate loads the layout and calls bind. bind finds
 * each child by id and throws a NullPointerException naming the first one absent. On success, the
 * binding keeps final references to the root and all three children.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ConnectFailedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectFailedBtn;

  @NonNull
  public final TextView connectFailedText;

  @NonNull
  public final TextView connectRestartBtn;

  private ConnectFailedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectFailedBtn, @NonNull TextView connectFailedText,
      @NonNull TextView connectRestartBtn) {
    this.rootView = rootView;
    this.connectFailedBtn = connectFailedBtn;
    this.connectFailedText = connectFailedText;
    this.connectRestartBtn = connectRestartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.connect_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectFailedDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connect_failed_btn;
      TextView connectFailedBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectFailedBtn == null) {
        break missingId;
      }

      id = R.id.connect_failed_text;
      TextView connectFailedText = ViewBindings.findChildViewById(rootView, id);
      if (connectFailedText == null) {
        break missingId;
      }

      id = R.id.connect_restart_btn;
      TextView connectRestartBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectRestartBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ConnectFailedDialogBinding((LinearLayout) rootView, connectFailedBtn,
          connectFailedText, connectRestartBtn);
    }
    // Reached only by a break, with id still set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
