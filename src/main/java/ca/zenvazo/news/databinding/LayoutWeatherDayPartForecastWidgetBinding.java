/*
 * Binds one day-part forecast cell: a ConstraintLayout root holding an icon, a day-part label, a
 * temperature text and a guideline. inflate makes the tree and hands it to bind. bind fetches each
 * child by id and returns a binding only when all four are present; otherwise it throws, naming
 * the missing id.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutWeatherDayPartForecastWidgetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtDayPart;

    @NonNull
    public final TextView txtTemperature;

    @NonNull
    public final Guideline vGuideline;

    private LayoutWeatherDayPartForecastWidgetBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull ImageView imgIcon, @NonNull TextView txtDayPart, @NonNull TextView txtTemperature,
                                                      @NonNull Guideline vGuideline) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtDayPart = txtDayPart;
        this.txtTemperature = txtTemperature;
        this.vGuideline = vGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherDayPartForecastWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root carries no layout parameters from its
        // XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherDayPartForecastWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for its layout parameters, but never attaches during inflation.
        // The addView call that follows attaches when asked, so the value passed to bind is always
        // the layout's own root. A null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_weather_day_part_forecast_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherDayPartForecastWidgetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run img_icon, txt_day_part, txt_temperature, v_guideline, and id is set before
        // each one. When several views are missing, the first in that order is the one named.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_day_part;
            TextView txtDayPart = ViewBindings.findChildViewById(rootView, id);
            if (txtDayPart == null) {
                break missingId;
            }

            id = R.id.txt_temperature;
            TextView txtTemperature = ViewBindings.findChildViewById(rootView, id);
            if (txtTemperature == null) {
                break missingId;
            }

            id = R.id.v_guideline;
            Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
            if (vGuideline == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The unchecked cast throws ClassCastException
            // otherwise.
            return new LayoutWeatherDayPartForecastWidgetBinding((ConstraintLayout) rootView, imgIcon,
                txtDayPart, txtTemperature, vGuideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Builds the message from getResourceName, so it shows the id's resource name instead of
        // its integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
