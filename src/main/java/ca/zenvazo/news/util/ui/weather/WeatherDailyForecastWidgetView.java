/*
 * A fixed layout that shows one day's forecast: an icon, a weekday label, and high and low
 * temperatures. Each setter writes straight to one bound child view, so callers fill the widget
 * piece by piece after it is inflated. In edit mode the constructor fills sample values so the
 * layout shows content in a preview.
 */
package ca.zenvazo.news.util.ui.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;

public class WeatherDailyForecastWidgetView extends ConstraintLayout {
    @BindView(R.id.img_icon)
    ImageView mImageViewIcon;
    @BindView(R.id.txt_day_of_week)
    TextView mTextViewDayOfWeek;
    @BindView(R.id.txt_temperature_hi)
    TextView mTextViewTemperatureHi;
    @BindView(R.id.txt_temperature_lo)
    TextView mTextViewTemperatureLo;

    public WeatherDailyForecastWidgetView(final Context context) {
        this(context, null);
    }

    public WeatherDailyForecastWidgetView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherDailyForecastWidgetView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.layout_weather_daily_forecast_widget, this);
        // The setters below depend on this bind; they throw NullPointerException if called before
        // the fields are filled.
        ButterKnife.bind(this);

        // Sample data is applied only in edit mode; at run time the views start with whatever the
        // layout defines.
        if (isInEditMode()) {
            setIcon(R.drawable.ic_weather_color_sun);
            setDayOfWeekText("Monday");
            setTemperatureHiText("25C");
            setTemperatureLoText("15C");
        }
    }

    public void setDayOfWeekText(@NonNull CharSequence text) {
        mTextViewDayOfWeek.setText(text);
    }

    /**
     * Takes a drawable resource id, not a Drawable, so only packaged icons can be shown.
     */
    public void setIcon(@DrawableRes int icon) {
        mImageViewIcon.setImageResource(icon);
    }

    public void setTemperatureHiText(@NonNull CharSequence text) {
        mTextViewTemperatureHi.setText(text);
    }

    public void setTemperatureLoText(@NonNull CharSequence text) {
        mTextViewTemperatureLo.setText(text);
    }
}
