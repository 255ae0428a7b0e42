/*
 * Gives typed access to the views of the dialog_faq layout. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id and passes them to the private constructor;
 * that constructor is only called from bind. Every field is final, so one binding stays tied to
 * the single tree it was built from.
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
import androidx.viewpager.widget.ViewPager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class DialogFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appBar;

  @NonNull
  public final BrandedTabLayout tblFaq;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final ViewPager vpFaq;

  private DialogFaqBinding(@NonNull FrameLayout rootView, @NonNull LayoutAppBarBinding appBar,
      @NonNull BrandedTabLayout tblFaq, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress, @NonNull ViewPager vpFaq) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tblFaq = tblFaq;
    this.vError = vError;
    this.vProgress = vProgress;
    this.vpFaq = vpFaq;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater apply the parent's layout params
    // without adding the view yet. attachToParent then adds it by hand, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included layout is checked by its own bind, which can throw for a child missing inside
      // it before any later id here is looked up.
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.tbl_faq;
      BrandedTabLayout tblFaq = ViewBindings.findChildViewById(rootView, id);
      if (tblFaq == null) {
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

      id = R.id.vp_faq;
      ViewPager vpFaq = ViewBindings.findChildViewById(rootView, id);
      if (vpFaq == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, but the root must really be a FrameLayout or
      // this cast throws ClassCastException.
      return new DialogFaqBinding((FrameLayout) rootView, binding_appBar, tblFaq, vError, vProgress,
          vpFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
