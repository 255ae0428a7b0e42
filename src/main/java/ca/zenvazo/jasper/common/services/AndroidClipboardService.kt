/*
 * Writes text to the Android system clipboard as a plain-text clip, replacing whatever clip was
 * there.
 */
package ca.zenvazo.jasper.common.services

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper

import ca.zenvazo.jasper.clipboard.JasperClipboardService

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class AndroidClipboardService(application: ContextWrapper) : JasperClipboardService {
    private val clipboardManager =
        application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    override fun writeText(text: String): Promise<Unit> {
        val clip = ClipData.newPlainText("Text", text)
        clipboardManager.setPrimaryClip(clip)
        // The clipboard write is synchronous, so the promise is already resolved when returned and
        // callers simply chain on it.
        return Promise.resolve(Unit)
    }
}
