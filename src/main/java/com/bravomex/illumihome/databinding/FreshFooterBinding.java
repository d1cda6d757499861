/*
 * Holds typed references to the arrow, two line images, progress image and title of the
 * fresh_footer layout. inflate puts the layout straight into the given parent and passes that
 * parent to bind, so the parent becomes the root. bind requires all five children; if any is
 * absent, it throws and names the first missing id.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class FreshFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final ImageView srlClassicsLine1;

  @NonNull
  public final ImageView srlClassicsLine2;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  private FreshFooterBinding(@NonNull View rootView, @NonNull ImageView srlClassicsArrow,
      @NonNull ImageView srlClassicsLine1, @NonNull ImageView srlClassicsLine2,
      @NonNull ImageView srlClassicsProgress, @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsLine1 = srlClassicsLine1;
    this.srlClassicsLine2 = srlClassicsLine2;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent is both the attach target and the root handed to bind. A null
    // parent fails here with the name "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate, given a non-null root, attaches the inflated views to parent.
    // That is why bind can then find them as children of parent.
    inflater.inflate(R.layout.fresh_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static FreshFooterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_line1;
      ImageView srlClassicsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsLine1 == null) {
        break missingId;
      }

      id = R.id.srl_classics_line2;
      ImageView srlClassicsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsLine2 == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. If srl_classics_line2 were absent, id would
      // still hold it at the break and the message would name it, even if later views were also
      // missing.
      return new FreshFooterBinding(rootView, srlClassicsArrow, srlClassicsLine1, srlClassicsLine2,
          srlClassicsProgress, srlClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
