/*
 * Declares the typed binding for the skip-breaks button layout, an ExtendedFocusAreaButton root
 * with a TextView inside it. The inflate and bind overloads without a component argument use
 * DataBindingUtil's default component. Every path ends in ViewDataBinding, which inflates or binds
 * jasper_tv_skip_breaks_button and returns the instance for that layout, cast to this type.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.ExtendedFocusAreaButton;

public abstract class JasperTvSkipBreaksButtonBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFocusAreaButton skipBreaksButton;

  @NonNull
  public final TextView skipBreaksText;

  /**
   * Stores the two views that the subclass pulled from its bindings array; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  public JasperTvSkipBreaksButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFocusAreaButton skipBreaksButton, TextView skipBreaksText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipBreaksButton = skipBreaksButton;
    this.skipBreaksText = skipBreaksText;
  }

  @NonNull
  public static JasperTvSkipBreaksButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JasperTvSkipBreaksButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach choice, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JasperTvSkipBreaksButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal adds the inflated view to root; in either case
    // the new view is bound before it is returned.
    return ViewDataBinding.<JasperTvSkipBreaksButtonBinding>inflateInternal(inflater, R.layout.jasper_tv_skip_breaks_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JasperTvSkipBreaksButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so layout params from a container are not
    // applied.
    return ViewDataBinding.<JasperTvSkipBreaksButtonBinding>inflateInternal(inflater, R.layout.jasper_tv_skip_breaks_button, null, false, component);
  }

  public static JasperTvSkipBreaksButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JasperTvSkipBreaksButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding an already inflated view only succeeds as this type if that view came from the
    // skip-breaks layout; otherwise the cast fails.
    return (JasperTvSkipBreaksButtonBinding)bind(component, view, R.layout.jasper_tv_skip_breaks_button);
  }
}
