/*
 * Turns the inflated compose-based preferences layout into one object whose fields hold a
 * ComposeView and the error and progress views. Both inflate overloads inflate
 * fragment_more_preferences_compose and pass the root to bind. bind finds the three views by ID
 * and builds the binding only when all are present. Otherwise it throws with the name of the first
 * missing one.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

/**
 * Only bind creates instances; the final fields are set once and are never null in a returned
 * binding.
 */
public final class FragmentMorePreferencesComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentMorePreferencesComposeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMorePreferencesComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMorePreferencesComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_more_preferences_compose, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMorePreferencesComposeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Searched first, so if compose_view and v_error are both absent, only compose_view is
      // reported.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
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

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException is thrown.
      return new FragmentMorePreferencesComposeBinding((FrameLayout) rootView, composeView, vError,
          vProgress);
    }
    // Only a break reaches here; id then names the first missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
