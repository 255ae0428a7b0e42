/*
 * Builds a dialog that offers to reload or skip. It carries a message and caller-supplied positive
 * and negative button labels, but no title. The positive button maps to reload; every other button
 * value maps to skip.
 */
package ca.zenvazo.optinlibrary.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.common.dialogs.ConfirmationDialogFragment;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

public class ReloadSkipConfirmationDialog extends ConfirmationDialogFragment {

    public interface Callback extends ConfirmationDialogFragment.Callback {
        void onReloadConfirmationButtonClicked();
        void onSkipConfirmationButtonClicked();
    }

    public static ReloadSkipConfirmationDialog newInstance(String message,
                                                           String positiveButtonTitle,
                                                           String negativeButtonTitle) {
        final ReloadSkipConfirmationDialog fragment = new ReloadSkipConfirmationDialog();
        Bundle args = new Bundle();
        args.putString("ConfirmationDialogFragment.BUNDLE_MESSAGE", message);
        args.putString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT", positiveButtonTitle);
        args.putString("ConfirmationDialogFragment.NEGATIVE_BUTTON_TEXT", negativeButtonTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast throws ClassCastException if the callback does not implement this Callback.
        ReloadSkipConfirmationDialog.Callback callback = (Callback) getCallback();
        if (callback == null) {
            LogUtils.LOGE(TAG, "No callback attached to this dialog!");
            return;
        }

        // The default branch treats negative, neutral and any other value the same, so dismissing
        // through a non-positive button always counts as skip.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                callback.onReloadConfirmationButtonClicked();
                break;
            default:
                callback.onSkipConfirmationButtonClicked();
        }
    }
}
