/*
 * Binds the onboarding step for choosing local cities: a ConstraintLayout root with done and
 * no-thanks buttons inside a container, a LinearLayout named dots, a cities list, header and
 * sub-header texts, an underline view, and error and progress views. Either inflate method
 * inflates the layout and passes the root to bind, which also accepts a root inflated elsewhere.
 * bind looks up all ten views in a fixed order and builds an instance only after every one is
 * found; otherwise it throws with the first absent id.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentOnboardingSelectLocalCitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnNoThanks;

  @NonNull
  public final FrameLayout buttonContainer;

  /**
   * This field is typed as LinearLayout; if the layout gives this id a view of another type, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout dots;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSubHeader;

  /**
   * This is a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  /**
   * The constructor is private, so instances come only from bind, which passes the views in the
   * same order as the fields are declared.
   */
  private FragmentOnboardingSelectLocalCitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull Button btnNoThanks, @NonNull FrameLayout buttonContainer,
      @NonNull LinearLayout dots, @NonNull RecyclerView rvCities, @NonNull TextView txtHeader,
      @NonNull TextView txtSubHeader, @NonNull View underline, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnNoThanks = btnNoThanks;
    this.buttonContainer = buttonContainer;
    this.dots = dots;
    this.rvCities = rvCities;
    this.txtHeader = txtHeader;
    this.txtSubHeader = txtSubHeader;
    this.underline = underline;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSelectLocalCitiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no LayoutParams from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSelectLocalCitiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that it returns the layout's root, which bind
    // requires, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_select_local_cities, parent, false);
    // When this flag is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSelectLocalCitiesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    // With ten lookups, a layout lacking both txt_header and v_error is reported as missing
    // txt_header only, because that lookup comes first.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      Button btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.rv_cities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_sub_header;
      TextView txtSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSubHeader == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOnboardingSelectLocalCitiesBinding((ConstraintLayout) rootView, btnDone,
          btnNoThanks, buttonContainer, dots, rvCities, txtHeader, txtSubHeader, underline, vError,
          vProgress);
    }
    // getResourceName gives the full name, such as package:id/btn_done when the done button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
