// Stand-in for the toolkit's intent helper: written from its callers in this project.
package com.dralanor.coffeeshop.util

import android.content.Context
import android.content.Intent

object IntentUtil {
    /** Offers [text] (with an optional [subject]) to the apps that share text, under [chooserTitle]. */
    @JvmStatic
    fun sendSharingIntent(context: Context, subject: String?, chooserTitle: String?, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
