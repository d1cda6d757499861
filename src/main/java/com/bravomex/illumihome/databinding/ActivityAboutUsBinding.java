/*
 * Gives typed access to the about-us screen. inflate loads the layout and always passes it to
 * bind. bind finds the company email text, the title bar and the version text by id and wraps the
 * title bar in its own binding. Any absent view makes bind throw a NullPointerException naming
 * that id, so every public field is non-null once an instance exists.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyEmail;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView version;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView companyEmail,
      @NonNull DefaultTitleLayoutBinding titleLayout, @NonNull TextView version) {
    this.rootView = rootView;
    this.companyEmail = companyEmail;
    this.titleLayout = titleLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards lets bind work on the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.company_email;
      TextView companyEmail = ViewBindings.findChildViewById(rootView, id);
      if (companyEmail == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is wrapped in a DefaultTitleLayoutBinding as soon as it is found, before
      // the version lookup runs.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, companyEmail,
          binding_titleLayout, version);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the layout's
    // own id name, such as id/version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
