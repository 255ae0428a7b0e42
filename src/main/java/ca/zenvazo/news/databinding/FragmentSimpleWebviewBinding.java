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
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;
import ca.zenvazo.news.view.main.webview.base.BaseWebView;

/**
 * View binding for fragment_simple_webview: one web page in a swipe-to-refresh layout.
 */
public final class FragmentSimpleWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrandedSwipeRefreshLayout srlDefault;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final BaseWebView wvDefault;

  private FragmentSimpleWebviewBinding(@NonNull FrameLayout rootView, @NonNull BrandedSwipeRefreshLayout srlDefault, @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress, @NonNull BaseWebView wvDefault) {
    this.rootView = rootView;
    this.srlDefault = srlDefault;
    this.vError = vError;
    this.vProgress = vProgress;
    this.wvDefault = wvDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.srl_default;
      BrandedSwipeRefreshLayout srlDefault = ViewBindings.findChildViewById(rootView, id);
      if (srlDefault == null) {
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

      id = R.id.wv_default;
      BaseWebView wvDefault = ViewBindings.findChildViewById(rootView, id);
      if (wvDefault == null) {
        break missingId;
      }

      return new FragmentSimpleWebviewBinding((FrameLayout) rootView, srlDefault, vError, vProgress, wvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
