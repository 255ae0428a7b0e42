/*
 * Fills the three child-view fields of a WeatherDayPartForecastWidgetView from a source view and
 * clears them on unbind. Each lookup is by id with a type check, and a missing or mistyped view
 * fails at construction.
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

public class WeatherDayPartForecastWidgetView_ViewBinding implements Unbinder {
  private WeatherDayPartForecastWidgetView target;

  @UiThread
  public WeatherDayPartForecastWidgetView_ViewBinding(WeatherDayPartForecastWidgetView target) {
    // The widget acts as its own source, so txt_day_part, img_icon and txt_temperature must be in
    // its inflated layout.
    this(target, target);
  }

  @UiThread
  public WeatherDayPartForecastWidgetView_ViewBinding(WeatherDayPartForecastWidgetView target,
      View source) {
    this.target = target;

    target.mTextViewDayPart = Utils.findRequiredViewAsType(source, R.id.txt_day_part, "field 'mTextViewDayPart'", TextView.class);
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTextViewTemperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'mTextViewTemperature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDayPartForecastWidgetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTextViewDayPart = null;
    target.mImageViewIcon = null;
    target.mTextViewTemperature = null;
  }
}
