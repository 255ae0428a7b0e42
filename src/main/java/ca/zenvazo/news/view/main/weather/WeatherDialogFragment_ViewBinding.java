/*
 * Binds and releases WeatherDialogFragment's extra view for ButterKnife. The constructor lets the
 * parent binding fill the inherited fields and then looks up layout_weather_cities. unbind clears
 * that field before delegating, and a second unbind throws.
 */
package ca.zenvazo.news.view.main.weather;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class WeatherDialogFragment_ViewBinding extends WeatherFragment_ViewBinding {
  private WeatherDialogFragment target;

  @UiThread
  public WeatherDialogFragment_ViewBinding(WeatherDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field if the layout lacks this
    // id, so a missing view fails at bind time rather than later as a null.
    target.mSelectWeatherCities = Utils.findRequiredView(source, R.id.layout_weather_cities, "field 'mSelectWeatherCities'");
  }

  @Override
  public void unbind() {
    WeatherDialogFragment target = this.target;
    // Clearing target marks this binding as used, so a second unbind call throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectWeatherCities = null;

    super.unbind();
  }
}
