/*
 * Binds the required views of the fragment_personal_notifications layout to typed final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind, and bind
 * can also be called directly on a root inflated elsewhere. bind looks up each child id in a fixed
 * order and builds the nested app bar binding from the app bar view it finds. It constructs an
 * instance only when every lookup succeeds; otherwise it throws, naming the first id it could not
 * find. getRoot then returns the same root that was inflated or passed in.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentPersonalNotificationsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the incoming view to
     * ConstraintLayout, so a layout whose root has another type fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding for the app bar rather than a plain View, so the app bar's children
     * are reached through this object's own fields.
     */
    @NonNull
    public final LayoutAppBarWithDividerBinding appBar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final SwitchCompat personalNotifications;

    @NonNull
    public final View personalNotificationsBlocker;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView title;

    @NonNull
    public final ErrorMessageView vError;

    @NonNull
    public final ProgressView vProgress;

    /**
     * Private, so instances come only from bind, which passes only views it has found; the
     * constructor therefore stores them without checking.
     */
    private FragmentPersonalNotificationsBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull LayoutAppBarWithDividerBinding appBar, @NonNull FrameLayout frameLayout,
                                                 @NonNull SwitchCompat personalNotifications, @NonNull View personalNotificationsBlocker,
                                                 @NonNull RecyclerView recyclerview, @NonNull TextView title, @NonNull ErrorMessageView vError,
                                                 @NonNull ProgressView vProgress) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.frameLayout = frameLayout;
        this.personalNotifications = personalNotifications;
        this.personalNotificationsBlocker = personalNotificationsBlocker;
        this.recyclerview = recyclerview;
        this.title = title;
        this.vError = vError;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller must add getRoot to a hierarchy
        // itself, and with a null parent the root's layout parameters are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalNotificationsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so LayoutInflater returns the layout root
        // itself instead of parent. Attaching is done by hand afterwards, so bind always receives
        // the root.
        View root = inflater.inflate(R.layout.fragment_personal_notifications, parent, false);
        // Passing attachToParent true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalNotificationsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still holds the id that failed and can
        // be named in the error.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return. Lookups run
        // in the order written, so if both frameLayout and title are missing, the error names
        // frameLayout.
        missingId: {
            id = R.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // Binds the app bar's own children through its binding class before the remaining
            // lookups run.
            LayoutAppBarWithDividerBinding binding_appBar = LayoutAppBarWithDividerBinding.bind(appBar);

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.personal_notifications;
            SwitchCompat personalNotifications = ViewBindings.findChildViewById(rootView, id);
            if (personalNotifications == null) {
                break missingId;
            }

            id = R.id.personalNotificationsBlocker;
            View personalNotificationsBlocker = ViewBindings.findChildViewById(rootView, id);
            if (personalNotificationsBlocker == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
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

            // The cast runs only after all eight lookups succeed; a root that is not a
            // ConstraintLayout raises ClassCastException here rather than the missing-view error.
            return new FragmentPersonalNotificationsBinding((ConstraintLayout) rootView, binding_appBar,
                    frameLayout, personalNotifications, personalNotificationsBlocker, recyclerview, title,
                    vError, vProgress);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message ends in something like id/personal_notifications.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
