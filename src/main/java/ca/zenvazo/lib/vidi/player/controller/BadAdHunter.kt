/*
 * Watches ad playback on an ExoPlayerLayer and discards an ad break that runs longer than its pod
 * allows. onConnect attaches an ad listener and a player listener. When content pauses for an ad,
 * the counter resets, the limit comes from the pod info, and a heartbeat starts. Each heartbeat
 * advances the counter unless the ad is buffering without an error. Once the counter passes the
 * limit, killAd stops the heartbeat and discards the break on the UI thread. Errors 403 and 500
 * kill the break at once, and onRelease detaches everything.
 */
package ca.zenvazo.lib.vidi.player.controller

import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.util.log.Log

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdsManager

import java.util.concurrent.atomic.AtomicInteger

class BadAdHunter {

    companion object {
        /**
         * This is both the starting limit and a floor, since killing needs maxDuration above it. A
         * pod maxDuration of 1 gives a limit of 2, so that break is never killed.
         */
        const val DEFAULT_AD_DURATION = 2
        const val NO_ERROR = -1
    }

    private val log = Log.getInstance(BadAdHunter::class.java.simpleName)

    private lateinit var exoPlayerLayer: ExoPlayerLayer
    private var isBuffering = false
    private lateinit var adManager: AdsManager
    private var contentListener = HunterContentEventListener()
    private var adListener = HunterAdEventListener()
    private var heartbeat = HunterHeartbeatListener()

    /**
     * Counts heartbeats since the current ad break began. It is reset in onContentPause.
     */
    private val counter: AtomicInteger = AtomicInteger(0)

    private var maxDuration: Int = DEFAULT_AD_DURATION
    private var errorCode: Int = NO_ERROR

    /**
     * Returns false before onConnect has run or when the layer has no player.
     */
    private fun isAdPlaying(): Boolean =
        if (this::exoPlayerLayer.isInitialized) {
            exoPlayerLayer.player?.isPlayingAd ?: false
        } else {
            false
        }


    /**
     * killAd reads adManager, so this must run before any ad event can reach killAd.
     */
    fun onConnect(exoPlayerLayer: ExoPlayerLayer, adsManager: AdsManager) {
        adManager = adsManager
        exoPlayerLayer.addOnAdEventListener(adListener)
        exoPlayerLayer.addOnPlayerEventListener(contentListener)
        this.exoPlayerLayer = exoPlayerLayer
    }

    /**
     * This may be called without onConnect. Listener removal is then skipped and only the
     * heartbeat is unregistered.
     */
    fun onRelease() {
        if (this::exoPlayerLayer.isInitialized) {
            exoPlayerLayer.removeOnAdEventListener(adListener)
            exoPlayerLayer.removeOnPlayerEventListener(contentListener)
        }
        unRegisterHeartbeat()
    }

    private fun registerHeartbeat() {
        log.d("AdEvent.Log: Heartbeat Registered")
        HeartbeatProvider.getInstance().register(heartbeat, 1)
    }

    private fun unRegisterHeartbeat() {
        log.d("AdEvent.Log: Heartbeat Un registered")
        HeartbeatProvider.getInstance().unregister(heartbeat)
    }

    private fun killAd() {
        unRegisterHeartbeat()
        log.e("AdEvent.Log: Ad Killed")
        ApplicationUtil.runOnUiThread(Runnable {
            adManager.discardAdBreak()
        })
    }

    private inner class HunterHeartbeatListener : Heartbeat.Listener {
        override fun onHeartBeat() {
            log.d("onHeartBeat")
            // A pending error keeps the count running even while buffering, so a stalled, failing
            // ad still reaches the limit.
            if (!isBuffering || errorCode != NO_ERROR) {
                counter.getAndIncrement()
            }

            // With a pod maxDuration of 30 the limit is 31, so the break is discarded on the
            // heartbeat where the counter reaches 32.
            if (maxDuration > DEFAULT_AD_DURATION && counter.get() > maxDuration) {
                killAd()
            }
        }

    }

    private inner class HunterAdEventListener : ExoPlayerLayer.OnAdEventListener {
        override fun onContentPause(ad: Ad?) {
            counter.set(0)
            // The +1 allows one heartbeat of slack. Without pod info, the previous limit is kept.
            ad?.adPodInfo?.let { adPodInfo -> maxDuration = adPodInfo.maxDuration.toInt() + 1 }
            registerHeartbeat()
        }

        override fun onContentResume() {
            unRegisterHeartbeat()
        }

        override fun onAllAdsCompleted() {
            unRegisterHeartbeat()
        }

        /**
         * The stored code keeps the heartbeat counting through buffering, and only codes 403 and
         * 500 kill the break at once.
         */
        override fun onError(code: Int, type: String?, message: String?) {
            errorCode = code
            when (code) {
                403, 500 -> killAd()
            }
        }

        override fun onPlay(ad: Ad?) {
            errorCode = NO_ERROR
            isBuffering = false
        }

        override fun onLog(code: Int, type: String?, message: String?) {
            // Log events pass through onError, so their codes have the same effect.
            onError(code, type, message)
        }

        override fun onProgress(ad: Ad?) {
            log.d("AdEvent.Progress: with counter " + counter.get() + " of " + maxDuration)
        }

        override fun onPause(ad: Ad?) {
            isBuffering = true
        }

        override fun onResume(ad: Ad?) {
            errorCode = NO_ERROR
            isBuffering = false
        }

        override fun onComplete(ad: Ad?) {
            // The heartbeat stops only after the last ad of the pod, where adPosition equals
            // totalAds.
            ad?.let { ad ->
                if (ad.adPodInfo.adPosition == ad.adPodInfo.totalAds) {
                    unRegisterHeartbeat()
                }
            }
        }

    }

    private inner class HunterContentEventListener : ExoPlayerLayer.OnPlayerEventListener {
        override fun onPlayerBuffering() {
            // Player buffering counts as ad buffering only while an ad is playing.
            isBuffering = isAdPlaying()
        }

        override fun onPlayerPlay() {
            isBuffering = false
        }

        override fun onPlayerFinish() {
            isBuffering = false
        }

    }

}
