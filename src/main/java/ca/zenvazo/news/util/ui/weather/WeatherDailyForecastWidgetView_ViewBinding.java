/*
 * Fills the four child-view fields of a WeatherDailyForecastWidgetView from a source view and
 * clears them on unbind. Each view is looked up by its id and checked against its type, TextView
 * or ImageView. A lookup that finds nothing, or a view of the wrong type, fails during
 * construction, so a bound widget always has all four fields set.
 */
package ca.zenvazo.news.util.ui.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class WeatherDailyForecastWidgetView_ViewBinding implements Unbinder {
  private WeatherDailyForecastWidgetView target;

  @UiThread
  public WeatherDailyForecastWidgetView_ViewBinding(WeatherDailyForecastWidgetView target) {
    // Uses the widget itself as the source, so the four ids must exist in its own inflated layout.
    this(target, target);
  }

  @UiThread
  public WeatherDailyForecastWidgetView_ViewBinding(WeatherDailyForecastWidgetView target,
      View source) {
    this.target = target;

    target.mTextViewDayOfWeek = Utils.findRequiredViewAsType(source, R.id.txt_day_of_week, "field 'mTextViewDayOfWeek'", TextView.class);
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTextViewTemperatureHi = Utils.findRequiredViewAsType(source, R.id.txt_temperature_hi, "field 'mTextViewTemperatureHi'", TextView.class);
    target.mTextViewTemperatureLo = Utils.findRequiredViewAsType(source, R.id.txt_temperature_lo, "field 'mTextViewTemperatureLo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDailyForecastWidgetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind hit the check above rather than clear the
    // fields twice.
    this.target = null;

    target.mTextViewDayOfWeek = null;
    target.mImageViewIcon = null;
    target.mTextViewTemperatureHi = null;
    target.mTextViewTemperatureLo = null;
  }
}
