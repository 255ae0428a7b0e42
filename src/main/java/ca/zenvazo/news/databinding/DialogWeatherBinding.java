/*
 * Gives typed access to the views of the dialog_weather layout, whose root is a ConstraintLayout.
 * inflate creates the tree and passes it to bind, which searches for the header include, an
 * ImageView, a BrandedSwipeRefreshLayout and the error and progress views in order. Only when all
 * five exist does it call the private constructor. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class DialogWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutDialogHeaderBinding barLayout;

  @NonNull
  public final ImageView imgCurrentConditions;

  @NonNull
  public final BrandedSwipeRefreshLayout srlWeather;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private DialogWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDialogHeaderBinding barLayout, @NonNull ImageView imgCurrentConditions,
      @NonNull BrandedSwipeRefreshLayout srlWeather, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.imgCurrentConditions = imgCurrentConditions;
    this.srlWeather = srlWeather;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attach false gives the root the parent's layout params while
    // deferring attachment. The addView step then needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bar_layout;
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // The nested header bind runs right after its container is found, so errors inside the
      // header come before any check of img_current_conditions.
      LayoutDialogHeaderBinding binding_barLayout = LayoutDialogHeaderBinding.bind(barLayout);

      id = R.id.img_current_conditions;
      ImageView imgCurrentConditions = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentConditions == null) {
        break missingId;
      }

      id = R.id.srl_weather;
      BrandedSwipeRefreshLayout srlWeather = ViewBindings.findChildViewById(rootView, id);
      if (srlWeather == null) {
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

      // The cast requires a ConstraintLayout root; a tree with another root type throws
      // ClassCastException here even though every id was found.
      return new DialogWeatherBinding((ConstraintLayout) rootView, binding_barLayout,
          imgCurrentConditions, srlWeather, vError, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
