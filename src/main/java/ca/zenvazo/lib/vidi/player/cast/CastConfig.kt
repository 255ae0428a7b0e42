/*
 * Gathers the settings handed to a cast session: device type, content and playback languages,
 * player feature preferences, optional authorization data and analytics extras, built from a
 * VideoMetadata and VideoPlayerPreferences. getCastConfig calls one private helper per section and
 * assembles a CastConfig, and asJson turns it into a JSONObject by serializing with Gson and
 * parsing the result. Optional sections are null rather than partly filled when their inputs are
 * missing.
 */
package ca.zenvazo.lib.vidi.player.cast

import android.content.Context
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.AuthValidator
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Nullable fields stay null when the metadata lacks matching values, and Gson by default omits
 * null fields, so they are absent from asJson output.
 */
@Instrumented
data class CastConfig(
    val config: String,
    val senderType: String,
    val vidiVersion: String,
    val language: CastLanguage,
    val features: CastFeatures,
    val ais: CastAis?,
    val userManagement: CastUserManagement?,
    val destinationCode: String?,
    val adobeMID: String?
) : Serializable {

    /**
     * The declared JSONException comes from parsing the Gson text back into a JSONObject.
     */
    @Throws(JSONException::class)
    fun asJson(): JSONObject = JSONObject(GsonInstrumentation.toJson(Gson(), this))

    companion object {
        // Sender type values, picked by whether the device counts as a tablet.
        private const val ANDROID_MOBILE = "android_mobile"
        private const val ANDROID_TABLET = "android_tablet"

        @JvmStatic
        fun getCastConfig(
            context: Context,
            configPath: String,
            videoMetadata: VideoMetadata,
            videoPlayerPreferences: VideoPlayerPreferences
        ): CastConfig {
            val senderType = getCastSenderType(context)
            val language = getCastLanguage(videoMetadata)
            val features = getCastFeatures(videoPlayerPreferences)
            val ais = getCastAisParams(videoMetadata)
            val userManagement = getCastUserManagement(videoMetadata)
            // Both values come from optional extras bundles; a missing bundle or key gives null.
            val destinationCode = videoMetadata.extras?.getString("destination")
            val adobeMid = AnalyticsManagerProvider.getInstance().extras?.getString("adobe_mid")

            return CastConfig(
                config = configPath,
                senderType = senderType,
                vidiVersion = "7.2.1",
                language = language,
                features = features,
                ais = ais,
                userManagement = userManagement,
                destinationCode = destinationCode,
                adobeMID = adobeMid
            )
        }

        private fun getCastSenderType(context: Context) =
            if (ApplicationUtil.isTablet(context)) ANDROID_TABLET else ANDROID_MOBILE

        private fun getCastLanguage(videoMetadata: VideoMetadata): CastLanguage {
            // The ui field takes the content language; both languages are mapped to the brand
            // config form.
            val contentLanguage = videoMetadata.contentLanguage.toBrandConfigLanguage()
            val playbackLanguage = videoMetadata.playbackLanguage.toBrandConfigLanguage()
            return CastLanguage(
                ui = contentLanguage,
                playback = playbackLanguage
            )
        }

        private fun getCastFeatures(videoPlayerPreferences: VideoPlayerPreferences): CastFeatures {
            return CastFeatures(
                enableUpnext = videoPlayerPreferences.isUpNextEnabled,
                enableSurroundSound = videoPlayerPreferences.isSurroundEnabled,
                quality = VideoQuality.qualityName(videoPlayerPreferences.videoQuality)
            )
        }

        // User management exists only when a JWT can be obtained; its refresh token and device id
        // may still be null.
        private fun getCastUserManagement(videoMetadata: VideoMetadata): CastUserManagement? {
            val jwtToken = AuthValidator.getJwtToken(videoMetadata)
            return if (jwtToken != null) {
                CastUserManagement(
                    jwtToken,
                    refreshToken = videoMetadata.extras?.getString("refresh_token"),
                    deviceID = AuthValidator.getAuthParam(videoMetadata, "did")
                )
            } else {
                null
            }
        }

        // If either auth param is missing, the whole CastAis is null rather than half filled.
        private fun getCastAisParams(videoMetadata: VideoMetadata): CastAis? {
            val aiParam = AuthValidator.getAuthParam(videoMetadata, "ai")
            val azParam = AuthValidator.getAuthParam(videoMetadata, "az")
            return if (aiParam != null && azParam != null) CastAis(aiParam, azParam) else null
        }
    }
}
