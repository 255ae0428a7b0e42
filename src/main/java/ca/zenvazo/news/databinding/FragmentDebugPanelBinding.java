/*
 * Wraps the debug panel layout: a CoordinatorLayout root with an included app bar kept as a nested
 * binding, a ComposeView, and error and progress views. Both inflate overloads go through bind,
 * which checks four ids in order. bind throws with the name of the first id it cannot find.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentDebugPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarWithDividerBinding appBar;

  /**
   * The view in this tree that hosts Compose UI.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentDebugPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarWithDividerBinding appBar, @NonNull ComposeView composeView,
      @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_debug_panel, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      // Looked up as a plain View, because only the nested binding built from it is kept.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before the compose_view lookup, so any failure it raises comes before
      // the later checks.
      LayoutAppBarWithDividerBinding appBar_binding = LayoutAppBarWithDividerBinding.bind(appBar);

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

      return new FragmentDebugPanelBinding((CoordinatorLayout) rootView, appBar_binding, composeView,
          vError, vProgress);
    }
    // id still holds the id that failed; for example, if the app bar is found but compose_view is
    // not, the message names compose_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
