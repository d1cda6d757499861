/*
 * Binds the single_input_box_layout tree, a LinearLayout root with an EditText and a TextView,
 * exposing the two children as final fields. inflate creates the tree, attaches it to the parent
 * only on request, and delegates to bind, which looks up input_et and then input_title and throws
 * a NullPointerException naming whichever is absent first.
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
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

/**
 * ViewBinding for the layout {@link R.layout#single_input_box_layout}.
 */
public final class SingleInputBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView inputTitle;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private SingleInputBoxLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEt,
      @NonNull TextView inputTitle) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.inputTitle = inputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleInputBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleInputBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_input_box_layout, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleInputBoxLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If input_et is missing, the block is left before input_title is looked up, so the error
    // names input_et even when both are absent.
    missingId: {
      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, even
      // though both children were found.
      return new SingleInputBoxLayoutBinding((LinearLayout) rootView, inputEt, inputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
