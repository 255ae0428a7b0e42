/*
 * A fixed layout that shows the forecast for one part of a day: a label, an icon and a
 * temperature. The constructor inflates the layout and binds the three child views, and each
 * setter then writes to one of them. In edit mode it fills sample values from a string resource, a
 * sun icon and a fixed temperature so the layout has content in a preview.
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

public class WeatherDayPartForecastWidgetView extends ConstraintLayout {
    @BindView(R.id.img_icon)
    ImageView mImageViewIcon;
    @BindView(R.id.txt_day_part)
    TextView mTextViewDayPart;
    @BindView(R.id.txt_temperature)
    TextView mTextViewTemperature;

    public WeatherDayPartForecastWidgetView(final Context context) {
        this(context, null);
    }

    public WeatherDayPartForecastWidgetView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherDayPartForecastWidgetView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.layout_weather_day_part_forecast_widget, this);
        // The setters rely on this bind having filled the fields; without it they throw
        // NullPointerException.
        ButterKnife.bind(this);

        // Sample values are set only in edit mode; at run time the caller must supply every value.
        if (isInEditMode()) {
            setDayPartText(context.getString(R.string.weather_day_part_aft_label));
            setIcon(R.drawable.ic_weather_color_sun);
            setTemperatureText("25C");
        }
    }

    public void setDayPartText(@NonNull CharSequence text) {
        mTextViewDayPart.setText(text);
    }

    public void setIcon(@DrawableRes int icon) {
        mImageViewIcon.setImageResource(icon);
    }

    public void setTemperatureText(@NonNull CharSequence text) {
        mTextViewTemperature.setText(text);
    }
}
