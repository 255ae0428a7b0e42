/*
 * Base for dialog fragments that can appear either embedded in a layout or as a floating dialog,
 * chosen by the fullscreen and embedded flags in the arguments bundle. onCreate reads those flags
 * and applies the full-screen dialog style when the fragment is not embedded. onStart then sizes
 * the window, styles the navigation bar and routes the BACK key to the host activity. The
 * navigation button, if the layout has one, closes the dialog through onNavigateBack, which
 * dismisses it.
 */
package ca.zenvazo.news.view.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.delegate.BackNavigationDelegate;

/**
 * Base class for the dialog fragments of the project.
 *
 * @param <T> The viewmodel of the dialog fragment
 */
public abstract class BaseDialogFragment<T extends ClearableViewModel> extends BaseViewModelFragment<T> {

    /**
     * Bundle fullscreen key.
     */
    @NonNull
    protected static final String BUNDLE_FULLSCREEN_KEY = "fullscreen";

    /**
     * Bundle embedded key
     */
    @NonNull
    protected static final String BUNDLE_EMBEDDED_KEY = "embedded";

    @Nullable
    @BindView(R.id.navigation_button)
    protected ImageButton mNavigationButton;

    /**
     * Only matters when the fragment is not embedded: true makes the window span the full width,
     * false makes it 60% of the width.
     */
    protected boolean mIsFullscreen = false;

    /**
     * When true, onStart and onCreateOptionsMenu leave the window and the menu untouched.
     */
    protected boolean mIsEmbedded = false;

    @CallSuper
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get input arguments
        final Bundle arguments = getArguments();
        // Without arguments both flags keep their false defaults, so the fragment is treated as a
        // non-embedded, 60%-wide dialog.
        if (arguments != null) {
            // Check for fullscreen
            mIsFullscreen = arguments.getBoolean(BUNDLE_FULLSCREEN_KEY, false);

            // Check for embedded
            mIsEmbedded = arguments.getBoolean(BUNDLE_EMBEDDED_KEY, false);
        }

        mLog.i(TAG, "onCreate: mIsEmbedded=" + mIsEmbedded + ", mIsFullscreen=" + mIsFullscreen);

        if (!mIsEmbedded) {
            mLog.w(TAG, "onCreate(): Dialog is not embedded - ignoring dialog style");
            // The style is set in onCreate because it must be in place before the dialog is
            // created.
            setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();

        if (mIsEmbedded) {
            mLog.i(TAG, "onStart(): Dialog is embedded");
            return;
        }

        // --------------------------------
        // Resize dialog once it's been created
        // --------------------------------
        try {
            // A NullPointerException anywhere in this block is swallowed and skips every step
            // after the point where it occurred.
            final Dialog dialog = ValueHelper.requireNonNull(getDialog());
            final Window dialogWindow = ValueHelper.requireNonNull(dialog.getWindow());

            // Compute dialog width
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int displayWidth = displayMetrics.widthPixels;

            // Set new window size
            dialogWindow.setLayout(mIsFullscreen
                    ? WindowManager.LayoutParams.MATCH_PARENT
                    : Math.round(displayWidth * 0.6f), WindowManager.LayoutParams.MATCH_PARENT);

            // sets the navigation bar color
            dialogWindow.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBar));

            // sets the appearance of the navigation bar elements
            final WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(
                            dialogWindow, dialogWindow.getDecorView());
            windowInsetsController.setAppearanceLightNavigationBars(
                    getResources().getBoolean(R.bool.is_light_nav_bar));

            // Add custom key listener to handle BACK key
            dialog.setOnKeyListener((d, key, event) -> {
                // Only the release of BACK is handled, so a single key press is not turned into
                // two navigations. Other keys return false and keep their default handling.
                if ((key == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) &&
                        (getActivity() instanceof BackNavigationDelegate)) {
                    // Navigate back
                    return ((BackNavigationDelegate) getActivity()).onNavigateBack();
                }

                return false;
            });

            // The dialog is not cancelable, so BACK and outside touches cannot dismiss it on their
            // own; closing goes through the listener above and onNavigateBack.
            dialog.setCancelable(false);
        } catch (final NullPointerException ignore) {

        }
    }

    @CallSuper
    @Override
    protected void updateToolbar() {
        if (mNavigationButton != null) {
            // Tablets get a close icon and other devices a back icon; both run onNavigateBack.
            mNavigationButton.setImageDrawable(getResources().getDrawable(
                    mDeviceInfoProvider.isTablet() ? R.drawable.ic_menu_close : R.drawable.ic_menu_back));
            mNavigationButton.setOnClickListener(v -> onNavigateBack());
        }
    }

    @CallSuper
    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only non-embedded dialogs clear the menu, so an embedded one keeps the items its host
        // adds.
        if (mIsEmbedded) {
            mLog.i(TAG, "onCreateOptionsMenu(): Dialog is embedded");
            return;
        }

        // Menu must be cleared for custom dialogs as some
        // theme already provide custom toolbar implementation
        menu.clear();
    }

    @Override
    public boolean onNavigateBack() {
        super.onNavigateBack();

        // Close the dialog
        dismissAllowingStateLoss();

        // Returns false whatever the superclass returned, after a dismissal that is allowed even
        // once state has been saved.
        return false;
    }

}
