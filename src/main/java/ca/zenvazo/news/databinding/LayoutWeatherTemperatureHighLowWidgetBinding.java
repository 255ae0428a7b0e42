/*
 * Binds the high/low temperature widget: a ConstraintLayout root with an icon, a label text and a
 * temperature text. inflate produces the view tree and delegates to bind. bind resolves each child
 * by id and either returns the complete binding or throws with the name of the first id that was
 * not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutWeatherTemperatureHighLowWidgetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtTemperature;

    private LayoutWeatherTemperatureHighLowWidgetBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull ImageView imgIcon, @NonNull TextView txtLabel, @NonNull TextView txtTemperature) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtLabel = txtLabel;
        this.txtTemperature = txtTemperature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherTemperatureHighLowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherTemperatureHighLowWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used to build the root's layout parameters, while inflation itself never
        // attaches. When attachToParent is true, addView attaches afterwards, so the binding's
        // root is the inflated view either way. Calling it with attachToParent true and a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_weather_temperature_high_low_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherTemperatureHighLowWidgetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id tracks the view being looked up: img_icon, then txt_label, then txt_temperature. A
        // break therefore leaves id on the first missing view in that order.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_label;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txt_temperature;
            TextView txtTemperature = ViewBindings.findChildViewById(rootView, id);
            if (txtTemperature == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout without checking, so any other root type throws
            // ClassCastException.
            return new LayoutWeatherTemperatureHighLowWidgetBinding((ConstraintLayout) rootView,
                    imgIcon, txtLabel, txtTemperature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the "package:type/entry" form of the id for the error message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
