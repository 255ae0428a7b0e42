/*
 * Serializable up-next settings for a brand player; every field is nullable and defaults to null,
 * so an unset value stays distinct from one explicitly given.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerUpNextConfiguration(
    val displayType: String? = null,
    val viewType: String? = null,
    val relatedVideosAsNextContent: Boolean? = null,
    val displayThumbnail: Boolean? = null,
    val durationInSeconds: Int? = null,
    val endOffsetInSeconds: Int? = null,
    val signInEnabled: Boolean? = null,
) {
    companion object {
        /**
         * These fallbacks are separate from DEFAULT, whose fields all stay null.
         */
        const val RELATED_VIDEOS_AS_NEXT_CONTENT_DEFAULT = false
        const val SIGN_IN_ENABLED_DEFAULT = false
        val DEFAULT = JasperBrandPlayerUpNextConfiguration()
    }
}
