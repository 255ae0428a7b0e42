/*
 * Base type for the embedded weather screen's data binding. It stores the app bar and the weather
 * content as included bindings, plus an image, a swipe refresh layout and error and progress
 * views, all set once in the constructor. Instances come from ViewDataBinding's inflateInternal or
 * bind, keyed by the fragment_embedded_weather layout id and cast to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() instead. Because it
 * extends ViewDataBinding, unlike the plain view holders beside it, it takes part in observable
 * rebinding.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public abstract class FragmentEmbeddedWeatherBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAppBarBinding appBar;

  @NonNull
  public final ImageView imgCurrentConditions;

  @NonNull
  public final LayoutWeatherBinding layoutWeather;

  @NonNull
  public final BrandedSwipeRefreshLayout srlWeather;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and sets how many observed fields a
   * subclass tracks.
   */
  protected FragmentEmbeddedWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAppBarBinding appBar, ImageView imgCurrentConditions,
      LayoutWeatherBinding layoutWeather, BrandedSwipeRefreshLayout srlWeather,
      ErrorMessageView vError, ProgressView vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgCurrentConditions = imgCurrentConditions;
    this.layoutWeather = layoutWeather;
    this.srlWeather = srlWeather;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @NonNull
  public static FragmentEmbeddedWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmbeddedWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_embedded_weather into root, attaching only if attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<FragmentEmbeddedWeatherBinding>inflateInternal(inflater, R.layout.fragment_embedded_weather, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmbeddedWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmbeddedWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree is never attached to a parent here.
    return ViewDataBinding.<FragmentEmbeddedWeatherBinding>inflateInternal(inflater, R.layout.fragment_embedded_weather, null, false, component);
  }

  public static FragmentEmbeddedWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmbeddedWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the fragment_embedded_weather layout id and casts the
    // result to this type.
    return (FragmentEmbeddedWeatherBinding)bind(component, view, R.layout.fragment_embedded_weather);
  }
}
