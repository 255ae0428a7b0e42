/*
 * Wraps one inflated city cell of the weather cities selection list, keeping typed references to
 * its drag handle, add, remove and selection images, city name and button container. Both inflate
 * overloads load the cell layout and then call bind with the new root. bind looks up the six
 * children by ID and passes them to the private constructor. Callers then reach the views through
 * the public fields and getRoot. A layout that lacks any required child fails in bind with a
 * NullPointerException naming that ID, so the layout file and this class must stay in step.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

/**
 * A view binding for the city cell of the weather cities selection list.
 */
public final class LayoutSelectWeatherCitiesCityBinding implements ViewBinding {

    /**
     * The inflated root returned by getRoot; bind's cast requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The drag handle image.
     */
    @NonNull
    public final ImageView dragableImage;

    /**
     * The cell's add image-view.
     */
    @NonNull
    public final ImageView imgAdd;

    /**
     * The cell's remove image-view.
     */
    @NonNull
    public final ImageView imgRemove;

    /**
     * The cell's selection image-view.
     */
    @NonNull
    public final ImageView imgSelected;

    /**
     * The cell's text-view for the name of the city.
     */
    @NonNull
    public final TextView txtCity;

    /**
     * The container for the cell's buttons.
     */
    @NonNull
    public final FrameLayout vButtons;

    /**
     * Private so that instances come only from bind, after each of the six views has been found
     * non-null.
     */
    private LayoutSelectWeatherCitiesCityBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView dragableImage,
        @NonNull ImageView imgAdd,
        @NonNull ImageView imgRemove,
        @NonNull ImageView imgSelected,
        @NonNull TextView txtCity,
        @NonNull FrameLayout vButtons
    ) {
        this.rootView = rootView;
        this.dragableImage = dragableImage;
        this.imgAdd = imgAdd;
        this.imgRemove = imgRemove;
        this.imgSelected = imgSelected;
        this.txtCity = txtCity;
        this.vButtons = vButtons;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectWeatherCitiesCityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectWeatherCitiesCityBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so any parent still supplies layout
        // parameters and inflate returns the cell root, not the parent, for bind. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_select_weather_cities_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectWeatherCitiesCityBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its ID, which is then reported.
        int id;
        // The lookups run in the order dragableImage, img_add, img_remove, img_selected, txt_city,
        // v_buttons, and id always holds the one looked up last. If txt_city is absent, the break
        // leaves id as R.id.txt_city and v_buttons is never searched, so only the first missing
        // view appears in the exception.
        missingId: {
            id = R.id.dragableImage;
            ImageView dragableImage = ViewBindings.findChildViewById(rootView, id);
            if (dragableImage == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_remove;
            ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
            if (imgRemove == null) {
                break missingId;
            }

            id = R.id.img_selected;
            ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.txt_city;
            TextView txtCity = ViewBindings.findChildViewById(rootView, id);
            if (txtCity == null) {
                break missingId;
            }

            id = R.id.v_buttons;
            FrameLayout vButtons = ViewBindings.findChildViewById(rootView, id);
            if (vButtons == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new LayoutSelectWeatherCitiesCityBinding((ConstraintLayout) rootView,
                dragableImage, imgAdd, imgRemove, imgSelected, txtCity, vButtons);
        }
        // getResourceName turns the integer ID into its qualified package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
