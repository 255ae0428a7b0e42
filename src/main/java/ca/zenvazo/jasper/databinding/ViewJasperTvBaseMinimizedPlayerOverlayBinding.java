/*
 * Declares the typed handle for the TV minimized-player overlay layout. It has one final field per
 * exposed view (text labels and their separators, images, buttons and containers), filled once by
 * the constructor, plus a bindable LifecycleOwnerWrapper and a bindable
 * JasperMinimizedPlayerOverlayViewModel. A subclass implements the two setters and does the
 * binding. The static helpers inflate or bind
 * R.layout.view_jasper_tv_base_minimized_player_overlay and return the result as this type, using
 * the default component when none is passed.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressWarnings("unchecked")
public abstract class ViewJasperTvBaseMinimizedPlayerOverlayBinding extends ViewDataBinding {
  /**
   * The view references are public and final, so callers can reach each view directly, but none
   * can be replaced after construction.
   */
  @NonNull
  public final TextView agvot;

  @NonNull
  public final TextView agvotSeparator;

  /**
   * A TvImageButtonWithBorder, the only view here whose type comes from the project rather than
   * the platform or AndroidX.
   */
  @NonNull
  public final TvImageButtonWithBorder backButton;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView cast;

  @NonNull
  public final LinearLayout castContainer;

  @NonNull
  public final TextView castTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationSeparator;

  @NonNull
  public final ImageView dvIcon;

  @NonNull
  public final TextView genres;

  @NonNull
  public final TextView playButton;

  @NonNull
  public final LinearLayout playButtonContainer;

  @NonNull
  public final TextView qfr;

  @NonNull
  public final TextView qfrSeparator;

  @NonNull
  public final ConstraintLayout recommendedContentContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tooltipBack;

  @NonNull
  public final FrameLayout tvContainer;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yearSeparator;

  /**
   * Backing fields for the getters; protected so the implementing subclass can assign them in its
   * setters.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperMinimizedPlayerOverlayViewModel mViewModel;

  /**
   * The argument order must match the subclass call. Many arguments share a type, so swapping two
   * TextViews would still compile and wire the wrong views.
   */
  public ViewJasperTvBaseMinimizedPlayerOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agvot, TextView agvotSeparator,
      TvImageButtonWithBorder backButton, View backgroundGradient, ImageView backgroundImage,
      TextView cast, LinearLayout castContainer, TextView castTitle, ConstraintLayout container,
      TextView description, TextView duration, TextView durationSeparator, ImageView dvIcon,
      TextView genres, TextView playButton, LinearLayout playButtonContainer, TextView qfr,
      TextView qfrSeparator, ConstraintLayout recommendedContentContainer, TextView subtitle,
      LinearLayout textContainer, TextView title, TextView tooltipBack, FrameLayout tvContainer,
      TextView typeLabel, TextView year, TextView yearSeparator) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.agvot = agvot;
    this.agvotSeparator = agvotSeparator;
    this.backButton = backButton;
    this.backgroundGradient = backgroundGradient;
    this.backgroundImage = backgroundImage;
    this.cast = cast;
    this.castContainer = castContainer;
    this.castTitle = castTitle;
    this.container = container;
    this.description = description;
    this.duration = duration;
    this.durationSeparator = durationSeparator;
    this.dvIcon = dvIcon;
    this.genres = genres;
    this.playButton = playButton;
    this.playButtonContainer = playButtonContainer;
    this.qfr = qfr;
    this.qfrSeparator = qfrSeparator;
    this.recommendedContentContainer = recommendedContentContainer;
    this.subtitle = subtitle;
    this.textContainer = textContainer;
    this.title = title;
    this.tooltipBack = tooltipBack;
    this.tvContainer = tvContainer;
    this.typeLabel = typeLabel;
    this.year = year;
    this.yearSeparator = yearSeparator;
  }

  /**
   * Abstract; the getter returns the field, so it shows a new value only if the subclass setter
   * stores it.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperMinimizedPlayerOverlayViewModel viewModel);

  @Nullable
  public JasperMinimizedPlayerOverlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ViewJasperTvBaseMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvBaseMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvBaseMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBaseMinimizedPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_base_minimized_player_overlay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  @NonNull
  @Deprecated
  public static ViewJasperTvBaseMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBaseMinimizedPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_base_minimized_player_overlay, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast in the overload below assumes that
   * layout.
   */
  public static ViewJasperTvBaseMinimizedPlayerOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvBaseMinimizedPlayerOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvBaseMinimizedPlayerOverlayBinding)bind(component, view, R.layout.view_jasper_tv_base_minimized_player_overlay);
  }
}
