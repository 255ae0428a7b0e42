/*
 * Wraps the breaking news layout: a FrameLayout root holding an alert container, a close icon, the
 * alert text, an error view and a progress view, all required. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. It either builds the holder from the found
 * views or throws, naming the first id it could not find.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBreakingNews;

  @NonNull
  public final ImageView imgBreakingNewsClose;

  @NonNull
  public final TextView txtBreakingNewsAlertText;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentBreakingNewsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBreakingNews, @NonNull ImageView imgBreakingNewsClose,
      @NonNull TextView txtBreakingNewsAlertText, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.clBreakingNews = clBreakingNews;
    this.imgBreakingNewsClose = imgBreakingNewsClose;
    this.txtBreakingNewsAlertText = txtBreakingNewsAlertText;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params; attaching is done by hand
    // below, and only on request.
    View root = inflater.inflate(R.layout.fragment_breaking_news, parent, false);
    if (attachToParent) {
      // parent is nullable, but with attachToParent true a null parent throws NullPointerException
      // here; the one-argument overload passes false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakingNewsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, and id still holds the id
    // just tried, so the message names the view that was missing.
    missingId: {
      id = R.id.cl_breaking_news;
      ConstraintLayout clBreakingNews = ViewBindings.findChildViewById(rootView, id);
      if (clBreakingNews == null) {
        break missingId;
      }

      id = R.id.img_breaking_news_close;
      ImageView imgBreakingNewsClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBreakingNewsClose == null) {
        break missingId;
      }

      id = R.id.txt_breaking_news_alert_text;
      TextView txtBreakingNewsAlertText = ViewBindings.findChildViewById(rootView, id);
      if (txtBreakingNewsAlertText == null) {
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

      // The cast needs the bound view to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new FragmentBreakingNewsBinding((FrameLayout) rootView, clBreakingNews,
          imgBreakingNewsClose, txtBreakingNewsAlertText, vError, vProgress);
    }
    // Example: with no v_progress child, the first four lookups pass, id is R.id.v_progress, and
    // the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
