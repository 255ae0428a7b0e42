/*
 * Holds typed references to the twelve views of the up-next layout: a card with a thumbnail, a
 * remaining-time progress bar, play, sign-in and close buttons, and title and subtitle text. It
 * declares no bindable variables, so it only gives access to views and does no data binding.
 * inflate and bind find the layout resource and return the concrete subclass that fills these
 * fields.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("all")
public abstract class ViewJasperUpNextBinding extends ViewDataBinding {
  /**
   * Root of the layout. In the subclass it is bindings slot 0, and its tag is cleared after
   * mapping.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final ConstraintLayout upNextButtonContainer;

  @NonNull
  public final MaterialCardView upNextCard;

  @NonNull
  public final ImageButton upNextCloseButton;

  @NonNull
  public final LinearLayout upNextContent;

  @NonNull
  public final TextView upNextContentSubtitle;

  @NonNull
  public final TextView upNextContentTitle;

  @NonNull
  public final LinearLayout upNextControlsContainer;

  @NonNull
  public final ImageButton upNextPlayButton;

  @NonNull
  public final ProgressBar upNextRemainingTimeProgressView;

  @NonNull
  public final ImageView upNextThumbnail;

  /**
   * Stores each view in parameter order. The subclass passes them by slot index from its id map,
   * so reordering the parameters here has to be matched there.
   */
  public ViewJasperUpNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatButton signInButton, ConstraintLayout upNextButtonContainer,
      MaterialCardView upNextCard, ImageButton upNextCloseButton, LinearLayout upNextContent,
      TextView upNextContentSubtitle, TextView upNextContentTitle,
      LinearLayout upNextControlsContainer, ImageButton upNextPlayButton,
      ProgressBar upNextRemainingTimeProgressView, ImageView upNextThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.signInButton = signInButton;
    this.upNextButtonContainer = upNextButtonContainer;
    this.upNextCard = upNextCard;
    this.upNextCloseButton = upNextCloseButton;
    this.upNextContent = upNextContent;
    this.upNextContentSubtitle = upNextContentSubtitle;
    this.upNextContentTitle = upNextContentTitle;
    this.upNextControlsContainer = upNextControlsContainer;
    this.upNextPlayButton = upNextPlayButton;
    this.upNextRemainingTimeProgressView = upNextRemainingTimeProgressView;
    this.upNextThumbnail = upNextThumbnail;
  }

  @NonNull
  public static ViewJasperUpNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static ViewJasperUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.view_jasper_up_next tells inflateInternal which layout to inflate and which binding
    // type to create.
    return ViewDataBinding.<ViewJasperUpNextBinding>inflateInternal(inflater, R.layout.view_jasper_up_next, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperUpNextBinding>inflateInternal(inflater, R.layout.view_jasper_up_next, null, false, component);
  }

  /**
   * The view must come from the view_jasper_up_next layout, because that layout id selects the
   * binding type that is cast here.
   */
  public static ViewJasperUpNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperUpNextBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component first, then the view and the layout id, which is the argument order of
    // the inherited static bind.
    return (ViewJasperUpNextBinding)bind(component, view, R.layout.view_jasper_up_next);
  }
}
