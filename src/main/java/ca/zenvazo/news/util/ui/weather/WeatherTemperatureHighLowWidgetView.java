/*
 * A labelled temperature widget whose label and icon come from XML attributes and whose
 * temperature is set in code. The constructor inflates the layout, binds the three child views,
 * and then reads the WeatherTemperatureHighLowWidgetView styleable. Only setTemperatureText
 * changes the widget after construction.
 */
package ca.zenvazo.news.util.ui.weather;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;

public class WeatherTemperatureHighLowWidgetView extends ConstraintLayout {
    @BindView(R.id.txt_label)
    TextView mTextViewLabel;
    @BindView(R.id.img_icon)
    ImageView mImageViewIcon;
    @BindView(R.id.txt_temperature)
    TextView mTextViewTemperature;

    public WeatherTemperatureHighLowWidgetView(final Context context) {
        this(context, null);
    }

    public WeatherTemperatureHighLowWidgetView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherTemperatureHighLowWidgetView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.layout_weather_temperature_high_low_widget, this);
        ButterKnife.bind(this);

        // Index 1 of the styleable supplies the label and index 0 the icon; when no icon attribute
        // is given, the high-temperature drawable is used.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WeatherTemperatureHighLowWidgetView, 0, 0);

        try {
            mTextViewLabel.setText(a.getString(1));
            mImageViewIcon.setImageResource(a.getResourceId(0, R.drawable.ic_weather_white_high_temp));
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            a.recycle();
        }

        // Only the temperature gets a sample value in edit mode, because the label and icon
        // already come from attributes.
        if (isInEditMode()) {
            setTemperatureText("15C");
        }
    }

    public void setTemperatureText(@NonNull CharSequence text) {
        mTextViewTemperature.setText(text);
    }
}
