/*
 * Typed handle for the TV panel layout, holding seven view references and one bindable variable,
 * the lifecycle owner wrapper. Callers create it through inflate or bind, then set the wrapper
 * through the abstract setter; the getter returns the last stored value. The root ConstraintLayout
 * is exposed as tvPanelRootView, while tvPanelView is a separate, nested ConstraintLayout, so code
 * that changes panel layout must pick the right one.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton tvPanelExtraOptionButton;

  @NonNull
  public final RecyclerView tvPanelRecyclerView;

  @NonNull
  public final ConstraintLayout tvPanelRootView;

  @NonNull
  public final View tvPanelSeparator;

  @NonNull
  public final TextView tvPanelTitle;

  @NonNull
  public final ImageView tvPanelTitleIcon;

  @NonNull
  public final ConstraintLayout tvPanelView;

  /**
   * Holds whatever setLifecycleOwnerWrapper last stored, and is null until then.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Stores each located view as a final field, so every reference stays fixed for the binding's
   * lifetime; _localFieldCount goes to the base class.
   */
  public ViewJasperTvPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton tvPanelExtraOptionButton, RecyclerView tvPanelRecyclerView,
      ConstraintLayout tvPanelRootView, View tvPanelSeparator, TextView tvPanelTitle,
      ImageView tvPanelTitleIcon, ConstraintLayout tvPanelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPanelExtraOptionButton = tvPanelExtraOptionButton;
    this.tvPanelRecyclerView = tvPanelRecyclerView;
    this.tvPanelRootView = tvPanelRootView;
    this.tvPanelSeparator = tvPanelSeparator;
    this.tvPanelTitle = tvPanelTitle;
    this.tvPanelTitleIcon = tvPanelTitleIcon;
    this.tvPanelView = tvPanelView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the panel root is added to
   * root.
   */
  @NonNull
  public static ViewJasperTvPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPanelBinding>inflateInternal(inflater, R.layout.view_jasper_tv_panel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned panel is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ViewJasperTvPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPanelBinding>inflateInternal(inflater, R.layout.view_jasper_tv_panel, null, false, component);
  }

  /**
   * The result is cast to this type, so the view should come from view_jasper_tv_panel.
   */
  public static ViewJasperTvPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvPanelBinding) bind(component, view, R.layout.view_jasper_tv_panel);
  }
}
