/*
 * Binds white_section_dialog, a ConstraintLayout root with six named children: a
 * LinearGradientView, a LinearColorTempView, a SegmentView, an ImageButton and two Buttons.
 * inflate builds the tree detached, attaches it when asked, and calls bind. bind resolves the six
 * ids in declaration order and builds the binding once all are present; the first id that resolves
 * to null ends the lookup and is named in a NullPointerException. The fields are final and public,
 * so callers use the views directly but cannot swap them.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LinearGradientView;
import com.bravomex.widget.section.LinearColorTempView;
import com.bravomex.widget.section.SegmentView;

/**
 * ViewBinding for the layout {@link R.layout#white_section_dialog}.
 */
public final class WhiteSectionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearGradientView whiteBackgroundView;

  @NonNull
  public final LinearColorTempView whiteColorTemp;

  @NonNull
  public final SegmentView whiteSection;

  @NonNull
  public final ImageButton whiteSectionClose;

  @NonNull
  public final Button whiteSectionDone;

  @NonNull
  public final Button whiteSectionView;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private WhiteSectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearGradientView whiteBackgroundView,
      @NonNull LinearColorTempView whiteColorTemp, @NonNull SegmentView whiteSection,
      @NonNull ImageButton whiteSectionClose, @NonNull Button whiteSectionDone,
      @NonNull Button whiteSectionView) {
    this.rootView = rootView;
    this.whiteBackgroundView = whiteBackgroundView;
    this.whiteColorTemp = whiteColorTemp;
    this.whiteSection = whiteSection;
    this.whiteSectionClose = whiteSectionClose;
    this.whiteSectionDone = whiteSectionDone;
    this.whiteSectionView = whiteSectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the root is returned without a parent.
   */
  @NonNull
  public static WhiteSectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteSectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as this layout's root; with true inflate would hand back
    // parent and the lookups and cast in bind would run on it.
    View root = inflater.inflate(R.layout.white_section_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteSectionDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Six lookups in a fixed order; for example, if the first four resolve and white_section_done
    // does not, the block exits with id equal to R.id.white_section_done, white_section_view is
    // never looked up, and the message names white_section_done.
    missingId: {
      id = R.id.white_background_view;
      // ViewBindings.findChildViewById searches only below rootView, so a view with this id must
      // be a descendant; the root's own id is not matched.
      LinearGradientView whiteBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackgroundView == null) {
        break missingId;
      }

      id = R.id.white_color_temp;
      LinearColorTempView whiteColorTemp = ViewBindings.findChildViewById(rootView, id);
      if (whiteColorTemp == null) {
        break missingId;
      }

      id = R.id.white_section;
      SegmentView whiteSection = ViewBindings.findChildViewById(rootView, id);
      if (whiteSection == null) {
        break missingId;
      }

      id = R.id.white_section_close;
      ImageButton whiteSectionClose = ViewBindings.findChildViewById(rootView, id);
      if (whiteSectionClose == null) {
        break missingId;
      }

      id = R.id.white_section_done;
      Button whiteSectionDone = ViewBindings.findChildViewById(rootView, id);
      if (whiteSectionDone == null) {
        break missingId;
      }

      id = R.id.white_section_view;
      Button whiteSectionView = ViewBindings.findChildViewById(rootView, id);
      if (whiteSectionView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type shows up as ClassCastException
      // only when all six children exist.
      return new WhiteSectionDialogBinding((ConstraintLayout) rootView, whiteBackgroundView,
          whiteColorTemp, whiteSection, whiteSectionClose, whiteSectionDone, whiteSectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
