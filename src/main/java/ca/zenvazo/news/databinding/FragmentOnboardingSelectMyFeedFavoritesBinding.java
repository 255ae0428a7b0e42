/*
 * Binds the onboarding step for choosing my-feed favorites to typed fields for its done and
 * not-now buttons, their container, a FrameLayout named dots, the favorites list, header and
 * sub-header texts, an underline view, and error and progress views. Both inflate methods end by
 * passing the inflated root to bind, and bind also accepts a root the caller already has. It finds
 * the ten views one by one in a fixed order, builds the instance only when all exist, and
 * otherwise throws, naming the first id it could not find.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class FragmentOnboardingSelectMyFeedFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final FrameLayout buttonContainer;

  /**
   * This field is declared as a FrameLayout, unlike the LinearLayout under the same id in the
   * local-cities binding; a view of another type under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout dots;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSubHeader;

  /**
   * Only View methods are available on this field without a cast.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FragmentOnboardingSelectMyFeedFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull Button btnNotNow, @NonNull FrameLayout buttonContainer,
      @NonNull FrameLayout dots, @NonNull RecyclerView rvFavorites, @NonNull TextView txtHeader,
      @NonNull TextView txtSubHeader, @NonNull View underline, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnNotNow = btnNotNow;
    this.buttonContainer = buttonContainer;
    this.dots = dots;
    this.rvFavorites = rvFavorites;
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
  public static FragmentOnboardingSelectMyFeedFavoritesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSelectMyFeedFavoritesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching by hand keeps the return value as the
    // layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_onboarding_select_my_feed_favorites, parent, false);
    // This dereferences parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSelectMyFeedFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // The done button is checked first, so if it is absent the exception names btn_done even
      // when other views are missing too.
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dots;
      FrameLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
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

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentOnboardingSelectMyFeedFavoritesBinding((ConstraintLayout) rootView,
          btnDone, btnNotNow, buttonContainer, dots, rvFavorites, txtHeader, txtSubHeader,
          underline, vError, vProgress);
    }
    // For an absent v_progress, id still holds R.id.v_progress, the last one tried, and the
    // message ends with a name in the form package:id/v_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
