/*
 * Binds the seven required views of the fragment_select_local_cities layout, whose root is a
 * FrameLayout, to typed public fields. The inflate overloads create the layout and delegate to
 * bind, and bind also accepts a root inflated elsewhere. Lookups run in a fixed order inside a
 * labelled block. A complete set yields a new instance; the first absent id aborts with an
 * exception that carries its resource name. No nested bindings are involved, so every field holds
 * a view found directly under the root.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentSelectLocalCitiesBinding implements ViewBinding {
    /**
     * The FrameLayout root that bind received; getRoot returns it unchanged.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnClearAll;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final RecyclerView rvCities;

    @NonNull
    public final BrandedTabLayout tblDummy;

    @NonNull
    public final TextView txtSelectedCities;

    @NonNull
    public final ErrorMessageView vError;

    @NonNull
    public final ProgressView vProgress;

    /**
     * Reachable only through bind, which supplies arguments only after each view has been found.
     */
    private FragmentSelectLocalCitiesBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClearAll,
                                             @NonNull TextView btnDone, @NonNull RecyclerView rvCities,
                                             @NonNull BrandedTabLayout tblDummy, @NonNull TextView txtSelectedCities,
                                             @NonNull ErrorMessageView vError, @NonNull ProgressView vProgress) {
        this.rootView = rootView;
        this.btnClearAll = btnClearAll;
        this.btnDone = btnDone;
        this.rvCities = rvCities;
        this.tblDummy = tblDummy;
        this.txtSelectedCities = txtSelectedCities;
        this.vError = vError;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLocalCitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller is responsible for placing getRoot into
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLocalCitiesBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching is requested, so the returned view is the layout
        // root and not parent; attaching follows as a separate step.
        View root = inflater.inflate(R.layout.fragment_select_local_cities, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers must supply a
        // parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLocalCitiesBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break leaves the failing id available for the
        // message.
        int id;
        // Any break jumps past the return to the error path; with btn_done and rv_cities both
        // missing, btn_done is reported because it is looked up first.
        missingId: {
            id = R.id.btn_clear_all;
            TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
            if (btnClearAll == null) {
                break missingId;
            }

            id = R.id.btn_done;
            TextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.rv_cities;
            RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
            if (rvCities == null) {
                break missingId;
            }

            id = R.id.tbl_dummy;
            BrandedTabLayout tblDummy = ViewBindings.findChildViewById(rootView, id);
            if (tblDummy == null) {
                break missingId;
            }

            id = R.id.txt_selected_cities;
            TextView txtSelectedCities = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedCities == null) {
                break missingId;
            }
            id = R.id.v_error;
            ErrorMessageView vError = ViewBindings.findChildViewById(rootView, id);
            if (vError == null) {
                break missingId;
            }

            id = R.id.v_progress;
            ProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            // Reached only when all seven views exist; the cast to FrameLayout fails with
            // ClassCastException if the layout root is of another type.
            return new FragmentSelectLocalCitiesBinding((FrameLayout) rootView, btnClearAll, btnDone,
                    rvCities, tblDummy, txtSelectedCities, vError, vProgress);
        }
        // Turns the failing id into its package:type/name resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
