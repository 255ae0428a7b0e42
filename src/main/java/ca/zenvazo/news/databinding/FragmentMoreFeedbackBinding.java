/*
 * Turns the inflated feedback layout into one object whose fields hold its web view,
 * swipe-refresh, error and progress views. The inflate overloads inflate fragment_more_feedback
 * and pass the root to bind. bind can also be used on a root inflated elsewhere. bind finds the
 * four views by ID, stopping at the first one that is absent and throwing with its resource name.
 * A returned binding therefore has every field set.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

/**
 * Instances come only from bind because the constructor is private; fields are final and non-null.
 */
public final class FragmentMoreFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedSwipeRefreshLayout srlFeedback;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final WebView wvFeedback;

  private FragmentMoreFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedSwipeRefreshLayout srlFeedback, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress, @NonNull WebView wvFeedback) {
    this.rootView = rootView;
    this.srlFeedback = srlFeedback;
    this.vError = vError;
    this.vProgress = vProgress;
    this.wvFeedback = wvFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout parameters and the return
    // value is the inflated root.
    View root = inflater.inflate(R.layout.fragment_more_feedback, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so with srl_feedback present but v_error missing, id ends at
      // R.id.v_error and wv_feedback is never searched.
      id = R.id.srl_feedback;
      BrandedSwipeRefreshLayout srlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (srlFeedback == null) {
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

      id = R.id.wv_feedback;
      WebView wvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (wvFeedback == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentMoreFeedbackBinding((ConstraintLayout) rootView, srlFeedback, vError,
          vProgress, wvFeedback);
    }
    // Only a break reaches here, with id holding the first missing view's ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
