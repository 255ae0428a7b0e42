/*
 * Declares the typed binding for the panel extra-button layout, a LinearLayout holding a TextView.
 * Each inflate or bind overload fills in DataBindingUtil's default component when none is given.
 * All of them then go through ViewDataBinding, which inflates or binds this one layout resource
 * and returns its binding instance cast to this type.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class JasperTvPanelExtraButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout panelExtraButton;

  @NonNull
  public final TextView panelExtraButtonText;

  /**
   * Receives views already located by the concrete subclass; _localFieldCount goes to
   * ViewDataBinding as its count of observable local fields.
   */
  public JasperTvPanelExtraButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout panelExtraButton, TextView panelExtraButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelExtraButton = panelExtraButton;
    this.panelExtraButtonText = panelExtraButtonText;
  }

  @NonNull
  public static JasperTvPanelExtraButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so a component set globally through DataBindingUtil also applies
    // to bindings made here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JasperTvPanelExtraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JasperTvPanelExtraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates jasper_tv_panel_extra_button into root, attaches it only when
    // attachToRoot is true, and binds the result.
    return ViewDataBinding.<JasperTvPanelExtraButtonBinding>inflateInternal(inflater, R.layout.jasper_tv_panel_extra_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JasperTvPanelExtraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<JasperTvPanelExtraButtonBinding>inflateInternal(inflater, R.layout.jasper_tv_panel_extra_button, null, false, component);
  }

  public static JasperTvPanelExtraButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JasperTvPanelExtraButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the layout id; the cast holds only for a view
    // inflated from this layout.
    return (JasperTvPanelExtraButtonBinding)bind(component, view, R.layout.jasper_tv_panel_extra_button);
  }
}
