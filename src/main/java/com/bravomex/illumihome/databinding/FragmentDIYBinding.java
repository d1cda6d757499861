/*
 * Wraps the DIY screen layout: a LinearLayout holding one RecyclerView. inflate builds it
 * detached, optionally adds it to a parent, and calls bind. bind fails with the resource name if
 * diy_list is absent.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class FragmentDIYBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView diyList;

  /**
   * Private; bind constructs it only once diy_list is found.
   */
  private FragmentDIYBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView diyList) {
    this.rootView = rootView;
    this.diyList = diyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDIYBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDIYBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the screen root itself for bind.
    View root = inflater.inflate(R.layout.fragment_d_i_y, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDIYBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // With a single lookup, diy_list is the only id that can be reported.
    missingId: {
      id = R.id.diy_list;
      RecyclerView diyList = ViewBindings.findChildViewById(rootView, id);
      if (diyList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentDIYBinding((LinearLayout) rootView, diyList);
    }
    // Builds the message from the resource name of diy_list when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
