/*
 * Declares the typed binding for the debug info modal: a constraint layout holding title, content
 * and remote instruction text views and a scroll view, with a lifecycle owner wrapper and an info
 * modal view model as bindable variables. The concrete subclass supplies the view references and
 * implements the setters. The static inflate and bind overloads build a binding from this layout;
 * those without a component argument use DataBindingUtil's default component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvDebugModalBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDebugModalContent;

  @NonNull
  public final ConstraintLayout tvDebugModalLayout;

  @NonNull
  public final TextView tvDebugModalRemoteInstructions;

  @NonNull
  public final ScrollView tvDebugModalScrollview;

  @NonNull
  public final TextView tvDebugModalTitle;

  /**
   * Written by the subclass setters and read back by the getters below, which return null until
   * set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperDebugInfoModalViewModel mViewModel;

  /**
   * Argument order is content, layout, instructions, scroll view, title; the subclass passes its
   * binding array entries in this order, not in array index order.
   */
  public ViewJasperTvDebugModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDebugModalContent, ConstraintLayout tvDebugModalLayout,
      TextView tvDebugModalRemoteInstructions, ScrollView tvDebugModalScrollview,
      TextView tvDebugModalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDebugModalContent = tvDebugModalContent;
    this.tvDebugModalLayout = tvDebugModalLayout;
    this.tvDebugModalRemoteInstructions = tvDebugModalRemoteInstructions;
    this.tvDebugModalScrollview = tvDebugModalScrollview;
    this.tvDebugModalTitle = tvDebugModalTitle;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperDebugInfoModalViewModel viewModel);

  @Nullable
  public JasperDebugInfoModalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvDebugModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the modal layout into an optional parent; the generic type argument sets the
    // returned binding class.
    return ViewDataBinding.<ViewJasperTvDebugModalBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_modal, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvDebugModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root view still has to be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<ViewJasperTvDebugModalBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_modal, null, false, component);
  }

  public static ViewJasperTvDebugModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvDebugModalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view using this layout's id; the view should be the root of that
    // layout.
    return (ViewJasperTvDebugModalBinding)bind(component, view, R.layout.view_jasper_tv_debug_modal);
  }
}
