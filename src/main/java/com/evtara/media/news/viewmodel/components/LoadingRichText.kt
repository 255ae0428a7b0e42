/*
 * Tags rich text as loading or loaded, with create choosing the variant and its accessibility
 * description.
 */
package com.evtara.media.news.viewmodel.components

import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.trikot.kword.I18N

sealed interface LoadingRichText {
    val text: PilotRichText
    val contentDescription: String?

    data class Value(
        override val text: PilotRichText,
        override val contentDescription: String? = null,
    ) : LoadingRichText

    data class Loading(
        override val text: PilotRichText,
        override val contentDescription: String? = null,
    ) : LoadingRichText

    companion object {
        /**
         * The text passes through unchanged either way. When isLoading is true, the caller's
         * contentDescription is replaced by the localized loading string; otherwise the caller's
         * value, null by default, is kept.
         */
        fun create(
            i18n: I18N,
            text: PilotRichText,
            isLoading: Boolean,
            contentDescription: String? = null,
        ): LoadingRichText {
            return when {
                isLoading -> Loading(
                    text = text,
                    contentDescription = i18n.get(KWordTranslation.LOADING),
                )

                else -> Value(
                    text = text,
                    contentDescription = contentDescription,
                )
            }
        }
    }
}
