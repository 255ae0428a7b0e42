/*
 * Wraps the breaking news host layout: a FrameLayout root with a container frame, an error view
 * and a progress view. inflate builds the tree and hands it to bind, which finds the three
 * children by id in order. bind throws with the resource name of the first child it cannot find.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentBreakingNewsHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBreakingNewsContainer;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentBreakingNewsHostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBreakingNewsContainer, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.flBreakingNewsContainer = flBreakingNewsContainer;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakingNewsHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakingNewsHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only if asked.
    View root = inflater.inflate(R.layout.fragment_breaking_news_host, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakingNewsHostBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still set to the id just tried, and that id is what the
    // error message reports.
    missingId: {
      id = R.id.fl_breaking_news_container;
      FrameLayout flBreakingNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBreakingNewsContainer == null) {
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

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentBreakingNewsHostBinding((FrameLayout) rootView, flBreakingNewsContainer,
          vError, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
