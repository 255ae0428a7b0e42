/*
 * Fills the label, icon and temperature fields of a WeatherTemperatureHighLowWidgetView from a
 * source view and clears them on unbind. Each view is found by id and type-checked, so a missing
 * or mistyped view fails construction rather than leaving a null field.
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

public class WeatherTemperatureHighLowWidgetView_ViewBinding implements Unbinder {
  private WeatherTemperatureHighLowWidgetView target;

  @UiThread
  public WeatherTemperatureHighLowWidgetView_ViewBinding(
      WeatherTemperatureHighLowWidgetView target) {
    // The widget is its own source, so the three ids must be in its inflated layout.
    this(target, target);
  }

  @UiThread
  public WeatherTemperatureHighLowWidgetView_ViewBinding(WeatherTemperatureHighLowWidgetView target,
      View source) {
    this.target = target;

    target.mTextViewLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'mTextViewLabel'", TextView.class);
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTextViewTemperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'mTextViewTemperature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherTemperatureHighLowWidgetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first lets a second unbind fail at the check above.
    this.target = null;

    target.mTextViewLabel = null;
    target.mImageViewIcon = null;
    target.mTextViewTemperature = null;
  }
}
