/*
 * Turns a click on one of the rating dialog's three buttons into a stored rating state in the
 * dialog's AppRatingManager, then dismisses the dialog. The positive button also tries to open the
 * store page for the app's package.
 */
package ca.zenvazo.apprating.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SupportAppRatingDialogClickListener implements View.OnClickListener
{
    final SupportAppRatingDialog dialog;
    final Context context;

    SupportAppRatingDialogClickListener(SupportAppRatingDialog dialog, Context context)
    {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(final View view)
    {
        final int id = view.getId();

        if (id == R.id.positive_button)
        {
            // The state is stored before the store launch, so it stays "rated" even when no app
            // can open the link.
            dialog.appRatingManager.setAppRatingState("rated");
            try
            {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.appRatingManager.getApplicationId())));
            }
            catch (ActivityNotFoundException e)
            {
                // No app can open the store page; the dialog is still dismissed below.
            }
            dialog.dismiss();
        }
        else if (id == R.id.negative_button)
        {
            // "never" matches no case in shouldShowAppRatingDialog, so the check falls through to
            // false and the dialog stops showing.
            dialog.appRatingManager.setAppRatingState("never");
            dialog.dismiss();
        }
        else if (id == R.id.neutral_button)
        {
            // With "remindMe", the manager compares seconds since the stored last request against
            // the minimum elapsed time.
            dialog.appRatingManager.setAppRatingState("remindMe");
            dialog.dismiss();
        }
    }
}
