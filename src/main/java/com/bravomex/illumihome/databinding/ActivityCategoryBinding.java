/*
 * Gives typed access to the category screen. bind finds the category RecyclerView, the search
 * ImageButton and the title bar, and wraps the title bar in a nested binding. inflate loads the
 * layout and hands it to bind. If a view is absent, bind throws a NullPointerException naming its
 * id, so callers never get a partly filled binding.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ImageButton categorySearch;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull ImageButton categorySearch,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.categorySearch = categorySearch;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind sees its root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the constructor call to the error path, and id still names the
    // view that was missing.
    missingId: {
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_search;
      ImageButton categorySearch = ViewBindings.findChildViewById(rootView, id);
      if (categorySearch == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is bound into its own DefaultTitleLayoutBinding before the instance is
      // built.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      return new ActivityCategoryBinding((FrameLayout) rootView, categoryList, categorySearch,
          binding_titleLayout);
    }
    // The id is turned into its resource name, so the exception shows a readable name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
