/*
 * Binds layout_card_header_more_from, whose root is itself a TextView, so getRoot and txtMoreFrom
 * refer to the same view. inflate creates the view detached, attaches it to the parent when asked,
 * and calls bind, which rejects null and casts the root.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zenvazo.news.R;

public final class LayoutCardHeaderMoreFromBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtMoreFrom;

  private LayoutCardHeaderMoreFromBinding(@NonNull TextView rootView,
      @NonNull TextView txtMoreFrom) {
    this.rootView = rootView;
    this.txtMoreFrom = txtMoreFrom;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardHeaderMoreFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderMoreFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the TextView root itself; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_card_header_more_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderMoreFromBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root is cast directly, so a root that is not a TextView throws
    // ClassCastException here.
    TextView txtMoreFrom = (TextView) rootView;

    // Both arguments are the same object, so text set through either field shows in the one view.
    return new LayoutCardHeaderMoreFromBinding((TextView) rootView, txtMoreFrom);
  }
}
