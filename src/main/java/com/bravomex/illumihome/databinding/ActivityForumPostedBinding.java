package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the posting screen. titleLayout is the binding of an included title layout.
 */
public final class ActivityForumPostedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final Button submitButton;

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
}
