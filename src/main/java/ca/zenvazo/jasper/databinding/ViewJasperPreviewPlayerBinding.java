/*
 * Holds typed references to the views of the preview player layout. inflate builds the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order, and the first
 * one not found stops the lookup. That view's resource name goes to BindingErrorReporter, and null
 * is returned in place of a binding. The root ConstraintLayout fills both rootView and
 * jasperPreviewPlayer.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.ErrorInfoView;

import unnamed.BindingErrorReporter;

public final class ViewJasperPreviewPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final View errorBackgroundDimmer;

  @NonNull
  public final ErrorInfoView errorInfoView;

  @NonNull
  public final ConstraintLayout errorOverlay;

  @NonNull
  public final ImageButton fullscreenButton;

  /**
   * Same object as rootView, because bind casts the root view to fill both fields.
   */
  @NonNull
  public final ConstraintLayout jasperPreviewPlayer;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView thumbnail;

  public ViewJasperPreviewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView contentTitle,
      @NonNull View errorBackgroundDimmer, @NonNull ErrorInfoView errorInfoView,
      @NonNull ConstraintLayout errorOverlay, @NonNull ImageButton fullscreenButton,
      @NonNull ConstraintLayout jasperPreviewPlayer, @NonNull ConstraintLayout loadingOverlay,
      @NonNull ProgressBar loadingSpinner, @NonNull ImageButton playButton,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentTitle = contentTitle;
    this.errorBackgroundDimmer = errorBackgroundDimmer;
    this.errorInfoView = errorInfoView;
    this.errorOverlay = errorOverlay;
    this.fullscreenButton = fullscreenButton;
    this.jasperPreviewPlayer = jasperPreviewPlayer;
    this.loadingOverlay = loadingOverlay;
    this.loadingSpinner = loadingSpinner;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters have no container to be resolved against, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // layout root and not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_jasper_preview_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPreviewPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block can name it. Because lookups run in this order, only the
    // first missing view is reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.errorBackgroundDimmer;
      View errorBackgroundDimmer = ViewBindings.findChildViewById(rootView, id);
      if (errorBackgroundDimmer == null) {
        break missingId;
      }

      id = R.id.errorInfoView;
      ErrorInfoView errorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoView == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      ConstraintLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      // No lookup is needed: the root is this view, so it cannot be missing.
      ConstraintLayout jasperPreviewPlayer = (ConstraintLayout) rootView;

      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ViewJasperPreviewPlayerBinding((ConstraintLayout) rootView, backButton,
          contentTitle, errorBackgroundDimmer, errorInfoView, errorOverlay, fullscreenButton,
          jasperPreviewPlayer, loadingOverlay, loadingSpinner, playButton, thumbnail);
    }
    // Reached only through a break. For example, if contentTitle is absent, id is
    // R.id.contentTitle, and its full resource name, in package:type/entry form, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // A layout that lacks a required view yields null here rather than an exception, so callers
    // must check the result.
    return null;
  }
}
