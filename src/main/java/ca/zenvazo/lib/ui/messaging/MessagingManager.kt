/*
 * Shows non-cancelable alert dialogs with localized button labels and keeps track of them. Both
 * public showMessage overloads resolve a Resources object, either the context's own or one for a
 * given locale, and pass it to the private builder. Each shown dialog stays in a list until one of
 * its buttons is clicked or onStop dismisses them all. onStop should be called when the host
 * stops, so that no dialog outlives it.
 */
package ca.zenvazo.lib.ui.messaging

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import ca.zenvazo.lib.shared.util.ApplicationUtil
import java.util.Locale

class MessagingManager {

    /**
     * Dialogs currently shown and not yet answered.
     */
    private val dialogsOnDisplay = mutableListOf<AlertDialog>()

    fun showMessage(context: Context, message: DialogMessage) {
        val resources = context.resources

        showMessage(context, resources, message)
    }

    //show message with specific locale
    fun showMessage(context: Context, locale: Locale, message: DialogMessage) {

        // Works on a copy so the context's own configuration is left unchanged.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        val resources = context.createConfigurationContext(config).resources

        showMessage(context, resources, message)
    }

    private fun showMessage(context: Context, resources: Resources, message: DialogMessage) {

        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)

        val positiveResId = message.positiveResId
        val negativeResId = message.negativeResId

        val clickListener = DefaultClickListener(message.onClickListener)

        // An id of zero or less falls back to the library's default OK text.
        builder.setPositiveButton(resources.getText(if (positiveResId > 0) positiveResId else R.string.bmlib_common_ok), clickListener)
        // A negative button appears only when negativeResId is non-null; a value of zero or less
        // uses the default cancel text.
        negativeResId?.let {
            builder.setNegativeButton(resources.getText(if (it > 0) it else R.string.bmlib_common_cancel), clickListener)
        }

        builder.setMessage(message.message)

        // The dialog is created, recorded and shown on the UI thread.
        ApplicationUtil.runOnUiThread {
            builder.create().let {
                dialogsOnDisplay.add(it)
                it.show()
            }
        }
    }

    fun onStop() {
        dialogsOnDisplay.run {
            for (dialog in this) {
                dialog.dismiss()
            }

            clear()
        }
    }

    private inner class DefaultClickListener(val superListener: DialogInterface.OnClickListener?) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {

            // Stops tracking the clicked dialog before forwarding the click to the caller's
            // listener, if there is one.
            dialog?.let { dialogsOnDisplay.find{ it == dialog } }?.run { dialogsOnDisplay.remove(this) }

            superListener?.onClick(dialog, which)
        }


    }

}
