/*
 * Wires the weather screen's views into a WeatherFragment. The constructor looks up each widget in
 * the inflated layout by its resource id and stores it in a field of the fragment. unbind() later
 * sets every one of those fields back to null. The base binding handles the fields it declares
 * itself, so construction calls super first and unbind calls super last. Each binder serves one
 * fragment instance and can be unbound only once.
 */
package ca.zenvazo.news.view.main.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView;
import ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView;
import ca.zenvazo.news.util.ui.weather.WeatherTemperatureHighLowWidgetView;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

public class WeatherFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    /**
     * Fragment whose fields are filled; kept so unbind() can clear them, and set to null by
     * unbind() to mark the binding as spent.
     */
    private WeatherFragment target;

    /**
     * Must run on the main thread after the layout is inflated; source is the root view that holds
     * every id looked up below.
     */
    @UiThread
    public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
        // The base binding fills its own fields of the target before any of the weather widgets
        // are looked up.
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. If an id
        // is absent or the view has another type, ButterKnife throws with the field named in the
        // quoted text, so a layout that lacks any of these views fails here rather than later.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_weather, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
        target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'mTextViewCity'", TextView.class);
        target.mImageViewCurrentConditions = Utils.findRequiredViewAsType(source, R.id.img_current_conditions, "field 'mImageViewCurrentConditions'", ImageView.class);
        target.mTextViewCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.txt_current_temperature, "field 'mTextViewCurrentTemperature'", TextView.class);
        target.mTemperatureHigh = Utils.findRequiredViewAsType(source, R.id.v_temperature_high, "field 'mTemperatureHigh'", WeatherTemperatureHighLowWidgetView.class);
        target.mTemperatureLow = Utils.findRequiredViewAsType(source, R.id.v_temperature_low, "field 'mTemperatureLow'", WeatherTemperatureHighLowWidgetView.class);
        target.mImageViewCurrentDescription = Utils.findRequiredViewAsType(source, R.id.img_current_description, "field 'mImageViewCurrentDescription'", ImageView.class);
        target.mTextViewCurrentDescription = Utils.findRequiredViewAsType(source, R.id.txt_current_description, "field 'mTextViewCurrentDescription'", TextView.class);
        target.mTextViewCurrentHumidity = Utils.findRequiredViewAsType(source, R.id.txt_current_humidity, "field 'mTextViewCurrentHumidity'", TextView.class);
        target.mTextViewCurrentWindSpeed = Utils.findRequiredViewAsType(source, R.id.txt_current_wind_speed, "field 'mTextViewCurrentWindSpeed'", TextView.class);
        target.mTextViewCurrentBarometer = Utils.findRequiredViewAsType(source, R.id.txt_current_barometer, "field 'mTextViewCurrentBarometer'", TextView.class);
        // The only lookup without a type check: the container is kept as a plain View, so any view
        // class in the layout is accepted for this id.
        target.mDayParts = Utils.findRequiredView(source, R.id.v_dayparts, "field 'mDayParts'");
        // Five day-part widgets, indexes 0 to 4, each bound to its own id.
        target.mDayPart0 = Utils.findRequiredViewAsType(source, R.id.v_daypart0, "field 'mDayPart0'", WeatherDayPartForecastWidgetView.class);
        target.mDayPart1 = Utils.findRequiredViewAsType(source, R.id.v_daypart1, "field 'mDayPart1'", WeatherDayPartForecastWidgetView.class);
        target.mDayPart2 = Utils.findRequiredViewAsType(source, R.id.v_daypart2, "field 'mDayPart2'", WeatherDayPartForecastWidgetView.class);
        target.mDayPart3 = Utils.findRequiredViewAsType(source, R.id.v_daypart3, "field 'mDayPart3'", WeatherDayPartForecastWidgetView.class);
        target.mDayPart4 = Utils.findRequiredViewAsType(source, R.id.v_daypart4, "field 'mDayPart4'", WeatherDayPartForecastWidgetView.class);
        // Seven daily forecast widgets, indexes 0 to 6, bound the same way.
        target.mDaily0 = Utils.findRequiredViewAsType(source, R.id.v_daily0, "field 'mDaily0'", WeatherDailyForecastWidgetView.class);
        target.mDaily1 = Utils.findRequiredViewAsType(source, R.id.v_daily1, "field 'mDaily1'", WeatherDailyForecastWidgetView.class);
        target.mDaily2 = Utils.findRequiredViewAsType(source, R.id.v_daily2, "field 'mDaily2'", WeatherDailyForecastWidgetView.class);
        target.mDaily3 = Utils.findRequiredViewAsType(source, R.id.v_daily3, "field 'mDaily3'", WeatherDailyForecastWidgetView.class);
        target.mDaily4 = Utils.findRequiredViewAsType(source, R.id.v_daily4, "field 'mDaily4'", WeatherDailyForecastWidgetView.class);
        target.mDaily5 = Utils.findRequiredViewAsType(source, R.id.v_daily5, "field 'mDaily5'", WeatherDailyForecastWidgetView.class);
        target.mDaily6 = Utils.findRequiredViewAsType(source, R.id.v_daily6, "field 'mDaily6'", WeatherDailyForecastWidgetView.class);
    }

    @Override
    public void unbind() {
        WeatherFragment target = this.target;
        // A second call finds target already null and throws, so unbind() may be called only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to these views, so the
        // fragment no longer holds them once its view hierarchy is gone.
        target.mSwipeRefreshLayout = null;
        target.mTextViewCity = null;
        target.mImageViewCurrentConditions = null;
        target.mTextViewCurrentTemperature = null;
        target.mTemperatureHigh = null;
        target.mTemperatureLow = null;
        target.mImageViewCurrentDescription = null;
        target.mTextViewCurrentDescription = null;
        target.mTextViewCurrentHumidity = null;
        target.mTextViewCurrentWindSpeed = null;
        target.mTextViewCurrentBarometer = null;
        target.mDayParts = null;
        target.mDayPart0 = null;
        target.mDayPart1 = null;
        target.mDayPart2 = null;
        target.mDayPart3 = null;
        target.mDayPart4 = null;
        target.mDaily0 = null;
        target.mDaily1 = null;
        target.mDaily2 = null;
        target.mDaily3 = null;
        target.mDaily4 = null;
        target.mDaily5 = null;
        target.mDaily6 = null;

        // The base binding clears its own fields last, mirroring the constructor, where it ran
        // first.
        super.unbind();
    }
}
