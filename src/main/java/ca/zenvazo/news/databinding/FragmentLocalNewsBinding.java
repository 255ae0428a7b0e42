/*
 * Turns the inflated local news layout into one object whose fields hold its list, swipe-refresh,
 * error and progress views. Both inflate overloads inflate the layout and pass its root to bind.
 * bind can also be called directly on a root that is already inflated. It looks up each view by ID
 * and builds the only instance, so every field of a returned binding is set and non-null. If a
 * required view is absent, bind throws instead of returning.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

/**
 * The constructor is private, so instances come only from bind, and the final fields never change
 * after construction.
 */
public final class FragmentLocalNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLocalNews;

  @NonNull
  public final BrandedSwipeRefreshLayout srlLocalNews;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  private FragmentLocalNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLocalNews, @NonNull BrandedSwipeRefreshLayout srlLocalNews,
      @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.rvLocalNews = rvLocalNews;
    this.srlLocalNews = srlLocalNews;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout parameters declared on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters and the root
    // view itself is returned; attaching happens below instead.
    View root = inflater.inflate(R.layout.fragment_local_news, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first missing view reached is reported; with
      // the list present and srl_local_news absent, id is left at R.id.srl_local_news when the
      // block is exited.
      id = R.id.rv_local_news;
      RecyclerView rvLocalNews = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalNews == null) {
        break missingId;
      }

      id = R.id.srl_local_news;
      BrandedSwipeRefreshLayout srlLocalNews = ViewBindings.findChildViewById(rootView, id);
      if (srlLocalNews == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLocalNewsBinding((ConstraintLayout) rootView, rvLocalNews, srlLocalNews,
          vError, vProgress);
    }
    // Reached only through a break, with id still holding the missing view's ID; getResourceName
    // turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
