/*
 * Turns the inflated about layout into one object whose fields hold four text-view buttons plus
 * the error and progress views. Both inflate overloads inflate fragment_more_about and hand its
 * root to bind. bind finds the six views by ID in a fixed order and builds the binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first missing ID.
 * The root is kept as a FrameLayout and returned by getRoot.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

/**
 * Only bind can build an instance because the constructor is private; each public field is
 * assigned once and is never null in a returned binding.
 */
public final class FragmentMoreAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnAccessibility;

  @NonNull
  public final TextView btnPrivacypolicy;

  @NonNull
  public final TextView btnTermsandconditions;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentMoreAboutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAbout,
      @NonNull TextView btnAccessibility, @NonNull TextView btnPrivacypolicy,
      @NonNull TextView btnTermsandconditions, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAccessibility = btnAccessibility;
    this.btnPrivacypolicy = btnPrivacypolicy;
    this.btnTermsandconditions = btnTermsandconditions;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from XML are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is a separate step below, so the
    // returned root is always the inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_more_about, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order here decides which ID is reported: if btn_about and btn_accessibility exist but
      // btn_privacypolicy does not, the block exits with id equal to R.id.btn_privacypolicy and
      // later views are never searched.
      id = R.id.btn_about;
      TextView btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_accessibility;
      TextView btnAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibility == null) {
        break missingId;
      }

      id = R.id.btn_privacypolicy;
      TextView btnPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacypolicy == null) {
        break missingId;
      }

      id = R.id.btn_termsandconditions;
      TextView btnTermsandconditions = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsandconditions == null) {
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

      // Casting to FrameLayout requires the layout's root to be that type, otherwise
      // ClassCastException is thrown here.
      return new FragmentMoreAboutBinding((FrameLayout) rootView, btnAbout, btnAccessibility,
          btnPrivacypolicy, btnTermsandconditions, vError, vProgress);
    }
    // Only a break reaches this point; id then holds the first missing view's ID, and the message
    // names it by its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
