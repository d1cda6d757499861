/*
 * Binds music_list_dialog_item: a ConstraintLayout root holding a play-flag image and two
 * checkable texts for song name and singer. inflate creates the tree detached and attaches it only
 * on request. bind finds the play flag, name and singer in that order and throws on the first
 * missing one, naming its resource.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class MusicListDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playFlag;

  @NonNull
  public final CheckedTextView songName;

  @NonNull
  public final CheckedTextView songSinger;

  private MusicListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playFlag, @NonNull CheckedTextView songName,
      @NonNull CheckedTextView songSinger) {
    this.rootView = rootView;
    this.playFlag = playFlag;
    this.songName = songName;
    this.songSinger = songSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the flag, not the inflater, decides attachment; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.music_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicListDialogItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.play_flag;
      ImageView playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      // If play_flag exists but song_name does not, id holds song_name at the break and the
      // message names it; the singer is never looked up.
      id = R.id.song_name;
      CheckedTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.song_singer;
      CheckedTextView songSinger = ViewBindings.findChildViewById(rootView, id);
      if (songSinger == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException when bind receives another view type.
      return new MusicListDialogItemBinding((ConstraintLayout) rootView, playFlag, songName,
          songSinger);
    }
    // The resource name of the failing id, in package:type/entry form, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
