/*
 * Wraps an inflated error view made of an app bar, cancel and retry buttons, a horizontal
 * guideline and a message text. Both inflate overloads load the layout and then call bind with the
 * new root. bind finds each child by ID and creates the binding through the private constructor.
 * The app bar is an included layout, so bind wraps it in its own LayoutAppBarBinding and stores
 * that rather than a plain view. A missing child ends bind with a NullPointerException naming its
 * ID.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

/**
 * A view binding for the error view.
 */
public final class LayoutViewErrorBinding implements ViewBinding {

    /**
     * The inflated root returned by getRoot; bind's cast requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The error page's app-bar.
     */
    @NonNull
    public final LayoutAppBarBinding appBar;

    /**
     * The cancel button.
     */
    @NonNull
    public final Button btnErrorCancel;

    /**
     * The retry button.
     */
    @NonNull
    public final Button btnErrorRetry;

    /**
     * The horizontal guideline.
     */
    @NonNull
    public final Guideline hGuideline;

    /**
     * The error message text-view.
     */
    @NonNull
    public final TextView txtErrorMessage;

    /**
     * Private so that instances come only from bind, once all five references have been found
     * non-null.
     */
    private LayoutViewErrorBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LayoutAppBarBinding appBar,
        @NonNull Button btnErrorCancel,
        @NonNull Button btnErrorRetry,
        @NonNull Guideline hGuideline,
        @NonNull TextView txtErrorMessage
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnErrorCancel = btnErrorCancel;
        this.btnErrorRetry = btnErrorRetry;
        this.hGuideline = hGuideline;
        this.txtErrorMessage = txtErrorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewErrorBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the parent still lends layout
        // parameters and inflate returns the error root for bind. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewErrorBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its ID, which is then reported.
        int id;
        // The app bar is checked first, then the buttons, guideline and message, and id holds
        // whichever ID was looked up last, so the exception names only the first absent view.
        missingId: {
            id = R.id.appBar;
            // The app bar is fetched as a plain View because it is then handed to
            // LayoutAppBarBinding.bind rather than stored directly.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested binding is created before the remaining views are checked, so if a later
            // view is missing it is dropped along with the exception.
            LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

            id = R.id.btn_error_cancel;
            Button btnErrorCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnErrorCancel == null) {
                break missingId;
            }

            id = R.id.btn_error_retry;
            Button btnErrorRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnErrorRetry == null) {
                break missingId;
            }

            id = R.id.h_guideline;
            Guideline hGuideline = ViewBindings.findChildViewById(rootView, id);
            if (hGuideline == null) {
                break missingId;
            }

            id = R.id.txt_error_message;
            TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutViewErrorBinding((ConstraintLayout) rootView, binding_appBar,
                btnErrorCancel, btnErrorRetry, hGuideline, txtErrorMessage);
        }
        // getResourceName supplies the qualified package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
