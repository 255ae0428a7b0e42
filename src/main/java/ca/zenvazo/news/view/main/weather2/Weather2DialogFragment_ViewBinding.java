/*
 * Binds and clears the city-selection row of Weather2DialogFragment on top of the parent
 * fragment's bindings.
 */
package ca.zenvazo.news.view.main.weather2;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class Weather2DialogFragment_ViewBinding extends Weather2Fragment_ViewBinding {
  private Weather2DialogFragment target;

  @UiThread
  public Weather2DialogFragment_ViewBinding(Weather2DialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSelectWeatherCities = Utils.findRequiredView(source, R.id.layout_weather_cities, "field 'mSelectWeatherCities'");
  }

  /**
   * Clears this class's field before the parent's, and a second call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    Weather2DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectWeatherCities = null;

    super.unbind();
  }
}
