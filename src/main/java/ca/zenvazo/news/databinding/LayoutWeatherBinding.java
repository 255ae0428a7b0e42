/*
 * Holds the views of the weather layout: current conditions with labels and values, seven daily
 * forecast widgets, five daypart widgets, high and low temperature widgets, dividers and a
 * guideline. Unlike the plain view bindings, the class is abstract and does no lookups of its own.
 * The inflate and bind methods hand the work to the data binding library with
 * R.layout.layout_weather, which creates a concrete subclass, and that subclass passes the views
 * it found to the protected constructor. The two included layouts, the banner ad and the weather
 * cities toolbar button, arrive as their own nested bindings. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component
 * explicitly.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView;
import ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView;
import ca.zenvazo.news.util.ui.weather.WeatherTemperatureHighLowWidgetView;

/**
 * A data binding for the weather layout: current conditions, daily and daypart forecasts,
 * high/low temperatures and a banner ad.
 */
public abstract class LayoutWeatherBinding extends ViewDataBinding {
  /**
   * Binding of the included banner ad card layout, so its views are reached through this nested
   * object rather than directly.
   */
  @NonNull
  public final LayoutCardBannerAdBinding bannerAd;

  /**
   * First divider.
   */
  @NonNull
  public final View divider1;

  /**
   * Second divider.
   */
  @NonNull
  public final View divider2;

  /**
   * Third divider.
   */
  @NonNull
  public final View divider3;

  /**
   * Weather icon image.
   */
  @NonNull
  public final ImageView imgCurrentDescription;

  /**
   * The layout for the weather cities toolbar button.
   */
  @NonNull
  public final LayoutWeatherCitiesToolbarIconEmbeddedBinding layoutWeatherCitiesEmbedded;

  /**
   * Text view for the barometer label.
   */
  @NonNull
  public final TextView lblBarometer;

  /**
   * Text view for the humidity label.
   */
  @NonNull
  public final TextView lblHumidity;

  /**
   * Text view for the wind speed label.
   */
  @NonNull
  public final TextView lblWindSpeed;

  /**
   * Text view for the city.
   */
  @NonNull
  public final TextView txtCity;

  /**
   * Text view for the barometer info.
   */
  @NonNull
  public final TextView txtCurrentBarometer;

  /**
   * Text view for the weather description.
   */
  @NonNull
  public final TextView txtCurrentDescription;

  /**
   * Text view for the humidity info.
   */
  @NonNull
  public final TextView txtCurrentHumidity;

  /**
   * Text view for the temperature.
   */
  @NonNull
  public final TextView txtCurrentTemperature;

  /**
   * Text view for the wind speed info.
   */
  @NonNull
  public final TextView txtCurrentWindSpeed;

  /**
   * Daily forecast #0.
   */
  @NonNull
  public final WeatherDailyForecastWidgetView vDaily0;

  /**
   * Daily forecast #1.
   */
  @NonNull
  public final WeatherDailyForecastWidgetView vDaily1;

  /**
   * Daily forecast #2.
   */
  @NonNull
  public final WeatherDailyForecastWidgetView vDaily2;

  /**
   * Daily forecast #3.
   */
  @NonNull
  public final WeatherDailyForecastWidgetView vDaily3;

  /**
   * Daily forecast #4.
   */
  @NonNull
  public final WeatherDailyForecastWidgetView vDaily4;

  /**
   * Daily forecast #5.
   */
  @NonNull
  public final WeatherDailyForecastWidgetView vDaily5;

  /**
   * Daily forecast #6.
   */
  @NonNull
  public final WeatherDailyForecastWidgetView vDaily6;

  /**
   * Daypart forecast #0.
   */
  @NonNull
  public final WeatherDayPartForecastWidgetView vDaypart0;

  /**
   * Daypart forecast #1.
   */
  @NonNull
  public final WeatherDayPartForecastWidgetView vDaypart1;

  /**
   * Daypart forecast #2.
   */
  @NonNull
  public final WeatherDayPartForecastWidgetView vDaypart2;

  /**
   * Daypart forecast #3.
   */
  @NonNull
  public final WeatherDayPartForecastWidgetView vDaypart3;

  /**
   * Daypart forecast #4.
   */
  @NonNull
  public final WeatherDayPartForecastWidgetView vDaypart4;

  /**
   * The outer daypart forecast view.
   */
  @NonNull
  public final ConstraintLayout vDayparts;

  /**
   * The vertical guideline.
   */
  @NonNull
  public final Guideline vGuideline;

  /**
   * High temperature view.
   */
  @NonNull
  public final WeatherTemperatureHighLowWidgetView vTemperatureHigh;

  /**
   * Low temperature view.
   */
  @NonNull
  public final WeatherTemperatureHighLowWidgetView vTemperatureLow;

  /**
   * Protected because only a concrete subclass can call it. Many parameters share a type, so the
   * order must match the fields. For example, swapping vDaily0 and vDaily1 still compiles but puts
   * each day's forecast in the other's slot.
   */
  protected LayoutWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCardBannerAdBinding bannerAd, View divider1, View divider2, View divider3,
      ImageView imgCurrentDescription,
      LayoutWeatherCitiesToolbarIconEmbeddedBinding layoutWeatherCitiesEmbedded,
      TextView lblBarometer, TextView lblHumidity, TextView lblWindSpeed, TextView txtCity,
      TextView txtCurrentBarometer, TextView txtCurrentDescription, TextView txtCurrentHumidity,
      TextView txtCurrentTemperature, TextView txtCurrentWindSpeed,
      WeatherDailyForecastWidgetView vDaily0, WeatherDailyForecastWidgetView vDaily1,
      WeatherDailyForecastWidgetView vDaily2, WeatherDailyForecastWidgetView vDaily3,
      WeatherDailyForecastWidgetView vDaily4, WeatherDailyForecastWidgetView vDaily5,
      WeatherDailyForecastWidgetView vDaily6, WeatherDayPartForecastWidgetView vDaypart0,
      WeatherDayPartForecastWidgetView vDaypart1, WeatherDayPartForecastWidgetView vDaypart2,
      WeatherDayPartForecastWidgetView vDaypart3, WeatherDayPartForecastWidgetView vDaypart4,
      ConstraintLayout vDayparts, Guideline vGuideline,
      WeatherTemperatureHighLowWidgetView vTemperatureHigh,
      WeatherTemperatureHighLowWidgetView vTemperatureLow) {
    // The base class receives the binding component, the root view and the count of local fields
    // it tracks for change notification before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAd = bannerAd;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imgCurrentDescription = imgCurrentDescription;
    this.layoutWeatherCitiesEmbedded = layoutWeatherCitiesEmbedded;
    this.lblBarometer = lblBarometer;
    this.lblHumidity = lblHumidity;
    this.lblWindSpeed = lblWindSpeed;
    this.txtCity = txtCity;
    this.txtCurrentBarometer = txtCurrentBarometer;
    this.txtCurrentDescription = txtCurrentDescription;
    this.txtCurrentHumidity = txtCurrentHumidity;
    this.txtCurrentTemperature = txtCurrentTemperature;
    this.txtCurrentWindSpeed = txtCurrentWindSpeed;
    this.vDaily0 = vDaily0;
    this.vDaily1 = vDaily1;
    this.vDaily2 = vDaily2;
    this.vDaily3 = vDaily3;
    this.vDaily4 = vDaily4;
    this.vDaily5 = vDaily5;
    this.vDaily6 = vDaily6;
    this.vDaypart0 = vDaypart0;
    this.vDaypart1 = vDaypart1;
    this.vDaypart2 = vDaypart2;
    this.vDaypart3 = vDaypart3;
    this.vDaypart4 = vDaypart4;
    this.vDayparts = vDayparts;
    this.vGuideline = vGuideline;
    this.vTemperatureHigh = vTemperatureHigh;
    this.vTemperatureLow = vTemperatureLow;
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is used, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object comp) {
    // inflateInternal passes attachToRoot straight to the library instead of attaching by hand as
    // the view bindings do, and the type argument types the result as LayoutWeatherBinding.
    return ViewDataBinding.<LayoutWeatherBinding>inflateInternal(inflater, R.layout.layout_weather, root, attachToRoot, comp);
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component, which inflates
    // with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object comp) {
    // A null parent and false mean the layout gets no parent layout parameters and is returned
    // detached.
    return ViewDataBinding.<LayoutWeatherBinding>inflateInternal(inflater, R.layout.layout_weather, null, false, comp);
  }

  public static LayoutWeatherBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWeatherBinding bind(@NonNull View view, @Nullable Object comp) {
    // ViewDataBinding's static bind uses the layout ID to choose which binding to create for the
    // view, and the cast narrows its general ViewDataBinding result to this type.
    return (LayoutWeatherBinding)bind(comp, view, R.layout.layout_weather);
  }
}
