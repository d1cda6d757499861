/*
 * Binds the activity_feedback layout. inflate builds the view tree and hands its root to bind,
 * which looks up the tab strip, the ViewPager2 and the included title bar by ID and stores them in
 * final fields. The lookups run in that order, and the first one that finds nothing ends binding
 * with a NullPointerException naming that ID. A returned binding therefore has all three
 * references set.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_feedback.xml.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final LinearLayout rootView;

  /** A view with ID as "feedback_tabLayout". */
  @NonNull
  public final TabLayout feedbackTabLayout;

  /** A view with ID as "feedback_viewpager". */
  @NonNull
  public final ViewPager2 feedbackViewpager;

  /** An included layout. */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout feedbackTabLayout, @NonNull ViewPager2 feedbackViewpager,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.feedbackTabLayout = feedbackTabLayout;
    this.feedbackViewpager = feedbackViewpager;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, so the returned root is always the
    // layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and reaches the throw, with id left at the ID
    // whose lookup returned null.
    missingId: {
      id = R.id.feedback_tabLayout;
      TabLayout feedbackTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTabLayout == null) {
        break missingId;
      }

      id = R.id.feedback_viewpager;
      ViewPager2 feedbackViewpager = ViewBindings.findChildViewById(rootView, id);
      if (feedbackViewpager == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The root view of the included title layout is turned into its own binding before the outer
      // object is built.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The cast needs the layout root to be a LinearLayout; a different root type raises
      // ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackTabLayout,
          feedbackViewpager, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
