/*
 * Turns the inflated preferences layout into one object holding six text-view buttons, a
 * LinearLayout section, two switches, and the error and progress views. Both inflate overloads
 * inflate fragment_more_preferences and pass its root to bind. bind looks up all eleven views by
 * ID in a fixed order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing resource. Since every view is required, removing
 * or renaming any of these IDs in the layout makes bind fail at runtime rather than leave a field
 * null.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

/**
 * The private constructor means only bind creates instances; every public field is final and
 * non-null in a returned binding.
 */
public final class FragmentMorePreferencesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFaq;

  @NonNull
  public final TextView btnRateThisApp;

  @NonNull
  public final TextView btnShareThisApp;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final TextView btnSignOut;

  @NonNull
  public final TextView btnVersion;

  @NonNull
  public final LinearLayout personalNotifications;

  @NonNull
  public final SwitchCompat swNotifications;

  @NonNull
  public final SwitchCompat swWifiOnlyForVideo;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentMorePreferencesBinding(@NonNull FrameLayout rootView, @NonNull TextView btnFaq,
      @NonNull TextView btnRateThisApp, @NonNull TextView btnShareThisApp,
      @NonNull TextView btnSignIn, @NonNull TextView btnSignOut, @NonNull TextView btnVersion,
      @NonNull LinearLayout personalNotifications, @NonNull SwitchCompat swNotifications,
      @NonNull SwitchCompat swWifiOnlyForVideo, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.btnFaq = btnFaq;
    this.btnRateThisApp = btnRateThisApp;
    this.btnShareThisApp = btnShareThisApp;
    this.btnSignIn = btnSignIn;
    this.btnSignOut = btnSignOut;
    this.btnVersion = btnVersion;
    this.personalNotifications = personalNotifications;
    this.swNotifications = swNotifications;
    this.swWifiOnlyForVideo = swWifiOnlyForVideo;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMorePreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so layout parameters on the root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMorePreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is a separate step so the returned
    // root is the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_more_preferences, parent, false);
    if (attachToParent) {
      // This throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMorePreferencesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The eleven lookups run top to bottom and the first null ends the search; with the first
      // five buttons present and btn_version absent, id is left at R.id.btn_version and the
      // switches are never searched.
      id = R.id.btn_faq;
      TextView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_rate_this_app;
      TextView btnRateThisApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateThisApp == null) {
        break missingId;
      }

      id = R.id.btn_share_this_app;
      TextView btnShareThisApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareThisApp == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      TextView btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btn_version;
      TextView btnVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnVersion == null) {
        break missingId;
      }

      // Each result is assigned to its declared type, so a view with this ID that is not a
      // LinearLayout throws ClassCastException rather than reaching the null check.
      id = R.id.personal_notifications;
      LinearLayout personalNotifications = ViewBindings.findChildViewById(rootView, id);
      if (personalNotifications == null) {
        break missingId;
      }

      // Both switches must be SwitchCompat views in the layout for the same reason; a plain Switch
      // would fail this assignment.
      id = R.id.sw_notifications;
      SwitchCompat swNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swNotifications == null) {
        break missingId;
      }

      id = R.id.sw_wifi_only_for_video;
      SwitchCompat swWifiOnlyForVideo = ViewBindings.findChildViewById(rootView, id);
      if (swWifiOnlyForVideo == null) {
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

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException is thrown
      // here.
      return new FragmentMorePreferencesBinding((FrameLayout) rootView, btnFaq, btnRateThisApp,
          btnShareThisApp, btnSignIn, btnSignOut, btnVersion, personalNotifications, swNotifications,
          swWifiOnlyForVideo, vError, vProgress);
    }
    // Reached only by a break; id holds the first missing view's ID, and the message shows its
    // resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
