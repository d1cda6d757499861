/*
 * Binds the picture-colour layout, whose root is a FrameLayout, to an image view, two image
 * buttons, a text view and a RecyclerView. The two inflate overloads funnel into bind, which finds
 * all five children in a fixed order and returns a binding only when none is missing. Unlike the
 * other layouts, it has no nested binding, so every field is a plain view.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityPictureColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView paletteImage;

  @NonNull
  public final ImageButton picColorAlbumBtn;

  @NonNull
  public final ImageButton picColorBackBtn;

  @NonNull
  public final TextView picColorDoneBtn;

  @NonNull
  public final RecyclerView picColorList;

  private ActivityPictureColorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView paletteImage, @NonNull ImageButton picColorAlbumBtn,
      @NonNull ImageButton picColorBackBtn, @NonNull TextView picColorDoneBtn,
      @NonNull RecyclerView picColorList) {
    this.rootView = rootView;
    this.paletteImage = paletteImage;
    this.picColorAlbumBtn = picColorAlbumBtn;
    this.picColorBackBtn = picColorBackBtn;
    this.picColorDoneBtn = picColorDoneBtn;
    this.picColorList = picColorList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the parent can supply layout parameters. addView runs on it when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_picture_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureColorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.palette_image;
      ImageView paletteImage = ViewBindings.findChildViewById(rootView, id);
      if (paletteImage == null) {
        break missingId;
      }

      id = R.id.pic_color_album_btn;
      ImageButton picColorAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (picColorAlbumBtn == null) {
        break missingId;
      }

      id = R.id.pic_color_back_btn;
      ImageButton picColorBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (picColorBackBtn == null) {
        break missingId;
      }

      id = R.id.pic_color_done_btn;
      TextView picColorDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (picColorDoneBtn == null) {
        break missingId;
      }

      id = R.id.pic_color_list;
      RecyclerView picColorList = ViewBindings.findChildViewById(rootView, id);
      if (picColorList == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a LinearLayout root here would throw
      // ClassCastException.
      return new ActivityPictureColorBinding((FrameLayout) rootView, paletteImage,
          picColorAlbumBtn, picColorBackBtn, picColorDoneBtn, picColorList);
    }
    // id is the lookup that broke out. For example, if the first four views resolve and
    // pic_color_list does not, the message names pic_color_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
