/*
 * Gives typed access to an input box: a LinearLayout root holding an EditText found under
 * input_edit and a TextView found under send_text. The inflate overloads pass the root to bind.
 * bind looks up both children and builds the object, or throws an exception naming the missing ID.
 * Other bindings also call bind on their include roots.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;

public final class InputBoxLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView sendText;

  public InputBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputContainer, @NonNull EditText inputEdit,
      @NonNull TextView sendText) {
    // bind passes the same LinearLayout for this and inputContainer, so both fields refer to one
    // view.
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.inputEdit = inputEdit;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the box gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the box's LinearLayout root, which bind casts at once.
    View root = inflater.inflate(R.layout.input_box_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBoxLayoutBinding bind(@NonNull View rootView) {
    // the root layout is itself the input container
    LinearLayout inputContainer = (LinearLayout) rootView;
    // The cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException first.
    int id;
    missingId: {
      id = R.id.input_edit;
      // View.findViewById also checks rootView itself and returns null if nothing has this ID.
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      // The one cast LinearLayout is passed as both the root and the container.
      return new InputBoxLayoutBinding(inputContainer, inputContainer, inputEdit,
          sendText);
    }
    // The failing ID's resource name, such as one ending in id/send_text, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
