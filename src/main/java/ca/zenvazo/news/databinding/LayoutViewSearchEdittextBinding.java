/*
 * Wraps an inflated search field made of a container, an icon and the edit text the user types
 * into. Both inflate overloads load the layout and then call bind with the new root. bind finds
 * the three children by ID and passes them to the private constructor. Callers then reach the
 * views through the public fields and getRoot. A missing child ends bind with a
 * NullPointerException naming its ID.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

/**
 * A view binding for the search edit text component.
 */
public final class LayoutViewSearchEdittextBinding implements ViewBinding {

    /**
     * The inflated root returned by getRoot; bind's cast requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The container for the icon and the edit text.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * The icon image-view.
     */
    @NonNull
    public final ImageView imgIcon;

    /**
     * The edit text in which the user types the search text.
     */
    @NonNull
    public final AppCompatEditText txtText;

    /**
     * Private so that instances come only from bind, after container, icon and edit text have all
     * been found.
     */
    private LayoutViewSearchEdittextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout container,
        @NonNull ImageView imgIcon,
        @NonNull AppCompatEditText txtText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.imgIcon = imgIcon;
        this.txtText = txtText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewSearchEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewSearchEdittextBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the search root for bind while
        // any parent still supplies layout parameters. parent must be non-null when attachToParent
        // is true, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_view_search_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewSearchEdittextBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its ID, which is then reported.
        int id;
        // The lookups run in the order container, img_icon, txt_text, and id keeps the ID looked
        // up last. If img_icon is absent, the break leaves id as R.id.img_icon and txt_text is
        // never searched.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txt_text;
            AppCompatEditText txtText = ViewBindings.findChildViewById(rootView, id);
            if (txtText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutViewSearchEdittextBinding((ConstraintLayout) rootView, container,
                imgIcon, txtText);
        }
        // getResourceName turns the failing ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
