/*
 * Declares the typed handle for the view_jasper_tv_error_overlay layout: it only exposes six views
 * (a constraint container, an image, a title, a message and two linear containers). It has no
 * bindable variables, so callers fill the views directly. The static factories inflate or bind
 * through ViewDataBinding using this layout id.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperTvErrorOverlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout errorTextContainer;

  @NonNull
  public final TextView title;

  /**
   * The subclass supplies each view from its bindings array in this parameter order: bottom
   * container, error container, image, message, text container, title; its casts must follow the
   * same order.
   */
  public ViewJasperTvErrorOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomButtonsContainer, ConstraintLayout errorContainer,
      ImageView errorImage, TextView errorMessage, LinearLayout errorTextContainer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorTextContainer = errorTextContainer;
    this.title = title;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated overlay is also
   * added to root.
   */
  @NonNull
  public static ViewJasperTvErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvErrorOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvErrorOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_error_overlay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  @Deprecated
  public static ViewJasperTvErrorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvErrorOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_error_overlay, null, false, component);
  }

  /**
   * Binds to an existing view inflated from the error overlay layout instead of inflating a new
   * one.
   */
  public static ViewJasperTvErrorOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvErrorOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvErrorOverlayBinding)bind(component, view, R.layout.view_jasper_tv_error_overlay);
  }
}
