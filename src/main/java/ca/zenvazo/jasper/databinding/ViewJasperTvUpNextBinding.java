/*
 * Holds the views of the up-next overlay layout, with the card's binding embedded as
 * upNextBaseCard next to the overlay's progress bar, close button, tooltip text, card container
 * and guideline. It declares an overlay view model and a lifecycle owner wrapper as bindable
 * variables and leaves their setters abstract. Its inflate and bind entry points mirror the
 * card's, resolved against view_jasper_tv_up_next.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButton;
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvUpNextBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Guideline thumbnailEndGuideline;

  @NonNull
  public final TextView tooltipCloseButton;

  @NonNull
  public final CardView tvUpNextContainerView;

  @NonNull
  public final ConstraintLayout tvUpNextRootView;

  @NonNull
  public final ConstraintLayout tvUpNextView;

  /**
   * A binding object for the included card layout, not a view; the concrete subclass forwards its
   * variables and lifecycle owner into it.
   */
  @NonNull
  public final ViewJasperTvUpNextBaseCardBinding upNextBaseCard;

  @NonNull
  public final TvImageButton upNextCloseButton;

  /**
   * Distinct from the card binding's field of the same name; this one belongs to the overlay
   * layout.
   */
  @NonNull
  public final ConstraintLayout upNextCustomBorder;

  /**
   * The subclass hands this same object to the card's setViewModel, so it must be assignable to
   * JasperUpNextBaseViewModel.
   */
  @Bindable
  protected JasperUpNextOverlayViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Stores the views and the included card binding as given; mapping binding slots to parameters
   * is left to the caller.
   */
  public ViewJasperTvUpNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, Guideline thumbnailEndGuideline, TextView tooltipCloseButton,
      CardView tvUpNextContainerView, ConstraintLayout tvUpNextRootView, ConstraintLayout tvUpNextView,
      ViewJasperTvUpNextBaseCardBinding upNextBaseCard, TvImageButton upNextCloseButton,
      ConstraintLayout upNextCustomBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.thumbnailEndGuideline = thumbnailEndGuideline;
    this.tooltipCloseButton = tooltipCloseButton;
    this.tvUpNextContainerView = tvUpNextContainerView;
    this.tvUpNextRootView = tvUpNextRootView;
    this.tvUpNextView = tvUpNextView;
    this.upNextBaseCard = upNextBaseCard;
    this.upNextCloseButton = upNextCloseButton;
    this.upNextCustomBorder = upNextCustomBorder;
  }

  /**
   * Abstract so the concrete binding can mark a dirty bit, request a rebind and later pass the
   * value on to the card.
   */
  public abstract void setViewModel(@Nullable JasperUpNextOverlayViewModel viewModel);

  @Nullable
  public JasperUpNextOverlayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default binding component and delegates to the four-argument inflate.
   */
  @NonNull
  public static ViewJasperTvUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvUpNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, LayoutInflater adds the inflated overlay root to parent.
    return ViewDataBinding.<ViewJasperTvUpNextBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the overlay detached from any parent.
    return ViewDataBinding.<ViewJasperTvUpNextBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next, null, false, component);
  }

  /**
   * Wraps a view already inflated from the overlay layout, which includes the card.
   */
  public static ViewJasperTvUpNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvUpNextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvUpNextBinding)bind(component, view, R.layout.view_jasper_tv_up_next);
  }
}
