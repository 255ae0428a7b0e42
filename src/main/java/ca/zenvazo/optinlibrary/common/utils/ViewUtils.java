package ca.zenvazo.optinlibrary.common.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.zenvazo.optinlibrary.R;

/**
 * Helpers for view backgrounds and showing dialog fragments.
 */
public final class ViewUtils {

    public static final String logTag = LogUtils.makeLogTag(ViewUtils.class);

    /**
     * Sets the pressed state for a specified color.
     *
     * @param view       the view containing the background drawable
     * @param pressedBGC the background color of the drawable when pressed
     */
    public static void applyPressedState(@NonNull View view, int pressedBGC) {
        // The ripple tint always comes from R.color.colorRipple. pressedBGC becomes the ripple's
        // content layer, and with a null mask the ripple is clipped to that content.
        ColorStateList colorStateList =
                ColorStateList.valueOf(view.getResources().getColor(R.color.colorRipple));
        view.setBackground(
                new RippleDrawable(colorStateList, new ColorDrawable(pressedBGC), null));
    }

    /**
     * Shows dialog fragment. If successful, returns <code>true</code>.
     *
     * @param fragmentManager fragment manager context
     * @param fragmentTag     tag for fragment
     * @param mDialog         dialog fragment to show
     * @return boolean
     */
    public static boolean showDialogFragment(@NonNull FragmentManager fragmentManager, @Nullable String fragmentTag,
                                             @NonNull DialogFragment mDialog) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(mDialog, fragmentTag);
            // commitAllowingStateLoss avoids the exception a plain commit throws after
            // onSaveInstanceState, but the add can be lost if state is later restored. The commit
            // is asynchronous, so true means the add was scheduled, not that the dialog is already
            // showing.
            ft.commitAllowingStateLoss();
            return true;
        } catch (IllegalStateException e) {
            LogUtils.LOGE(logTag, "Error occurred while trying to show fragment", e);
            return false;
        }
    }
}
