/*
 * Holds display text that is either final or still loading, so a view can show a loading state and
 * still keep its text.
 */
package com.evtara.media.news.viewmodel.components

import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

sealed interface LoadingText {
    val text: String
    val contentDescription: String?

    data class Value(override val text: String, override val contentDescription: String? = null) :
        LoadingText
    data class Loading(
        override val text: String,
        override val contentDescription: String? = null
    ) : LoadingText

    companion object {
        fun create(
            i18N: I18N,
            text: String,
            isLoading: Boolean,
            contentDescription: String? = null
        ): LoadingText =
            if (isLoading) {
                // While loading, the caller's contentDescription is ignored and replaced by the
                // localized LOADING string, so screen readers announce loading instead of the
                // text.
                Loading(text = text, contentDescription = i18N.get(KWordTranslation.LOADING))
            } else {
                Value(text = text, contentDescription = contentDescription)
            }
    }
}
