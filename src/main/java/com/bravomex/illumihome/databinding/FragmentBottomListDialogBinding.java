/*
 * Wraps a bottom list dialog layout: a LinearLayout root with a title, a close button and a
 * RecyclerView. inflate builds the view unattached, adds it to a parent when requested, then binds
 * it. bind resolves bottom_list, bottom_list_close and bottom_list_title in that order and throws,
 * naming the first one it cannot find.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class FragmentBottomListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final ImageButton bottomListClose;

  @NonNull
  public final TextView bottomListTitle;

  /**
   * Private; bind supplies the three views after checking each one.
   */
  private FragmentBottomListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomList, @NonNull ImageButton bottomListClose,
      @NonNull TextView bottomListTitle) {
    this.rootView = rootView;
    this.bottomList = bottomList;
    this.bottomListClose = bottomListClose;
    this.bottomListTitle = bottomListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the dialog root, not the parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.fragment_bottom_list_dialog, parent, false);
    // Requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomListDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // The three lookups share one id variable, so a break can report whichever one failed. For
    // example, bottom_list_close is reported when only the close button is missing.
    missingId: {
      id = R.id.bottom_list;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.bottom_list_close;
      ImageButton bottomListClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomListClose == null) {
        break missingId;
      }

      id = R.id.bottom_list_title;
      TextView bottomListTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomListTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentBottomListDialogBinding((LinearLayout) rootView, bottomList,
          bottomListClose, bottomListTitle);
    }
    // Builds the message from the resource name of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
