/*
 * Publishes a toast into a caller-supplied MutableStateFlow and takes it down again. show() builds
 * a localized rich-text message and a close button, then writes the ToastContent. The toast is
 * cleared by setting the flow to null in any of three ways: the close button, the dismiss
 * callback, or a delayed coroutine on the given scope.
 */
package com.evtara.media.news.viewmodel.local

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FavoriteNotRemovedToast(private val i18n: I18N, private val scope: CoroutineScope, private val toast: MutableStateFlow<ToastContent?>) {
    /**
     * Handle to the pending auto-hide coroutine; it is null until the first show().
     */
    private var hideJob: Job? = null

    fun show() {
        // Cancelling the old timer makes each call restart the countdown. For example, calls at 0
        // s and 3 s hide the toast at 8 s, not at 5 s.
        hideJob?.cancel()

        val message = PilotRichText.Builder()
            .appendText { append(i18n.get(KWordTranslation.LOCAL_SELECTION_LAST_FAVORITE_TOAST_MESSAGE)) }
            .toRichText()

        val button = PilotButton(
            stateFlowOf(
                PilotLocalImageContent(
                    NewsImageResource.NARROW_CLOSE_ICON,
                    i18n.get(KWordTranslation.BUTTON_CLOSE),
                ),
            ),
        ) { toast.value = null }

        // Replaces whatever toast the shared flow held before, under the fixed id
        // FAVORITE_NOT_REMOVED.
        this.toast.value = ToastContent(
            id = "FAVORITE_NOT_REMOVED",
            message = message,
            dismiss = { toast.value = null },
            closeButton = button
        )

        // Hide the toast automatically after five seconds
        hideJob = scope.launch {
            // delay is cancellable, so a later show() that cancels this job stops it here, before
            // the clear below runs.
            delay(5000)
            this@FavoriteNotRemovedToast.toast.value = null
        }
    }
}
