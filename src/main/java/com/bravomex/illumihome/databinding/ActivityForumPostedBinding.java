/*
 * Gives typed access to the forum posting screen: a RecyclerView of posts, an EditText for
 * content, a submit Button and an included title bar held as a nested binding. The inflate
 * overloads pass the layout root to bind. bind checks the four children in order and builds the
 * object, or throws an exception naming the first child it could not find.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityForumPostedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final Button submitButton;

  /**
   * Nested binding made from the title_layout include, so its views come from a separate binding
   * class.
   */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  public ActivityForumPostedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView postList,
      @NonNull EditText contentInput, @NonNull Button submitButton,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.postList = postList;
    this.contentInput = contentInput;
    this.submitButton = submitButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumPostedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; a true value would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_forum_posted, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumPostedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID before searching, so the code after the block knows which view was
    // absent.
    missingId: {
      id = R.id.post_list;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include's root is passed to DefaultTitleLayoutBinding.bind, which builds the nested
      // title binding.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityForumPostedBinding((LinearLayout) rootView, postList, contentInput,
          submitButton, binding_titleLayout);
    }
    // The ID is turned into its resource name, such as one ending in id/submit_button, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
