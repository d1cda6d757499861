/*
 * Wraps a DIY list row rooted in a ConstraintLayout. It exposes color blocks, an edit button, name
 * and setting texts, and a checkable status. inflate creates the row detached, adds it to the
 * parent when asked, and delegates to bind. bind checks the five children in the order colors,
 * edit, name, setting, status. The first absent view ends the lookup and is reported by resource
 * name, so a partly bound instance is never returned.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ColorBlockView;

public final class DiyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorBlockView diyColors;

  @NonNull
  public final ImageButton diyEdit;

  @NonNull
  public final TextView diyName;

  @NonNull
  public final TextView diySetting;

  @NonNull
  public final CheckedTextView diyStatus;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DiyItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorBlockView diyColors, @NonNull ImageButton diyEdit, @NonNull TextView diyName,
      @NonNull TextView diySetting, @NonNull CheckedTextView diyStatus) {
    this.rootView = rootView;
    this.diyColors = diyColors;
    this.diyEdit = diyEdit;
    this.diyName = diyName;
    this.diySetting = diySetting;
    this.diyStatus = diyStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root that bind must receive; adding to the
    // parent happens separately below.
    View root = inflater.inflate(R.layout.diy_item_layout, parent, false);
    // parent must be non-null on this path, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiyItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // Order matters only for which id is reported. A row missing both diy_name and diy_status
    // reports diy_name.
    missingId: {
      id = R.id.diy_colors;
      ColorBlockView diyColors = ViewBindings.findChildViewById(rootView, id);
      if (diyColors == null) {
        break missingId;
      }

      id = R.id.diy_edit;
      ImageButton diyEdit = ViewBindings.findChildViewById(rootView, id);
      if (diyEdit == null) {
        break missingId;
      }

      id = R.id.diy_name;
      TextView diyName = ViewBindings.findChildViewById(rootView, id);
      if (diyName == null) {
        break missingId;
      }

      id = R.id.diy_setting;
      TextView diySetting = ViewBindings.findChildViewById(rootView, id);
      if (diySetting == null) {
        break missingId;
      }

      id = R.id.diy_status;
      // A view under diy_status that is not a CheckedTextView throws ClassCastException at this
      // assignment.
      CheckedTextView diyStatus = ViewBindings.findChildViewById(rootView, id);
      if (diyStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DiyItemLayoutBinding((ConstraintLayout) rootView, diyColors, diyEdit, diyName,
          diySetting, diyStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
