/*
 * Turns a JasperPlatformInformation into the string id of an MParticlePlatformId. The top-level
 * platform picks the branch, and for WEB_TV and ANDROID_TV the nested webTvOS or androidTvOS value
 * refines it. The object holds no state.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.analytics.mparticle.MParticlePlatformId

object JasperMparticlePlatformHelper {
    /**
     * Returns the appropriate [MParticlePlatformId] [id][String], given the [JasperPlatformInformation]
     *
     * Platforms not handled explicitly map to [MParticlePlatformId.UNKNOWN].
     */
    fun getPlatformIdFromPlatformType(platformInformation: JasperPlatformInformation): String {
        // The when yields an MParticlePlatformId whose id is returned, so every branch, including
        // the else fallback to UNKNOWN, ends as a String.
        return when (platformInformation.platform) {
            JasperPlatform.WEB -> MParticlePlatformId.WEB
            JasperPlatform.WEB_TV -> {
                // The nested when has no else, so it must list every webTvOS value for this
                // expression to compile.
                when (platformInformation.webTvOS) {
                    JasperPlatformWebTvOS.VIDAA -> MParticlePlatformId.VIDAA
                    JasperPlatformWebTvOS.TIZEN -> MParticlePlatformId.TIZEN
                    JasperPlatformWebTvOS.WEBOS -> MParticlePlatformId.WEBOS
                    JasperPlatformWebTvOS.PS5 -> MParticlePlatformId.PS5
                    JasperPlatformWebTvOS.XBOX_ONE -> MParticlePlatformId.XBOX_ONE
                    // An unset TV OS gets its own id, kept apart from the UNKNOWN of an unmatched
                    // platform.
                    JasperPlatformWebTvOS.UNSET -> MParticlePlatformId.WEB_TV_UNSET
                }
            }
            JasperPlatform.ANDROID -> MParticlePlatformId.ANDROID
            JasperPlatform.ANDROID_TV -> {
                when (platformInformation.androidTvOS) {
                    // Five TV OS values share ANDROID_TV; only FIRE and UNSET get separate ids.
                    JasperPlatformAndroidTvOS.ANDROID ,
                    JasperPlatformAndroidTvOS.SHIELD ->
                        MParticlePlatformId.ANDROID_TV
                    JasperPlatformAndroidTvOS.BELL_STREAMER -> MParticlePlatformId.ANDROID_TV
                    JasperPlatformAndroidTvOS.FIBE_TV_BOX -> MParticlePlatformId.ANDROID_TV
                    JasperPlatformAndroidTvOS.GOOGLE -> MParticlePlatformId.ANDROID_TV
                    JasperPlatformAndroidTvOS.FIRE -> MParticlePlatformId.FIRE_TV
                    JasperPlatformAndroidTvOS.UNSET -> MParticlePlatformId.ANDROID_TV_UNSET
                }
            }
            JasperPlatform.IOS -> MParticlePlatformId.IOS
            JasperPlatform.TVOS -> MParticlePlatformId.TVOS
            else -> MParticlePlatformId.UNKNOWN
        }.id
    }
}
