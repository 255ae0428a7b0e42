/*
 * Wraps a layout whose root view is itself the progress bar, so bind does no child lookup and
 * simply casts the root. Both inflate overloads end in bind, and rootView and pbProgress refer to
 * the same object.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zenvazo.news.R;

/**
 * A view binding for the progress view, whose root is the progress bar itself.
 */
public final class LayoutViewProgressBinding implements ViewBinding {

    @NonNull
    private final ProgressBar rootView;

    /**
     * The progress bar.
     */
    @NonNull
    public final ProgressBar pbProgress;

    private LayoutViewProgressBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar pbProgress) {
        this.rootView = rootView;
        this.pbProgress = pbProgress;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewProgressBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the progress bar, not the
        // parent, while a given parent still supplies layout parameters. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_view_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutViewProgressBinding bind(@NonNull View rootView) {
        // With no child lookup to fail on, a null root is rejected explicitly, and the message
        // names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a ProgressBar.
        ProgressBar pbProgress = (ProgressBar) rootView;

        return new LayoutViewProgressBinding((ProgressBar) rootView, pbProgress);
    }
}
