/*
 * Wraps a local image so that callers can tell a loading state from a loaded one, with create
 * choosing the variant and its description.
 */
package com.evtara.media.news.viewmodel.components

import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N

sealed interface LoadingImage {
    data class Value(
        override val image: PilotLocalImageContent,
    ) : LoadingImage

    data class Loading(
        override val image: PilotLocalImageContent,
    ) : LoadingImage

    /**
     * Both variants expose the same image type, so a renderer can read it without first checking
     * the state.
     */
    val image: PilotLocalImageContent

    companion object {
        /**
         * While loading, the given contentDescription is ignored and the localized loading text is
         * used instead, so accessibility reports the loading state. Otherwise the supplied
         * description, which may be null, is kept. The image resource is the same in both cases.
         */
        fun create(
            i18n: I18N,
            image: PilotImageResource,
            isLoading: Boolean,
            contentDescription: String? = null,
        ): LoadingImage {
            return when {
                isLoading -> Loading(
                    image = PilotLocalImageContent(
                        resource = image,
                        contentDescription = i18n.get(KWordTranslation.LOADING),
                    ),
                )

                else -> Value(
                    image = PilotLocalImageContent(
                        resource = image,
                        contentDescription = contentDescription,
                    ),
                )
            }
        }
    }
}
