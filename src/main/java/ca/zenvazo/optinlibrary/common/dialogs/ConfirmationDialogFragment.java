package ca.zenvazo.optinlibrary.common.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

/**
 * An alert dialog made from its arguments: a title, a message and up to two buttons. The buttons
 * go to the subclass's onClick, which answers the callback: the parent fragment or the activity
 * that implements the subclass's Callback.
 */
public abstract class ConfirmationDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = LogUtils.makeLogTag(ConfirmationDialogFragment.class);

    /** What a confirmation dialog's host implements to hear its answer. */
    public interface Callback {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("ConfirmationDialogFragment.BUNDLE_TITLE"))
                .setMessage(args.getString("ConfirmationDialogFragment.BUNDLE_MESSAGE"));
        final String positive = args.getString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT");
        if (positive != null) builder.setPositiveButton(positive, this);
        final String negative = args.getString("ConfirmationDialogFragment.NEGATIVE_BUTTON_TEXT");
        if (negative != null) builder.setNegativeButton(negative, this);
        setCancelable(false);
        return builder.create();
    }

    @Nullable
    protected Callback getCallback() {
        final Fragment parent = getParentFragment();
        if (parent instanceof Callback) return (Callback) parent;
        if (getActivity() instanceof Callback) return (Callback) getActivity();
        return null;
    }
}
