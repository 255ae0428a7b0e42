/*
 * Holds the embedded cities toolbar icon: a ConstraintLayout root with an icon and a cities text
 * view. The weather screen binding builds it with bind on an included view. inflate builds a fresh
 * tree, attaches it to a parent only on request, and then binds. A missing child stops binding
 * with an exception that names it.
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

public final class LayoutWeatherCitiesToolbarIconEmbeddedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtCities;

    private LayoutWeatherCitiesToolbarIconEmbeddedBinding(@NonNull ConstraintLayout rootView,
                                                          @NonNull ImageView imgIcon, @NonNull TextView txtCities) {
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
    public static LayoutWeatherCitiesToolbarIconEmbeddedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are dropped, so the caller must
        // supply parameters when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWeatherCitiesToolbarIconEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The explicit addView below does the
        // attaching, so the returned binding's root is the inflated view and not the parent.
        // Requesting attachment with a null parent fails on addView.
        View root = inflater.inflate(R.layout.layout_weather_cities_toolbar_icon_embedded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWeatherCitiesToolbarIconEmbeddedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so leaving the block tells the code below which view was
        // not found. Lookups run in field order: img_icon, then txt_cities.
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

            // The root is cast without a check, so binding a view that is not a ConstraintLayout
            // throws ClassCastException.
            return new LayoutWeatherCitiesToolbarIconEmbeddedBinding((ConstraintLayout) rootView, imgIcon, txtCities);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the readable resource name from getResourceName rather than the
        // raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
