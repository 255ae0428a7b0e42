/*
 * Serializable picture-in-picture settings whose fields stay null when unset, so a merge keeps the
 * current value for them.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerPictureInPictureConfiguration(
    val enabled: Boolean? = null,
    val disablePictureInPictureBasedOnAdRule: Boolean? = null,
) {
    companion object {
        const val PICTURE_IN_PICTURE_ENABLED_DEFAULT = false
        const val DISABLE_PICTURE_IN_PICTURE_BASED_ON_AD_RULE_DEFAULT = false

        /**
         * Both fields stay null; the false constants above are not applied here.
         */
        val DEFAULT = JasperBrandPlayerPictureInPictureConfiguration()
    }
}
