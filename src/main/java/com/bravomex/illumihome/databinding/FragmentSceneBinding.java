/*
 * Inflates the fragment_scene layout, or wraps a view inflated from it, and exposes its guideline,
 * menu, lighting and speed views plus the root itself as typed fields. Every instance comes from
 * bind, which looks the children up by id in order and throws on the first one that is absent.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.section.PieView;
import com.bravomex.widget.section.SpeedView;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PieView menuView;

  @NonNull
  public final LightingView sceneLight;

  /**
   * The same object as rootView: bind fills it from the root rather than from a child lookup, so
   * it can never be reported as absent.
   */
  @NonNull
  public final ConstraintLayout sceneParent;

  @NonNull
  public final SpeedView sceneSpeed;

  private FragmentSceneBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull PieView menuView, @NonNull LightingView sceneLight,
      @NonNull ConstraintLayout sceneParent, @NonNull SpeedView sceneSpeed) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.menuView = menuView;
    this.sceneLight = sceneLight;
    this.sceneParent = sceneParent;
    this.sceneSpeed = sceneSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Three lookups run before sceneParent is set and one runs after it; any null result breaks to
    // the error path, and id then names that view.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.menu_view;
      PieView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.scene_light;
      LightingView sceneLight = ViewBindings.findChildViewById(rootView, id);
      if (sceneLight == null) {
        break missingId;
      }

      // The root is cast before scene_speed is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException even when scene_speed is also absent. id is left unchanged here
      // because no search takes place.
      ConstraintLayout sceneParent = (ConstraintLayout) rootView;

      id = R.id.scene_speed;
      SpeedView sceneSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sceneSpeed == null) {
        break missingId;
      }

      return new FragmentSceneBinding((ConstraintLayout) rootView, guideline, menuView, sceneLight,
          sceneParent, sceneSpeed);
    }
    // Reached only through a break, so id holds the id of a failed lookup and never stands for
    // sceneParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
