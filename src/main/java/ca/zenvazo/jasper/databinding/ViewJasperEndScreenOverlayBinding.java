/*
 * Holds direct references to the views of the end-screen overlay layout: back, fullscreen and
 * restart buttons, the related-content RecyclerView, a transparent layer and the root
 * ConstraintLayout. inflate builds the layout and hands the root to bind. bind looks up each child
 * by id in a fixed order and stops at the first one that is absent. A complete lookup yields a
 * binding. A missing id is turned into its resource name and passed to BindingErrorReporter, and
 * bind returns null.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

import unnamed.BindingErrorReporter;

public final class ViewJasperEndScreenOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton fullscreenButton;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout playerControls;

  @NonNull
  public final RecyclerView relatedContentList;

  @NonNull
  public final ImageButton restartButton;

  @NonNull
  public final ConstraintLayout transparentLayer;

  public ViewJasperEndScreenOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton fullscreenButton,
      @NonNull ConstraintLayout playerControls, @NonNull RecyclerView relatedContentList,
      @NonNull ImageButton restartButton, @NonNull ConstraintLayout transparentLayer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fullscreenButton = fullscreenButton;
    this.playerControls = playerControls;
    this.relatedContentList = relatedContentList;
    this.restartButton = restartButton;
    this.transparentLayer = transparentLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperEndScreenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root afterwards only when attachToParent is true, so
   * that case requires a non-null parent.
   */
  @NonNull
  public static ViewJasperEndScreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_jasper_end_screen_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperEndScreenOverlayBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found;
    // the labelled block lets every check jump to one shared error path.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      // The root view itself serves as playerControls, so there is no id check here and this step
      // cannot reach the error path.
      ConstraintLayout playerControls = (ConstraintLayout) rootView;

      id = R.id.relatedContentList;
      RecyclerView relatedContentList = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentList == null) {
        break missingId;
      }

      id = R.id.restartButton;
      ImageButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.transparent_layer;
      ConstraintLayout transparentLayer = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayer == null) {
        break missingId;
      }

      return new ViewJasperEndScreenOverlayBinding((ConstraintLayout) rootView, backButton,
          fullscreenButton, playerControls, relatedContentList, restartButton, transparentLayer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable name
    // for the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
