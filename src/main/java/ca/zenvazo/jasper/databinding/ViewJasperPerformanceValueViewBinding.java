/*
 * Defines the typed binding for a layout holding one text view, plus two bindable inputs: a
 * lifecycle owner wrapper and a performance item view model. The static inflate and bind overloads
 * all pass this layout's resource id into the data binding library and cast its result to this
 * type. The getters only read the protected fields. The abstract setters must store into those
 * same fields so the getters and the binding pass see the new values.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPerformanceValueViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperPerformanceItemViewModel mViewModel;

  /**
   * The view reference is fixed once here and cannot be swapped later, so code holding this
   * binding can cache itemText safely across rebinds.
   */
  public ViewJasperPerformanceValueViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  /**
   * Implementations store the wrapper in mLifecycleOwnerWrapper. A null value is allowed and is
   * carried through to the binding pass.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperPerformanceItemViewModel viewModel);

  @Nullable
  public JasperPerformanceItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_performance_value_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_performance_value_view, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ViewJasperPerformanceValueViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPerformanceValueViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperPerformanceValueViewBinding)bind(component, view, R.layout.view_jasper_performance_value_view);
  }
}
