/*
 * Binds the three text views of the mall_remind_dialog_layout layout to typed fields. inflate
 * creates the view tree and passes its root to bind. bind finds each child by ID in turn and
 * either builds the binding or throws, naming the first ID it could not find.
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

public final class MallRemindDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mallReadVip;

  @NonNull
  public final TextView mallRemindCancel;

  @NonNull
  public final TextView mallRemindSure;

  /**
   * Private; only bind calls it, once all three lookups have returned views.
   */
  private MallRemindDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mallReadVip, @NonNull TextView mallRemindCancel,
      @NonNull TextView mallRemindSure) {
    this.rootView = rootView;
    this.mallReadVip = mallReadVip;
    this.mallRemindCancel = mallRemindCancel;
    this.mallRemindSure = mallRemindSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallRemindDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallRemindDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when attachToParent is true; in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.mall_remind_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallRemindDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the missing
    // view. For example, if mall_remind_cancel is absent, mall_read_vip was already found and the
    // message names mall_remind_cancel.
    missingId: {
      id = R.id.mall_read_vip;
      TextView mallReadVip = ViewBindings.findChildViewById(rootView, id);
      if (mallReadVip == null) {
        break missingId;
      }

      id = R.id.mall_remind_cancel;
      TextView mallRemindCancel = ViewBindings.findChildViewById(rootView, id);
      if (mallRemindCancel == null) {
        break missingId;
      }

      id = R.id.mall_remind_sure;
      TextView mallRemindSure = ViewBindings.findChildViewById(rootView, id);
      if (mallRemindSure == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new MallRemindDialogLayoutBinding((LinearLayout) rootView, mallReadVip,
          mallRemindCancel, mallRemindSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, rather than
    // as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
