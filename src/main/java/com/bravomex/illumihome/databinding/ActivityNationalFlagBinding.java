/*
 * Binds the national-flag layout, a LinearLayout root with a RecyclerView and an included title,
 * to typed fields. The two inflate overloads lead to bind, which resolves both children or throws,
 * naming the first one it cannot find.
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

public final class ActivityNationalFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mallNationalList;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityNationalFlagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mallNationalList, @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.mallNationalList = mallNationalList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNationalFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNationalFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout parameters. A true attachToParent
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_national_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNationalFlagBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.mall_national_list;
      RecyclerView mallNationalList = ViewBindings.findChildViewById(rootView, id);
      if (mallNationalList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the outer binding is built.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ActivityNationalFlagBinding((LinearLayout) rootView, mallNationalList,
          binding_titleLayout);
    }
    // id holds whichever lookup broke out. If the list is missing, the message names
    // mall_national_list and the title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
