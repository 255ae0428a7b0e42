/*
 * Gives typed access to the twenty views of the TV preview overlay layout: background image and
 * gradient, back and play buttons with their tooltips, a text block of labels and separators, and
 * the containers around them. The layout declares no bindable variables, so callers fill and style
 * these views directly through the public fields. Instances come from the static inflate or bind
 * methods, which pass the layout resource to the data binding library. The concrete subclass
 * collects the views and passes them to the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButton;
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder;

/**
 * Has no setters or getters because the layout has no variables; every member other than the
 * factory methods is a final view reference.
 */
public abstract class ViewJasperTvPreviewOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView agvot;

  @NonNull
  public final TextView agvotSeparator;

  @NonNull
  public final TvImageButtonWithBorder backButton;

  /**
   * Declared as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationSeparator;

  /**
   * The two button fields use different classes, TvImageButton here and TvImageButtonWithBorder
   * for the back button, so the two are not interchangeable.
   */
  @NonNull
  public final TvImageButton playButton;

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
  public final TextView tooltipPlay;

  /**
   * This is the layout's root view, the same object as getRoot().
   */
  @NonNull
  public final FrameLayout tvContainer;

  @NonNull
  public final TextView year;

  /**
   * Takes the views in alphabetical order of their field names, not in layout order. The subclass
   * casts each array slot to the type declared here, so if the layout changes a view's class, the
   * parameter type has to change with it.
   */
  public ViewJasperTvPreviewOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agvot, TextView agvotSeparator,
      TvImageButtonWithBorder backButton, View backgroundGradient, ImageView backgroundImage,
      ConstraintLayout container, TextView description, TextView duration,
      TextView durationSeparator, TvImageButton playButton, TextView qfr,
      TextView qfrSeparator, ConstraintLayout recommendedContentContainer, TextView subtitle,
      LinearLayout textContainer, TextView title, TextView tooltipBack, TextView tooltipPlay,
      FrameLayout tvContainer, TextView year) {
    // The subclass passes 0 for _localFieldCount because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.agvot = agvot;
    this.agvotSeparator = agvotSeparator;
    this.backButton = backButton;
    this.backgroundGradient = backgroundGradient;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.description = description;
    this.duration = duration;
    this.durationSeparator = durationSeparator;
    this.playButton = playButton;
    this.qfr = qfr;
    this.qfrSeparator = qfrSeparator;
    this.recommendedContentContainer = recommendedContentContainer;
    this.subtitle = subtitle;
    this.textContainer = textContainer;
    this.title = title;
    this.tooltipBack = tooltipBack;
    this.tooltipPlay = tooltipPlay;
    this.tvContainer = tvContainer;
    this.year = year;
  }

  @NonNull
  public static ViewJasperTvPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated FrameLayout is
    // added to root or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() before the overlay can appear.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the binding type registered for it.
    return ViewDataBinding.<ViewJasperTvPreviewOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_preview_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvPreviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the previous form, with a null parent and no attachment.
    return ViewDataBinding.<ViewJasperTvPreviewOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_preview_overlay, null, false, component);
  }

  public static ViewJasperTvPreviewOverlayBinding bind(@NonNull View view) {
    // Expects the root of this layout, inflated without data binding or already bound.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvPreviewOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout resource id.
    return (ViewJasperTvPreviewOverlayBinding)bind(component, view, R.layout.view_jasper_tv_preview_overlay);
  }
}
