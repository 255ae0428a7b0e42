/*
 * Reports the current playback position to a user API on a fixed pulse, for either Bond or
 * non-Bond content. Initialization starts a chained async lookup for non-Bond content (access
 * token, then profile id) and registers a heartbeat listener at the same time, so early heartbeats
 * may post with a null token or profile id. Each heartbeat checks that the activity is running and
 * reads the position from the player listener before posting. Cookies returned by each post are
 * saved and sent with the next non-Bond post. Release only unregisters the heartbeat listener.
 */
package ca.zenvazo.lib.vidi.plugin

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.vidi.InternalPlayerEventListener
import ca.zenvazo.lib.vidi.bond.login.model.AccessToken
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.AuthValidator
import ca.zenvazo.lib.vidi.user.api.CookiePreferences
import ca.zenvazo.lib.vidi.user.api.UserApi
import ca.zenvazo.lib.vidi.util.log.Log

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Response

/**
 * Concurrency plugin for Vidi video player.
 * This plugin posts heartbeat data with the current playback position, for Bond or not Bond content.
 */
class ConcurrencyVidiPlugin(
        private val activity: Activity,
        private val listener: InternalPlayerEventListener?,
        private val metadata: VideoMetadata,
        private val destination: String,
        private val concurrencyPulse: Long,
        baseUrl: String? = null,
        private val deviceId: String? = null,
        profileUrl: String? = null,
        platform: String = "android",
        private val isBond: Boolean = false
) : VidiPlugin {

    private val log = Log.getInstance(ConcurrencyVidiPlugin::class.java.simpleName)
    /**
     * Bond builds the API from baseUrl, destination and platform; non-Bond uses only profileUrl.
     */
    private val userApi: UserApi = if (isBond) UserApi(baseUrl, destination, platform) else UserApi(profileUrl)
    private val preferences = CookiePreferences(activity)

    private val heartbeatListener = HeartbeatListener()
    /**
     * Falls back to an empty string when extras are null or lack "channel"; it is sent with the
     * access token request.
     */
    private val channel = metadata.extras?.getString("channel", "") ?: ""
    /**
     * Both values are written only by async callbacks and read by every non-Bond heartbeat post.
     */
    private var accessToken: String? = null
    private var profileId: String? = null

    override fun initialize() {
        log.d("${VidiPlugin::class.java.simpleName} : ${ConcurrencyVidiPlugin::class.java.simpleName} initialized")
        // profileId starts null, so the first non-Bond initialize always starts the token lookup;
        // a later initialize skips it once a profile id is stored.
        if (TextUtils.isEmpty(profileId) && !isBond) {
            getAccessToken()
        }
        // 1000 to transform millisecond to seconds taken by the register method
        HeartbeatProvider.getInstance().register(heartbeatListener, (concurrencyPulse / 1000).toInt())
    }

    override fun release() {
        log.d("${VidiPlugin::class.java.simpleName} : ${ConcurrencyVidiPlugin::class.java.simpleName} released")
        HeartbeatProvider.getInstance().unregister(heartbeatListener)
    }

    override fun refresh(extras: Bundle) = Unit

    override fun setCallback(callback: VidiPlugin.Callback) = Unit

    /**
     * Request access token for the user
     *
     */
    private fun getAccessToken() {

        // Without the "ai" auth param no token is requested, so profileId and accessToken stay
        // null.
        val authParam = AuthValidator.getAuthParam(metadata, "ai")
        if (authParam != null) {
            userApi.getAccessToken(authParam, channel, destination, object : AbstractNetworkRequestListener<AccessToken>() {
                override fun onSuccess(call: Call<AccessToken>, response: Response<AccessToken>?) {
                    // A null response or body stops the chain before the profile request.
                    response?.body()?.let {
                        accessToken = it.accessToken
                        getProfileId(accessToken)
                    }
                }

                override fun onFailure(call: Call<AccessToken>, response: Response<AccessToken>, throwable: Throwable?) =
                        log.e("getAccessToken, onFailure")
            })
        } else {
            log.e("akamai token is needed for access token call")
        }
    }

    /**
     * Request profile id for the user
     *
     */
    private fun getProfileId(accessToken: String?) {
        userApi.getProfile(accessToken, object : AbstractNetworkRequestListener<ResponseBody>() {
            override fun onSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) = handleProfile(response)
            // Profile failures are ignored, leaving profileId unchanged.
            override fun onFailure(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
                throwable: Throwable?
            ) = Unit
        })
    }

    /**
     * Posts current position of the video with the userApi
     *
     * @param position Video current position
     */
    private fun sendVideoPosition(position: Int) {
        val bondListener = object : AbstractNetworkRequestListener<CapiContentPackage.Constraints>() {
            override fun onSuccess(call: Call<CapiContentPackage.Constraints>, response: Response<CapiContentPackage.Constraints>) {
                log.d("sendVideoPosition for $position onSuccess")
                // Only a non-empty Set-Cookie value replaces the stored cookie, so an empty header
                // keeps the previous one.
                val cookies = response.headers().get("Set-Cookie")
                if (!TextUtils.isEmpty(cookies)) {
                    preferences.cookie = cookies
                }
            }

            override fun onFailure(call: Call<CapiContentPackage.Constraints>, response: Response<CapiContentPackage.Constraints>, throwable: Throwable?) =
                    log.d("sendVideoPosition for $position onFailure")
        }

        val extras = metadata.extras
        // Defaults to -1 when extras are null or have no "package_Id" key.
        val packageId = if (extras != null && extras.containsKey("package_Id")) {
            extras.getInt("package_Id")
        } else {-1}

        if (!isBond) {
            userApi.postHeartbeat(profileId, packageId, preferences.cookie, position, accessToken, metadata.id.toInt(), metadata.duration, bondListener)
        } else {
            // With no deviceId the Bond heartbeat is skipped without logging.
            deviceId?.let { id ->
                userApi.postHeartbeat(metadata.id.toInt(), packageId, AuthValidator.getJwtToken(metadata), id, bondListener)
            }
        }
    }

    /**
     * Handles profile response to find profile id
     *
     * @param response profile response
     */
    private fun handleProfile(response: Response<ResponseBody>?) {
        try {
            response?.body()?.let { body ->
                val json = JSONArray(body.string().toString()).optJSONObject(0)
                // getString throws if "Id" is missing; the catch below logs it and keeps the old
                // value.
                json?.let { profileId = it.getString("Id") }
            }
        } catch (e: Exception) {
            log.e("getProfileId, ${e.message}")
        }
    }

    /**
     * Heartbeat triggered only when activity is running
     */
    private inner class HeartbeatListener : Heartbeat.Listener {
        override fun onHeartBeat() {
            // Heartbeats still fire while the activity is not running, but nothing is posted.
            if (!ApplicationUtil.isActivityRunning(activity)) {
                return
            }
            // A null listener or position skips the post, and -1 is treated as having no position.
            listener?.playbackPosition?.let { playbackPosition ->
                if (playbackPosition != -1) sendVideoPosition(playbackPosition)
            }
        }
    }
}
