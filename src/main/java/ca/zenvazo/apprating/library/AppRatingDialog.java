package ca.zenvazo.apprating.library;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The rating prompt that AppRatingManager adds to the app's FragmentManager. Showing it stores the
 * request time, which a "remind me" answer counts from.
 */
public final class AppRatingDialog extends DialogFragment
{
    @NonNull
    public static final String TAG = "AppRatingDialog";
    private static final String ARG_BUTTON_COLOR = "buttonColor";

    private AppRatingManager.OnCancelListener onCancelListener;

    @NonNull
    static AppRatingDialog getInstance(@ColorRes int buttonColor)
    {
        final AppRatingDialog dialog = new AppRatingDialog();
        final Bundle arguments = new Bundle();
        arguments.putInt(ARG_BUTTON_COLOR, buttonColor);
        dialog.setArguments(arguments);
        return dialog;
    }

    void setOnCancelListener(AppRatingManager.OnCancelListener onCancelListener)
    {
        this.onCancelListener = onCancelListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        final AppRatingManager appRatingManager = AppRatingManager.getInstance();
        if (savedInstanceState == null) appRatingManager.setLastRequest(System.currentTimeMillis());
        return new SupportAppRatingDialog(requireContext(), appRatingManager,
                requireArguments().getInt(ARG_BUTTON_COLOR, R.color.button_default));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        super.onCancel(dialog);
        if (onCancelListener != null) onCancelListener.onCancel();
    }
}
