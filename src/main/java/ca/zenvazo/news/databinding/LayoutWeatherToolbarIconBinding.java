/*
 * Binds the weather toolbar icon: a ConstraintLayout root with an icon and a temperature text.
 * inflate creates the layout, adds it to a parent only on request, and then binds it. bind finds
 * both children by id and throws, naming the id, if either one is missing.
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

public final class LayoutWeatherToolbarIconBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtTemperature;

    private LayoutWeatherToolbarIconBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView imgIcon, @NonNull TextView txtTemperature) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtTemperature = txtTemperature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherToolbarIconBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from its XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherToolbarIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching is done separately by addView,
        // so root is always the inflated layout itself. attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_weather_toolbar_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherToolbarIconBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before each lookup, so the break reports img_icon before txt_temperature
        // when both are missing.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_temperature;
            TextView txtTemperature = ViewBindings.findChildViewById(rootView, id);
            if (txtTemperature == null) {
                break missingId;
            }

            // Both children are confirmed non-null here. The root cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new LayoutWeatherToolbarIconBinding((ConstraintLayout) rootView, imgIcon,
                txtTemperature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view by its resource name instead of the integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
