/*
 * Mirrors Google IMA ad events into Conviva: each started ad gets its own ad session under the
 * content session, driven by a player state manager, while pod start and end go out as custom
 * events on the content session. currentAdManager registers the two inner listeners, which call
 * the private helpers that open, report on and close the ad session. The ad session key uses -2
 * for no open session, and the pod counter runs until all ads complete.
 */
package ca.zenvazo.lib.vidi.analytics.conviva

import ca.zenvazo.lib.vidi.util.log.Log

import com.conviva.api.Client
import com.conviva.api.ContentMetadata
import com.conviva.api.ConvivaException
import com.conviva.api.player.PlayerStateManager
import com.conviva.api.player.PlayerStateManager.PlayerState
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManager

class ConvivaAdInterface(var client: Client, val contentSessionKey: Int) {

    private var adManager: AdsManager? = null
    private var log: Log = Log.getInstance(ConvivaAnalyticsComponent::class.java.simpleName)
    /**
     * Replaced with a fresh manager from the client each time an ad session is cleaned up, so
     * every new ad session attaches an unused manager.
     */
    var adPlayerStateManager: PlayerStateManager = client.playerStateManager
    /**
     * Break position from the last sendPodStart; the PodEnd event repeats it together with
     * mPodIndex.
     */
    private var mPodBreakPosition: String? = null
    private var podPosition: String? = null
    /**
     * Counts pods opened since the last ALL_ADS_COMPLETED, so the first pod of a run reports index
     * 1.
     */
    private var mPodIndex = 0
    /**
     * -2 means no ad session is open; createAdSession and cleanupAdSession keep it in step.
     */
    private var adSessionKey: Int = -2
    private val adEventListener: AdEvent.AdEventListener = CustomAdEventListener()
    private val adErrorListener: AdErrorEvent.AdErrorListener = CustomAdErrorListener()

    /**
     * Listeners are added to the given manager; cleanUp removes them from whichever manager was
     * passed last.
     */
    fun currentAdManager(manager: AdsManager) {
        adManager = manager
        adManager?.addAdErrorListener(adErrorListener)
        adManager?.addAdEventListener(adEventListener)
    }

    /**
     * Only one ad session is open at a time: an earlier one is closed first, then the new session
     * is created under the content session and the current state manager is attached. Returns the
     * new key, or -2 when the client throws.
     */
    private fun createAdSession(metadata: ContentMetadata): Int {
        try {
            if (adSessionKey != -2)
                cleanupAdSession()

            adSessionKey = client.createAdSession(contentSessionKey, metadata)
            client.attachPlayer(adSessionKey, adPlayerStateManager)
            log.d("conviva ad create session: $adSessionKey")

        } catch (e: Exception) {
            log.e("Failed to create session")
            return -2
        }
        return adSessionKey
    }

    /**
     * The key is reset to -2 even when release or cleanup throws, so later calls treat the session
     * as closed.
     */
    private fun cleanupAdSession() {
        log.d("conviva ad cleanup session: $adSessionKey")
        try {
            val invalidAdSessionKey: Int = -2
            adPlayerStateManager.release()
            adPlayerStateManager = client.playerStateManager
            if (adSessionKey != invalidAdSessionKey)
                client.cleanupSession(adSessionKey)
        } catch (e: Exception) {
            log.e(e.message)
        }

        adSessionKey = -2
    }

    /**
     * Errors go to the ad session key as it stands; exceptions from the client are logged, not
     * rethrown.
     */
    private fun reportAdError(err: String?, fatal: Boolean) {
        val severity: Client.ErrorSeverity
        if (fatal) severity = Client.ErrorSeverity.FATAL else severity = Client.ErrorSeverity.WARNING
        try {
            client.reportError(adSessionKey, err, severity)
        } catch (e: Exception) {
            log.e("Failed to report error")
        }
    }

    fun cleanUp() {
        adManager?.removeAdErrorListener(adErrorListener)
        adManager?.removeAdEventListener(adEventListener)
    }

    fun setAdPlayerState(state: PlayerState) {
        try {
            adPlayerStateManager.playerState = state

        } catch (e: ConvivaException) {
            log.e(e.message)
        }
    }

    /**
     * Opens a pod on the content session. It runs on the first ad of the pod, because the
     * content-pause event carries no ad to read the pod from.
     */
    private fun sendPodStart(adPodInfo: AdPodInfo) {
        // Example: podIndex 0 gives Pre-roll, -1 gives Post-roll, and any other index, such as 2,
        // gives Mid-roll.
        mPodBreakPosition = if (adPodInfo.podIndex == 0) {
            "Pre-roll"
        } else if (adPodInfo.podIndex == -1) {
            "Post-roll"
        } else {
            "Mid-roll"
        }
        // Incremented before sending, so the first pod after a reset sends podIndex "1".
        mPodIndex++
        val attributes: MutableMap<String, Any> = java.util.HashMap()
        attributes["podDuration"] = adPodInfo.maxDuration.toString() + ""
        attributes["podPosition"] = mPodBreakPosition.toString() + ""
        attributes["podIndex"] = mPodIndex.toString() + ""
        try {
            client.sendCustomEvent(
                contentSessionKey,
                "Conviva.PodStart",
                attributes
            )
        } catch (e: ConvivaException) {
            log.e(e.message)
        }
    }

    inner class CustomAdErrorListener : AdErrorEvent.AdErrorListener {

        /**
         * An ad error can arrive before any ad started, so a placeholder session named Ad Request
         * Failed is opened to carry the fatal report, then closed.
         */
        override fun onAdError(adError: AdErrorEvent) {
            val dummyMetaData = ContentMetadata()
            dummyMetaData.assetName = "Ad Request Failed"
            val adsInvalidSessionKey = -2
            if (adSessionKey == adsInvalidSessionKey)
                createAdSession(dummyMetaData)
            val errorType = adError?.error?.errorType
            val errorCode = adError?.error?.errorCode
            val errorMessage = adError?.error?.message

            val errorStr = "Type: $errorType Code: $errorCode Message: $errorMessage"
            log.i("AdError reported : $errorStr")
            reportAdError(errorStr, true)

            cleanupAdSession()
        }


    }

    inner class CustomAdEventListener : AdEvent.AdEventListener {
        override fun onAdEvent(adEvent: AdEvent) {
            // A null event or type returns at once; types not listed are ignored.
            when (adEvent?.type ?: return) {
                AdEvent.AdEventType.LOADED -> {
                    setAdPlayerState(PlayerState.BUFFERING)
                }
                AdEvent.AdEventType.LOG -> {
                    val adData = adEvent.adData
                    // Any non-empty ad data counts as a fatal error: entries are joined as "key :
                    // value  ", so {a=1} gives "a : 1  ", and the ad session is then closed.
                    if (adData != null && !adData.isEmpty()) {

                        var errorStr = ""
                        for ((key, value) in adData) errorStr += key + " : " + value + "  "
                        reportAdError(errorStr, true)

                        cleanupAdSession()
                    }
                }
                AdEvent.AdEventType.STARTED -> {
                    val ad = adEvent.ad ?: return
                    val adPodInfo = ad.adPodInfo
                    // Only the first ad of a pod (adPosition 1) opens the pod, so later ads in the
                    // same pod don't repeat PodStart.
                    if (adPodInfo.adPosition == 1) sendPodStart(adPodInfo)
                    podPosition = if (adPodInfo.podIndex == 0) {
                        "Pre-roll"
                    } else if (adPodInfo.podIndex == -1) {
                        "Post-roll"
                    } else {
                        "Mid-roll"
                    }

                    val adMetaData = ContentMetadata()
                    val adTags = HashMap<String, String>()

                    adTags["c3.ad.technology"] = "Client Side"
                    adTags["c3.ad.id"] = ad.adId
                    adTags["c3.ad.system"] = ad.adSystem
                    adTags["c3.ad.advertiser"] = ad.advertiserName
                    adTags["c3.ad.creativeId"] = ad.creativeAdId
                    adTags["c3.ad.description"] = ad.description
                    adTags["c3.ad.sequence"] = adPodInfo.adPosition.toString() + ""
                    adTags["c3.ad.position"] = "" + podPosition

                    adTags["c3.ad.adManagerName"] = "Google IMA SDK"
                    adTags["c3.ad.adManagerVersion"] = "3.19.0"
                    adMetaData.custom = adTags
                    // Creating the session closes any ad session still open, then playing is set
                    // on the newly attached manager.
                    createAdSession(adMetaData)
                    setAdPlayerState(PlayerState.PLAYING)
                }
                AdEvent.AdEventType.PAUSED -> {
                    setAdPlayerState(PlayerState.PAUSED)
                }
                AdEvent.AdEventType.RESUMED -> {
                    setAdPlayerState(PlayerState.PLAYING)
                }
                // Skipped and completed ads both close the ad session; the next STARTED opens a
                // new one.
                AdEvent.AdEventType.SKIPPED -> {
                    cleanupAdSession()
                }
                AdEvent.AdEventType.COMPLETED -> {
                    cleanupAdSession()
                }
                // Either event sends PodEnd with the position and index of the last PodStart; the
                // counter itself is kept.
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.AD_BREAK_ENDED -> {
                    try {
                        val attributes: MutableMap<String, Any> = java.util.HashMap()
                        attributes["podPosition"] = mPodBreakPosition.toString() + ""
                        attributes["podIndex"] = mPodIndex.toString() + ""
                        client.sendCustomEvent(
                            contentSessionKey,
                            "Conviva.PodEnd",
                            attributes
                        )
                    } catch (e: ConvivaException) {
                        log.e(e.message)
                    }
                }
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    // Reset so the next ad run numbers its pods from 1 again.
                    mPodIndex = 0
                }
                else -> {
                }
            }
        }
    }
}
