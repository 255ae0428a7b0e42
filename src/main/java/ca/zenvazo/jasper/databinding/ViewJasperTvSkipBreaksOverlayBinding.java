/*
 * Gives typed access to the skip breaks overlay layout, whose only exposed member is the binding
 * of an included skip breaks button layout. Callers get an instance from the static inflate or
 * bind methods, which pass the layout resource to the data binding library. They reach the
 * button's views through skipBreaksButtonLayout instead of through view fields.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperTvSkipBreaksOverlayBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; its root is the root of the included layout.
   */
  @NonNull
  public final JasperTvSkipBreaksButtonBinding skipBreaksButtonLayout;

  /**
   * Stores the nested binding passed in by the subclass, which also registers it as a contained
   * binding.
   */
  public ViewJasperTvSkipBreaksOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JasperTvSkipBreaksButtonBinding skipBreaksButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipBreaksButtonLayout = skipBreaksButtonLayout;
  }

  @NonNull
  public static ViewJasperTvSkipBreaksOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the nested button binding is created during the same
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvSkipBreaksOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvSkipBreaksOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding type registered for this layout resource.
    return ViewDataBinding.<ViewJasperTvSkipBreaksOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_skip_breaks_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvSkipBreaksOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with a null parent and no attachment.
    return ViewDataBinding.<ViewJasperTvSkipBreaksOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_skip_breaks_overlay, null, false, component);
  }

  public static ViewJasperTvSkipBreaksOverlayBinding bind(@NonNull View view) {
    // Expects the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvSkipBreaksOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding registered for this layout resource id.
    return (ViewJasperTvSkipBreaksOverlayBinding)bind(component, view, R.layout.view_jasper_tv_skip_breaks_overlay);
  }
}
