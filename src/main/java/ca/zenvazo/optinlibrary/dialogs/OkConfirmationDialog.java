/*
 * Builds a confirmation dialog with a title, a message and one OK button whose label comes from
 * app resources. These values go into the fragment's argument Bundle. A click is reported to the
 * callback from getCallback, which is cast to this class's Callback. Only the positive button
 * triggers onOkConfirmationDialogClosed.
 */
package ca.zenvazo.optinlibrary.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.R;
import ca.zenvazo.optinlibrary.common.dialogs.ConfirmationDialogFragment;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

public class OkConfirmationDialog extends ConfirmationDialogFragment {

    public interface Callback extends ConfirmationDialogFragment.Callback {
        void onOkConfirmationDialogClosed();
    }

    public static OkConfirmationDialog newInstance(Context context,
                                                   String title,
                                                   String message) {
        final OkConfirmationDialog fragment = new OkConfirmationDialog();
        Resources res = context.getResources();
        Bundle args = new Bundle();
        // Arguments are stored under literal string keys, so a key changed here must match the key
        // used where the arguments are read.
        args.putString("ConfirmationDialogFragment.BUNDLE_TITLE", title);
        args.putString("ConfirmationDialogFragment.BUNDLE_MESSAGE", message);
        // The context is used only to resolve the OK label at creation time and is not kept.
        args.putString(
                "ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT",
                res.getString(R.string.confirmation_dialog_button_ok)
        );
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast throws ClassCastException if the attached callback implements only the base
        // Callback interface.
        OkConfirmationDialog.Callback callback = (Callback) getCallback();
        if (callback == null) {
            LogUtils.LOGE(TAG, "No callback attached to this dialog!");
            return;
        }

        // Only BUTTON_POSITIVE notifies the callback; any other button value is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                callback.onOkConfirmationDialogClosed();
        }
    }

}
