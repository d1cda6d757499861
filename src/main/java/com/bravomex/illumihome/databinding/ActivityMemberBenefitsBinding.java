/*
 * Binds the activity_member_benefits layout, a FrameLayout root with an included title bar and an
 * upgrade_member container. inflate builds the tree and calls bind. bind finds title_layout and
 * wraps it in its own binding, then finds upgrade_member, and builds the object only when both are
 * present.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_member_benefits.xml.
 */
public final class ActivityMemberBenefitsBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final FrameLayout rootView;

  /** An included layout. */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /** A view with ID as "upgrade_member". */
  @NonNull
  public final FrameLayout upgradeMember;

  private ActivityMemberBenefitsBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultTitleLayoutBinding titleLayout, @NonNull FrameLayout upgradeMember) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.upgradeMember = upgradeMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_member_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBenefitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is created before upgrade_member is checked, so if that view is missing
      // the title binding is built and then dropped when the exception is thrown.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      id = R.id.upgrade_member;
      FrameLayout upgradeMember = ViewBindings.findChildViewById(rootView, id);
      if (upgradeMember == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new ActivityMemberBenefitsBinding((FrameLayout) rootView, binding_titleLayout,
          upgradeMember);
    }
    // With upgrade_member absent the message reads "Missing required view with ID:
    // package:id/upgrade_member".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
