/*
 * Gives typed access to the views of the dialog_gallery layout. Inflation and binding are kept
 * separate: inflate only creates the tree, and bind finds eight required children in a fixed
 * order. Two of these are included layouts, which are wrapped in their own binding classes before
 * the private constructor runs. Any missing id stops the search and turns into a
 * NullPointerException naming that id, so the result is either fully populated or never created.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class DialogGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutAppBarWithDividerBinding appBar;

  @NonNull
  public final FragmentContainerView castMiniControllerContainer;

  @NonNull
  public final FrameLayout flCastMiniController;

  @NonNull
  public final LayoutFeedGoToTopBinding goToTopGalleryLayout;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final BrandedSwipeRefreshLayout srlGallery;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  /**
   * Only bind calls this constructor, after it has checked that every argument is non-null.
   */
  private DialogGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutAppBarWithDividerBinding appBar,
      @NonNull FragmentContainerView castMiniControllerContainer,
      @NonNull FrameLayout flCastMiniController,
      @NonNull LayoutFeedGoToTopBinding goToTopGalleryLayout, @NonNull RecyclerView rvGallery,
      @NonNull BrandedSwipeRefreshLayout srlGallery, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.castMiniControllerContainer = castMiniControllerContainer;
    this.flCastMiniController = flCastMiniController;
    this.goToTopGalleryLayout = goToTopGalleryLayout;
    this.rvGallery = rvGallery;
    this.srlGallery = srlGallery;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout params. Attaching happens
    // separately below, and it fails when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Nested binds run as soon as their container is found. A child missing inside the app bar
      // therefore throws from that binding before cast_mini_controller_container is checked.
      LayoutAppBarWithDividerBinding binding_appBar = LayoutAppBarWithDividerBinding.bind(appBar);

      id = R.id.cast_mini_controller_container;
      FragmentContainerView castMiniControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (castMiniControllerContainer == null) {
        break missingId;
      }

      id = R.id.fl_cast_mini_controller;
      FrameLayout flCastMiniController = ViewBindings.findChildViewById(rootView, id);
      if (flCastMiniController == null) {
        break missingId;
      }

      id = R.id.go_to_top_gallery_layout;
      View goToTopGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToTopGalleryLayout == null) {
        break missingId;
      }
      // This is the second nested binding. Only its container view is looked up here; its inner
      // views are checked by LayoutFeedGoToTopBinding.bind.
      LayoutFeedGoToTopBinding binding_goToTopGalleryLayout = LayoutFeedGoToTopBinding.bind(goToTopGalleryLayout);

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.srl_gallery;
      BrandedSwipeRefreshLayout srlGallery = ViewBindings.findChildViewById(rootView, id);
      if (srlGallery == null) {
        break missingId;
      }

      id = R.id.v_error;
      ErrorMessageView vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so binding a tree whose root has another type throws
      // ClassCastException even when all ids are present.
      return new DialogGalleryBinding((FrameLayout) rootView, binding_appBar,
          castMiniControllerContainer, flCastMiniController, binding_goToTopGalleryLayout, rvGallery,
          srlGallery, vError, vProgress);
    }
    // getResourceName turns the numeric id into a full resource name of the form package:id/entry,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
