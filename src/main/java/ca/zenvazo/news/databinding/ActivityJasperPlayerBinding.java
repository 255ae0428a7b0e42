/*
 * Abstract data-binding class for the activity_jasper_player layout that exposes its player view.
 * Every inflate and bind overload ends in the ViewDataBinding helpers, passing either the default
 * binding component from DataBindingUtil or one supplied by the caller.
 * ActivityJasperPlayerBindingImpl in this document extends it and fills the player field.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.common.ui.JasperPlayerView;
import ca.zenvazo.news.R;

public abstract class ActivityJasperPlayerBinding extends ViewDataBinding {
  @NonNull
  public final JasperPlayerView jasperPlayer;

  protected ActivityJasperPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JasperPlayerView jasperPlayer) {
    // _localFieldCount is the number of observable fields the base class tracks; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.jasperPlayer = jasperPlayer;
  }

  @NonNull
  public static ActivityJasperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJasperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_jasper_player; attaching to root follows attachToRoot.
    return ViewDataBinding.<ActivityJasperPlayerBinding>inflateInternal(inflater, R.layout.activity_jasper_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJasperPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJasperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityJasperPlayerBinding>inflateInternal(inflater, R.layout.activity_jasper_player, null, false, component);
  }

  public static ActivityJasperPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJasperPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns a ViewDataBinding for the layout id, which is cast to this type.
    return (ActivityJasperPlayerBinding)bind(component, view, R.layout.activity_jasper_player);
  }
}
