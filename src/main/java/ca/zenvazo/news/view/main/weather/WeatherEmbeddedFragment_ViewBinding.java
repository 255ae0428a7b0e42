/*
 * Adds bindings for two views of a WeatherEmbeddedFragment on top of those made by
 * WeatherFragment_ViewBinding. The superclass binds first, then the cities container and the
 * AppBarLayout are looked up by id. unbind() clears both views before the superclass clears its
 * own bindings.
 */
package ca.zenvazo.news.view.main.weather;

import android.view.View;

import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;

import com.google.android.material.appbar.AppBarLayout;

public class WeatherEmbeddedFragment_ViewBinding extends WeatherFragment_ViewBinding {
  private WeatherEmbeddedFragment target;

  public WeatherEmbeddedFragment_ViewBinding(WeatherEmbeddedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSelectWeatherCitiesEmbedded = Utils.findRequiredView(source, R.id.layout_weather_cities_embedded, "field 'mSelectWeatherCitiesEmbedded'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    WeatherEmbeddedFragment target = this.target;
    // A second unbind() call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectWeatherCitiesEmbedded = null;
    target.appBar = null;

    super.unbind();
  }
}
