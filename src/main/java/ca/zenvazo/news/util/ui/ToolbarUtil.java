/*
 * Configures a fragment's toolbar, action bar and status bar from options gathered on a fluent
 * Builder. newBuilder gives an empty Builder, the with methods record settings, and build applies
 * them in order. build finds the toolbar inside the given AppBarLayout, installs it as the
 * activity's support action bar, and wires the back button. It then picks the dialog window for
 * dialog fragments, or the activity window otherwise, and registers an offset listener that blends
 * the status bar colour as the app bar scrolls.
 */
package ca.zenvazo.news.util.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import ca.zenvazo.news.R;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.functions.Action;

public class ToolbarUtil {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Defaults to a no-op, so a back press with no action set does nothing.
         */
        private Action mBackButtonAction = () -> {};
        private Drawable mBackground;
        private boolean mDarkTheme;
        private boolean mDisplayHomeAsUpEnabled;
        private boolean mDisplayShowHomeEnabled;
        private boolean mDisplayShowTitleEnabled;
        private Drawable mHomeAsUpIndicator;
        /**
         * Remembers the listener from the last build so a repeated build on the same Builder can
         * unregister it before adding a new one.
         */
        private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = null;
        /**
         * Defaults to empty rather than null because build calls isEmpty on it.
         */
        private String mTitle = "";
        private Drawable mToolbarLogo;

        private Builder() {
        }

        /**
         * Returns false and changes nothing when the fragment's activity is absent, finishing,
         * destroyed or has no window; the activity must be an AppCompatActivity or the cast throws
         * ClassCastException. The AppBarLayout must contain a view with id toolbar, otherwise the
         * first toolbar call throws NullPointerException.
         */
        public boolean build(@NonNull Fragment fragment, @NonNull AppBarLayout appBarLayout) {
            Toolbar toolbar = appBarLayout.findViewById(R.id.toolbar);

            AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();

            if (null == activity || activity.isFinishing() ||
                    activity.isDestroyed() || null == activity.getWindow()) {
                return false;
            }

            // Style the toolbar

            toolbar.setTitleTextColor(activity.getResources().getColor(R.color.toolbarTitleColor));

            if (null != mBackground) {
                toolbar.setBackground(mBackground);
            }

            // Set the toolbar back as an action bar

            activity.setSupportActionBar(toolbar);
            ActionBar bar = activity.getSupportActionBar();

            if (null != bar) {
                bar.setDisplayShowTitleEnabled(mDisplayShowTitleEnabled);
                bar.setDisplayShowHomeEnabled(mDisplayShowHomeEnabled);
                bar.setDisplayHomeAsUpEnabled(mDisplayHomeAsUpEnabled);
                bar.setHomeAsUpIndicator(mHomeAsUpIndicator);
                bar.setTitle(mTitle);
                // Zero elevation removes the action bar's shadow.
                bar.setElevation(0);

                // The dark theme replaces the title colour set at the top of build, so the later
                // call takes effect.
                if (mDarkTheme) {
                    bar.setBackgroundDrawable(
                            new ColorDrawable(activity.getResources().getColor(R.color.colorToolbarDark)));
                    toolbar.setTitleTextColor(activity.getResources().getColor(R.color.colorWhite));
                }

                // Insets drop to zero only when a title or custom indicator is present; with
                // neither, the toolbar keeps its default spacing.
                if (!mTitle.isEmpty() || null != mHomeAsUpIndicator) {
                    toolbar.setContentInsetStartWithNavigation(0);
                    toolbar.setContentInsetEndWithActions(0);
                }
            }

            // Set the listener for the back button action

            if (mDisplayHomeAsUpEnabled) {
                // Any exception thrown by the back action is swallowed, so a failing action cannot
                // crash the click handler.
                toolbar.setNavigationOnClickListener(view -> {
                    try {
                        mBackButtonAction.run();
                    } catch (Exception ignored) {
                    }
                });
            }

            // Allow the fragment to add menu items to the options menu

            fragment.setHasOptionsMenu(true);

            // Adjust the status bar color

            Dialog dialog = fragment instanceof AppCompatDialogFragment ?
                    ((AppCompatDialogFragment) fragment).getDialog() : null;

            // A dialog fragment with a live dialog window colours that window; every other case
            // falls back to the activity window.
            Window window = null != dialog && null != dialog.getWindow() ?
                    dialog.getWindow() : activity.getWindow();

            if (null != window) {
                // Clear the fullscreen flag so the status bar and its color are shown
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // With the dark theme both colours are colorStatusBarDark, so scrolling leaves the
                // status bar colour unchanged.
                final int colorTranslucent = ContextCompat.getColor(activity,
                        mDarkTheme ? R.color.colorStatusBarDark : R.color.colorStatusBar);
                final int colorStatusBarDark = ContextCompat
                        .getColor(activity, R.color.colorStatusBarDark);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorTranslucent);

                if (null != mOnOffsetChangedListener) {
                    // Remove previously added listener before registering, just in case this method is called again
                    appBarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
                }

                // The blend fraction is |verticalOffset| / totalScrollRange: with a range of 200
                // and an offset of -50 the fraction is 0.25, so the colour moves a quarter of the
                // way toward dark; with a range of 0 the fraction is fixed at 0, which avoids
                // dividing by zero.
                appBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener = (appBarLayout1, verticalOffset) ->
                        window.setStatusBarColor(ColorUtils.blendARGB(colorTranslucent, colorStatusBarDark, appBarLayout1.getTotalScrollRange() == 0 ? 0f : (float) Math.abs(verticalOffset) / appBarLayout1.getTotalScrollRange()))
                );
            }

            return true;
        }

        public Builder withBackButtonAction(@NonNull Action backButtonAction) {
            mBackButtonAction = backButtonAction;
            return this;
        }

        public Builder withBackground(@NonNull Drawable background) {
            mBackground = background;
            return this;
        }

        public Builder withDarkTheme(boolean darkTheme) {
            mDarkTheme = darkTheme;
            return this;
        }

        public Builder withDisplayHomeAsUpEnabled(boolean displayHomeAsUpEnabled) {
            mDisplayHomeAsUpEnabled = displayHomeAsUpEnabled;
            return this;
        }

        public Builder withDisplayShowHomeEnabled(boolean displayShowHomeEnabled) {
            mDisplayShowHomeEnabled = displayShowHomeEnabled;
            return this;
        }

        public Builder withDisplayShowTitleEnabled(boolean displayShowTitleEnabled) {
            mDisplayShowTitleEnabled = displayShowTitleEnabled;
            return this;
        }

        public Builder withHomeAsUpIndicator(@Nullable Drawable homeAsUpIndicator) {
            mHomeAsUpIndicator = homeAsUpIndicator;
            return this;
        }

        public Builder withTitle(@NonNull String title) {
            mTitle = title;
            return this;
        }

        public Builder withToolbarLogo(@Nullable Drawable toolbarLogo) {
            mToolbarLogo = toolbarLogo;
            return this;
        }
    }
}
