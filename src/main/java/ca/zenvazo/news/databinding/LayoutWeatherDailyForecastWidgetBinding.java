/*
 * Binds one day of the daily forecast widget: a ConstraintLayout root with a day-of-week label, an
 * icon, high and low temperature texts, and four guidelines. inflate creates the tree and passes
 * it to bind. bind looks up the eight children in a fixed order and either returns a binding
 * holding all of them or throws for the first one it could not find.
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

public final class LayoutWeatherDailyForecastWidgetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are exposed alongside the visible views, so callers can read or adjust their
     * positions at run time.
     */
    @NonNull
    public final Guideline hGuideline;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtDayOfWeek;

    @NonNull
    public final TextView txtTemperatureHi;

    @NonNull
    public final TextView txtTemperatureLo;

    @NonNull
    public final Guideline vGuideline1;

    @NonNull
    public final Guideline vGuideline2;

    @NonNull
    public final Guideline vGuideline3;

    private LayoutWeatherDailyForecastWidgetBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull Guideline hGuideline, @NonNull ImageView imgIcon, @NonNull TextView txtDayOfWeek,
                                                    @NonNull TextView txtTemperatureHi, @NonNull TextView txtTemperatureLo,
                                                    @NonNull Guideline vGuideline1, @NonNull Guideline vGuideline2, @NonNull Guideline vGuideline3) {
        this.rootView = rootView;
        this.hGuideline = hGuideline;
        this.imgIcon = imgIcon;
        this.txtDayOfWeek = txtDayOfWeek;
        this.txtTemperatureHi = txtTemperatureHi;
        this.txtTemperatureLo = txtTemperatureLo;
        this.vGuideline1 = vGuideline1;
        this.vGuideline2 = vGuideline2;
        this.vGuideline3 = vGuideline3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherDailyForecastWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root with no layout parameters from the XML, so
        // the caller's container decides them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherDailyForecastWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, is used only to resolve the root's layout parameters. Inflation
        // never attaches, and addView handles attachment below. That keeps root as the inflated
        // layout in both cases. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_weather_daily_forecast_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherDailyForecastWidgetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The eight lookups run in a fixed order, and id is updated before each one. If, say,
        // txt_temperature_hi is missing, the break reports that id even when the later guidelines
        // are also missing. Reordering the checks changes which id the error names.
        missingId: {
            id = R.id.h_guideline;
            Guideline hGuideline = ViewBindings.findChildViewById(rootView, id);
            if (hGuideline == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_day_of_week;
            TextView txtDayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (txtDayOfWeek == null) {
                break missingId;
            }

            id = R.id.txt_temperature_hi;
            TextView txtTemperatureHi = ViewBindings.findChildViewById(rootView, id);
            if (txtTemperatureHi == null) {
                break missingId;
            }

            id = R.id.txt_temperature_lo;
            TextView txtTemperatureLo = ViewBindings.findChildViewById(rootView, id);
            if (txtTemperatureLo == null) {
                break missingId;
            }

            id = R.id.v_guideline_1;
            Guideline vGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (vGuideline1 == null) {
                break missingId;
            }

            id = R.id.v_guideline_2;
            Guideline vGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (vGuideline2 == null) {
                break missingId;
            }

            id = R.id.v_guideline_3;
            Guideline vGuideline3 = ViewBindings.findChildViewById(rootView, id);
            if (vGuideline3 == null) {
                break missingId;
            }

            // Every argument has been checked non-null by this point, which upholds the @NonNull
            // fields. The root is cast to ConstraintLayout unchecked, and a different root type
            // throws ClassCastException.
            return new LayoutWeatherDailyForecastWidgetBinding((ConstraintLayout) rootView, hGuideline, imgIcon,
                txtDayOfWeek, txtTemperatureHi, txtTemperatureLo, vGuideline1, vGuideline2,
                vGuideline3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Resolves the id to its "package:type/entry" name, so the message identifies the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
