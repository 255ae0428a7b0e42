/*
 * Creates the app's single configured `VidiPlayer` and keeps it ready for `VidiVideoPlayer`, which
 * reads `isVidiReady` and `vidiPlayer`. The brand is picked from `BrandConfigUtil` to build the
 * configuration; an unmatched brand makes construction fail. After the player exists, the service
 * subscribes to authentication updates and pushes each one's auth values and postal code into the
 * player, then sets up the cast manager. The global listeners only log, except `onReadyToPlay`,
 * which flips the readiness flag.
 */
package ca.zenvazo.news.vidi

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.vidi.VidiConfiguration
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.capi.CapiAuthInfo
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.cast.CastVersion
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.news.domain.authentication.AuthenticationEntityService
import ca.zenvazo.news.domain.util.BrandConfigUtil
import ca.zenvazo.news.service.authentication.akamai.entity.AkamaiAuthenticationEntity

import com.google.android.gms.cast.framework.CastSession

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The `Disposable` returned by the authentication subscription in `init` is not kept.
 */
@SuppressLint("CheckResult")
class VidiVideoService(
    application: Application,
    authenticationEntityService: AuthenticationEntityService,
    brandConfigUtil: BrandConfigUtil
) {

    companion object {
        private val TAG = VidiVideoPlayer::class.java.simpleName
    }

    /**
     * Starts false and is set true only by `onReadyToPlay`; nothing here sets it back to false.
     */
    val isVidiReady = AtomicBoolean(false)
    val vidiPlayer: VidiPlayer

    /**
     * Every callback here only logs except `onReadyToPlay`.
     */
    inner class GlobalEventListener : VidiPlayer.EventListener {
        override fun onReadyToPlay() {
            isVidiReady.set(true)
        }

        override fun onPlayerError(error: VidiError) {
            Log.d(TAG, "onPlayerError " + "code=" + error.code + " message=" + error.message + " type=" + error.type)
        }

        override fun onBackClicked() {
            Log.d(TAG, "onBackClicked")
        }

        override fun onControllerVisibilityChange(isVisible: Boolean) {
            Log.d(TAG, "onControllerVisibilityChange " + isVisible)
        }

        override fun onOrientationChangeRequested() {
            Log.d(TAG, "onOrientationChangeRequested")
        }

        override fun onPlayerStateChanged(playbackState: PlayerState) {
            Log.d(TAG, "onPlayerStateChanged " + playbackState)
        }

        /**
         * Only logged; cast re-login is handled by the listener `VidiVideoPlayer` adds while
         * resumed.
         */
        override fun onVideoAuthenticationRequired() {
            Log.d(TAG, "onVideoAuthenticationRequired")
        }

        override fun onVideoPlaybackFinish(contentId: Int) {
            Log.d(TAG, "onVideoPlaybackFinish " + contentId)
        }

        override fun onVideoPlaybackLoad(contentId: Int) {
            Log.d(TAG, "onVideoPlaybackLoad " + contentId)
        }

        override fun onVideoPlaybackStart(contentId: Int) {
            Log.d(TAG, "onVideoPlaybackStart " + contentId)
        }
    }

    /**
     * Both callbacks only log connection changes.
     */
    inner class GlobalCastListener : CastConnectionListener {
        override fun onCastConnected(castSession: CastSession) {
            Log.d(TAG, "onCastConnected")
        }

        override fun onCastDisconnected() {
            Log.d(TAG, "onCastDisconnected")
        }
    }

    init {
        val vidiConfiguration = VidiConfiguration(
            capiBaseUrl = "https://capi.videoservice.example/",
            userAgentModuleName = "CP24_Android",
            capiPlatform = "android",
            vidiConfigurationUrl = "https://webapps.videoservice.example//config/vidi-player/v1/android/cp24/prod.json",
            brand = when {
                // Names are matched ignoring case, so a brand name that differs from
                // `Brand.CP24.brandName` only in letter case still selects CP24; the first match
                // wins.
                Brand.CTV_NEWS.brandName.equals(brandConfigUtil.getBrandName(), ignoreCase = true) -> Brand.CTV_NEWS
                Brand.CP24.brandName.equals(brandConfigUtil.getBrandName(), ignoreCase = true) -> Brand.CP24
                Brand.BNN.brandName.equals(brandConfigUtil.getBrandName(), ignoreCase = true) -> Brand.BNN
                else -> throw RuntimeException("Unsupported brand: ${brandConfigUtil.getBrandName()}")
            }
        )

        // This must be assigned before the subscription below, because `setVidiAuthInfo` calls
        // `vidiPlayer` and an emission may arrive during `subscribe`.
        vidiPlayer = VidiPlayer(vidiConfiguration, application, GlobalEventListener())

        // Each emission is cast to `AkamaiAuthenticationEntity` and passed to `setVidiAuthInfo`.
        authenticationEntityService
            .authenticationInfo
            .cast(AkamaiAuthenticationEntity::class.java)
            .subscribe { authInfo ->
                setVidiAuthInfo(authInfo)
            }

        initializeCastManager(
            brandConfigUtil = brandConfigUtil,
            application = application
        )

        Log.d(TAG, "Video Player initialized.")
    }

    private fun initializeCastManager(brandConfigUtil: BrandConfigUtil, application: Application) {
        // If `getInstance` returns null, the safe calls skip all cast setup without error.
        val castManager = CastManager.getInstance(application)
        castManager?.setCastVersion(
            CastVersion.V3,
            brandConfigUtil.getChromecastNamespace()
        )
        // One `GlobalCastListener` is added per service instance.
        castManager?.addCastConnectionListener(GlobalCastListener())
        castManager?.connect()
    }

    private fun setVidiAuthInfo(entity: AkamaiAuthenticationEntity) {
        val akamaiAuthIdentity: String? = entity.getAuthIdentity()
        val akamaiAuthorization: String? = entity.getAuthorization()
        // Both values must be present; if either is null, no `CapiAuthInfo` is built.
        val authInfo: CapiAuthInfo? = if (akamaiAuthIdentity != null && akamaiAuthorization != null)
            CapiAuthInfo(akamaiAuthIdentity, akamaiAuthorization)
        else
            null

        // When `authInfo` is null, an empty map is still sent, so earlier auth values are
        // replaced; for example, a null authorization yields an empty map.
        val authParams = HashMap<String, String>()
        if (authInfo != null) {
            val ai = authInfo.ai
            authParams["ai"] = ai
            val az = authInfo.az
            authParams["az"] = az
        }
        vidiPlayer.setAuthParams(authParams)
        // The postal code is sent whether or not auth values were present.
        vidiPlayer.setPostalCode(entity.getPostalCode())
    }
}
