/*
 * Wraps one inflated city cell of the local cities selection list, keeping typed references to its
 * checkbox, drag handle, padding container and city name. Both inflate overloads load the cell
 * layout and then call bind with the new root. bind looks up each child by ID and builds the
 * binding through the private constructor. Callers then reach the views through the public fields
 * and getRoot. A layout that lacks any of the four children fails in bind with a
 * NullPointerException naming the missing ID.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

/**
 * A view binding for the city cell of the local cities selection list.
 */
public final class LayoutSelectLocalCitiesCityBinding implements ViewBinding {

    /**
     * The inflated root returned by getRoot; bind's cast requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The selection checkbox.
     */
    @NonNull
    public final AppCompatCheckBox chkSelected;

    /**
     * The drag handle image.
     */
    @NonNull
    public final ImageView imgDragHandle;

    /**
     * The relative layout providing padding for the cell.
     */
    @NonNull
    public final RelativeLayout padding;

    /**
     * The cell's text-view for the name of the city.
     */
    @NonNull
    public final TextView txtCity;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private LayoutSelectLocalCitiesCityBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatCheckBox chkSelected,
        @NonNull ImageView imgDragHandle,
        @NonNull RelativeLayout padding,
        @NonNull TextView txtCity
    ) {
        this.rootView = rootView;
        this.chkSelected = chkSelected;
        this.imgDragHandle = imgDragHandle;
        this.padding = padding;
        this.txtCity = txtCity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectLocalCitiesCityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectLocalCitiesCityBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the parent, if given, still
        // supplies layout parameters and inflate returns the cell root itself, which is what bind
        // needs, rather than the parent. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_select_local_cities_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectLocalCitiesCityBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its ID, which is then reported.
        int id;
        // Children are checked in a fixed order and id always holds the one looked up last, so
        // only the first missing view is reported. For example, with chk_selected present but
        // img_drag_handle absent, the break leaves id as R.id.img_drag_handle and the later views
        // are never searched.
        missingId: {
            id = R.id.chk_selected;
            AppCompatCheckBox chkSelected = ViewBindings.findChildViewById(rootView, id);
            if (chkSelected == null) {
                break missingId;
            }

            id = R.id.img_drag_handle;
            ImageView imgDragHandle = ViewBindings.findChildViewById(rootView, id);
            if (imgDragHandle == null) {
                break missingId;
            }

            id = R.id.padding;
            RelativeLayout padding = ViewBindings.findChildViewById(rootView, id);
            if (padding == null) {
                break missingId;
            }

            id = R.id.txt_city;
            TextView txtCity = ViewBindings.findChildViewById(rootView, id);
            if (txtCity == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutSelectLocalCitiesCityBinding((ConstraintLayout) rootView, chkSelected,
                imgDragHandle, padding, txtCity);
        }
        // getResourceName gives the qualified package:type/entry name, so the message shows a
        // readable ID rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
