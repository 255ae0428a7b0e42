/*
 * Holds the cities toolbar icon layout: a ConstraintLayout root with an icon and a cities text
 * view. inflate builds the tree, optionally adds it to a parent, and then calls bind. bind either
 * returns a binding with both children found, or throws naming the first id that was missing.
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

public final class LayoutWeatherCitiesToolbarIconBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtCities;

    private LayoutWeatherCitiesToolbarIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
                                                  @NonNull TextView txtCities) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtCities = txtCities;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWeatherCitiesToolbarIconBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherCitiesToolbarIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only to resolve layout parameters, and never attaches during inflation.
        // Attaching happens next through addView, so root stays the inflated view. If
        // attachToParent is true and parent is null, the call throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_weather_cities_toolbar_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherCitiesToolbarIconBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the missing view. If
        // both views are absent, img_icon is the one reported because it is checked first.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_cities;
            TextView txtCities = ViewBindings.findChildViewById(rootView, id);
            if (txtCities == null) {
                break missingId;
            }

            // Assumes the root is a ConstraintLayout. Any other root type throws
            // ClassCastException.
            return new LayoutWeatherCitiesToolbarIconBinding((ConstraintLayout) rootView, imgIcon, txtCities);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its "package:type/entry" form, so the message
        // names the view rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
