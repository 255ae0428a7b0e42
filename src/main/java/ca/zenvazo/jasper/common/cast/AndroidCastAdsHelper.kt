/*
 * Turns Google Cast ad state into reactive publishers for the player UI. These include banner and
 * skip-ad visibility, the ad break list, the current break, the clip index, the clip count, the
 * clip position and the time left in the clip. Each base publisher is built through the session
 * listener from a factory and a fallback used when no session or client is available. Each factory
 * registers Cast callbacks on the UI thread, writes into a BehaviorSubject held by this class, and
 * adds the unregistering step to its CancellableManager. Derived publishers combine or map these
 * shared ones. dismissBannerAd and skipAd send a message to the receiver and reset the matching
 * visibility subject locally.
 */
package ca.zenvazo.jasper.common.cast

import android.content.Context
import ca.zenvazo.jasper.common.cast.utils.SessionListener
import ca.zenvazo.jasper.common.cast.utils.getCastContext
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperCastBannerAd
import ca.zenvazo.jasper.player.models.ad.JasperCastSkipAd
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import java.util.Objects
import kotlin.Pair
import kotlin.math.max
import org.reactivestreams.Publisher

class AndroidCastAdsHelper(
    private val context: Context,
    sessionListener: SessionListener
) {

    /**
     * These subjects are fields of the helper, not of a subscription, so their last value persists
     * across subscriptions and cast sessions until a callback overwrites it.
     */
    private val adSessionActiveSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject()
    private val adBreakListSubject: BehaviorSubject<List<JasperAdBreak>> = Publishers.behaviorSubject()
    private val currentAdBreakSubject: BehaviorSubject<AdBreakInfo> = Publishers.behaviorSubject()
    private val currentAdBreakClipIdSubject: BehaviorSubject<String> = Publishers.behaviorSubject()
    private val clipPositionSubject: BehaviorSubject<Long> = Publishers.behaviorSubject()
    private val bannerAdVisibleSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject()
    private val skipAdVisibleSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject()

    /**
     * Emits false whenever no cast session is available; otherwise visibility follows the
     * receiver's replies on the banner namespace.
     */
    val isBannerAdVisible = sessionListener
        .wrapCastSession(
            publisherFactory = ::bannerAdVisiblePublisherFor,
            fallbackFactory = { just(false) }
        ).shared()

    val isSkipAdVisible = sessionListener
        .wrapCastSession(
            publisherFactory = ::skipAdVisiblePublisherFor,
            fallbackFactory = { just(false) }
        ).shared()

    /**
     * The fallback never emits, so the clip index and clip count built from this publisher stay
     * silent while there is no remote media client.
     */
    private val currentAdBreakPublisher = sessionListener
        .wrapRemoteMediaClient(
            publisherFactory = ::currentAdBreakPublisherFor,
            fallbackFactory = { Publishers.never() }
        ).shared()

    /**
     * The fallback sentinel id matches no clip, so the clip duration maps to 0 and the clip index
     * becomes -1.
     */
    private val currentAdBreakClipIdPublisher = sessionListener
        .wrapRemoteMediaClient(
            publisherFactory = ::currentAdBreakClipIdPublisherFor,
            fallbackFactory = { just(NO_BREAK_CLIP_ID) }
        ).shared()

    private val clipPositionPublisher = sessionListener
        .wrapRemoteMediaClient(
            publisherFactory = ::clipPositionPublisherFor,
            fallbackFactory = { just(0L) }
        ).shared()

    /**
     * Looks up the duration on the current client each time the clip id changes, not each time the
     * position changes.
     */
    private val clipDurationPublisher =
        currentAdBreakClipIdPublisher.map(::clipDurationById)

    private val adSessionActivePublisher = sessionListener
        .wrapRemoteMediaClient(
            publisherFactory = ::adSessionActivePublisherFor,
            fallbackFactory = { just(false) }
        ).shared()

    private val adBreakListPublisher = sessionListener
        .wrapRemoteMediaClient(
            publisherFactory = ::adBreakListPublisherFor,
            fallbackFactory = { just(emptyList()) }
        ).shared()

    /**
     * Pairs the current break with the current clip id and finds the clip's position in that
     * break. For example, break clips [a, b, c] with clip id b give 1, and an id not in the break
     * gives -1.
     */
    private val currentAdBreakClipIndexPublisher =
        currentAdBreakPublisher.safeCombine(currentAdBreakClipIdPublisher).map(::clipIndexOf)

    /**
     * Counts the clip ids of the current break, for example 3 for [a, b, c].
     */
    private val currentAdBreakTotalClipsPublisher =
        currentAdBreakPublisher.map(::clipCount)

    /**
     * Subtracts the position from the duration for each new pair, clamped at 0. For example,
     * duration 15000 and position 4200 give 10800, and position 15300 gives 0.
     */
    private val currentAdBreakClipRemainingTimePublisher =
        clipPositionPublisher.safeCombine(clipDurationPublisher).map(::remainingClipTimeMs)

    val isAdSessionActive: Publisher<Boolean>
        get() = adSessionActivePublisher

    val adBreakList: Publisher<List<JasperAdBreak>>
        get() = adBreakListPublisher

    val currentAdBreakClipIndex: Publisher<Int>
        get() = currentAdBreakClipIndexPublisher

    /**
     * Initialised directly rather than through a getter; this works because clipPositionPublisher
     * is assigned above it.
     */
    val currentAdBreakClipPositionInMs: Publisher<Long> = clipPositionPublisher

    val currentAdBreakClipRemainingTimeInMs: Publisher<Long>
        get() = currentAdBreakClipRemainingTimePublisher

    val currentAdBreakTotalNumberOfClips: Publisher<Int>
        get() = currentAdBreakTotalClipsPublisher

    /**
     * Runs on the UI thread. With a null session no message is sent, but the banner is still
     * marked hidden locally.
     */
    fun dismissBannerAd(castSession: CastSession?) {
        UIThreadDispatchQueue().dispatch {
            castSession?.sendMessage(
                JASPER_BANNER_AD_MESSAGE_NAMESPACE,
                "{\"$JASPER_BANNER_AD_DISMISS_KEY\": true}"
            )
            bannerAdVisibleSubject.value = false
        }
    }

    /**
     * Same pattern as dismissBannerAd: with a null session only the local skip-ad flag is cleared.
     */
    fun skipAd(castSession: CastSession?) {
        UIThreadDispatchQueue().dispatch {
            castSession?.sendMessage(
                JASPER_SKIP_AD_MESSAGE_NAMESPACE,
                "{\"$JASPER_SKIP_AD_DISMISS_KEY\": true}"
            )
            skipAdVisibleSubject.value = false
        }
    }

    private fun getCastContext(): CastContext? =
        context.getCastContext()

    /**
     * Resolves the client from the current session at call time, so callbacks and cleanups act on
     * whichever client is current, which can differ from the one they were registered with.
     */
    private fun getCurrentRemoteMediaClient(): RemoteMediaClient? =
        getCastContext()
            ?.sessionManager
            ?.currentCastSession
            ?.remoteMediaClient

    /**
     * Registers the receive callback before sending the status request, so the receiver's reply is
     * caught. A payload that fails to deserialize, or deserializes to null, hides the banner.
     */
    private fun setupBannerSession(castSession: CastSession) {
        castSession.setMessageReceivedCallbacks(
            JASPER_BANNER_AD_MESSAGE_NAMESPACE,
            { _: CastDevice, _: String, payload: String ->
                bannerAdVisibleSubject.value = JasperCastBannerAd.deserialize(payload)?.isActive ?: false
            }
        )
        castSession.sendMessage(
            JASPER_BANNER_AD_MESSAGE_NAMESPACE,
            "{\"$JASPER_BANNER_AD_MESSAGE_KEY\": true}"
        )
    }

    /**
     * Same request-and-listen sequence as the banner, on the skip-ad namespace.
     */
    private fun setupSkipAdSession(castSession: CastSession) {
        castSession.setMessageReceivedCallbacks(
            JASPER_SKIP_AD_MESSAGE_NAMESPACE,
            { _: CastDevice, _: String, payload: String ->
                skipAdVisibleSubject.value = JasperCastSkipAd.deserialize(payload)?.isActive ?: false
            }
        )
        castSession.sendMessage(
            JASPER_SKIP_AD_MESSAGE_NAMESPACE,
            "{\"$JASPER_SKIP_AD_MESSAGE_KEY\": true}"
        )
    }

    /**
     * Removes the callback from the session that is current now, not necessarily the session
     * passed to setupBannerSession.
     */
    private fun removeBannerMessageCallback() {
        getCastContext()
            ?.sessionManager
            ?.currentCastSession
            ?.removeMessageReceivedCallbacks(JASPER_BANNER_AD_MESSAGE_NAMESPACE)
    }

    private fun removeSkipAdMessageCallback() {
        getCastContext()
            ?.sessionManager
            ?.currentCastSession
            ?.removeMessageReceivedCallbacks(JASPER_SKIP_AD_MESSAGE_NAMESPACE)
    }

    /**
     * If there is no client, no media info or no ad breaks, it returns without writing, so
     * subscribers keep the previous list. requireNonNull throws if a break has a null id.
     */
    private fun refreshAdBreakList() {
        UIThreadDispatchQueue().dispatch {
            val adBreaks = getCurrentRemoteMediaClient()?.mediaInfo?.adBreaks ?: return@dispatch
            adBreakListSubject.value = adBreaks.map { JasperAdBreak(it.playbackPositionInMs, Objects.requireNonNull(it.id)) }
        }
    }

    /**
     * Picks the first break whose clip ids contain the playing clip id. When none matches,
     * including when no ad plays, the previous break stays in the subject.
     */
    private fun refreshCurrentAdBreak() {
        UIThreadDispatchQueue().dispatch {
            val currentBreakClipId = getCurrentRemoteMediaClient()?.mediaStatus?.adBreakStatus?.breakClipId
            val currentAdBreak = getCurrentRemoteMediaClient()?.mediaInfo
                ?.adBreaks
                ?.find { currentBreakClipId in it.breakClipIds }
                ?: return@dispatch
            currentAdBreakSubject.value = currentAdBreak
        }
    }

    /**
     * The setup is dispatched to the UI thread while the subject is returned at once, so
     * subscribers first see any earlier list and then the refreshed one. A metadata update
     * triggers a new read of the breaks.
     */
    private fun adBreakListPublisherFor(client: RemoteMediaClient) = ColdPublisher { manager: CancellableManager ->
        UIThreadDispatchQueue().dispatch {
            val callback = object : RemoteMediaClient.Callback() {
                override fun onMetadataUpdated() {
                    refreshAdBreakList()
                }
            }
            client.registerCallback(callback)
            manager.add {
                getCurrentRemoteMediaClient()?.unregisterCallback(callback)
            }
            refreshAdBreakList()
        }
        adBreakListSubject
    }

    /**
     * filterNotNull keeps subscribers from receiving anything before a break has been found.
     */
    private fun currentAdBreakPublisherFor(client: RemoteMediaClient) = ColdPublisher { manager: CancellableManager ->
        UIThreadDispatchQueue().dispatch {
            val callback = object : RemoteMediaClient.Callback() {
                override fun onAdBreakStatusUpdated() {
                    refreshCurrentAdBreak()
                }
            }
            client.registerCallback(callback)
            manager.add {
                getCurrentRemoteMediaClient()?.unregisterCallback(callback)
            }
            refreshCurrentAdBreak()
        }
        currentAdBreakSubject.filterNotNull { it }
    }

    /**
     * distinctUntilChanged drops repeated ad-break status callbacks that report the same clip id.
     */
    private fun currentAdBreakClipIdPublisherFor(client: RemoteMediaClient) = ColdPublisher { manager: CancellableManager ->
        UIThreadDispatchQueue().dispatch {
            val callback = object : RemoteMediaClient.Callback() {
                override fun onAdBreakStatusUpdated() {
                    currentAdBreakClipIdSubject.value =
                        getCurrentRemoteMediaClient()?.mediaStatus?.adBreakStatus?.breakClipId ?: NO_BREAK_CLIP_ID
                }
            }
            client.registerCallback(callback)
            manager.add {
                getCurrentRemoteMediaClient()?.unregisterCallback(callback)
            }
            currentAdBreakClipIdSubject.value = client.mediaStatus?.adBreakStatus?.breakClipId ?: NO_BREAK_CLIP_ID
        }
        currentAdBreakClipIdSubject.distinctUntilChanged()
    }

    /**
     * The subject is set to false synchronously on each subscription, before the dispatched setup
     * sends its request, so visibility restarts hidden until the receiver answers.
     */
    private fun bannerAdVisiblePublisherFor(session: CastSession) = ColdPublisher { manager: CancellableManager ->
        UIThreadDispatchQueue().dispatch {
            setupBannerSession(session)
            manager.add {
                removeBannerMessageCallback()
            }
        }
        bannerAdVisibleSubject.value = false
        bannerAdVisibleSubject.distinctUntilChanged()
    }

    /**
     * Mirrors the banner publisher: hidden on subscription, then driven by replies on the skip-ad
     * namespace.
     */
    private fun skipAdVisiblePublisherFor(session: CastSession) = ColdPublisher { manager: CancellableManager ->
        UIThreadDispatchQueue().dispatch {
            setupSkipAdSession(session)
            manager.add {
                removeSkipAdMessageCallback()
            }
        }
        skipAdVisibleSubject.value = false
        skipAdVisibleSubject.distinctUntilChanged()
    }

    /**
     * The progress listener is registered with a 100 ms interval. Each tick reads the position
     * from the current client and skips the update when there is none.
     */
    private fun clipPositionPublisherFor(client: RemoteMediaClient) = ColdPublisher { manager: CancellableManager ->
        UIThreadDispatchQueue().dispatch {
            val listener = RemoteMediaClient.ProgressListener { _, _ ->
                val currentSession = getCurrentRemoteMediaClient() ?: return@ProgressListener
                clipPositionSubject.value = currentSession.approximateAdBreakClipPositionMs
            }
            client.addProgressListener(listener, 100)
            manager.add {
                getCurrentRemoteMediaClient()?.removeProgressListener(listener)
            }
            clipPositionSubject.value = client.approximateAdBreakClipPositionMs
        }
        clipPositionSubject.distinctUntilChanged()
    }

    /**
     * Seeds the value from client.isPlayingAd, then updates it on each ad-break status change.
     * Unlike the other publishers it is not deduplicated, so repeated equal values reach
     * subscribers.
     */
    private fun adSessionActivePublisherFor(client: RemoteMediaClient) = ColdPublisher { manager: CancellableManager ->
        UIThreadDispatchQueue().dispatch {
            val callback = object : RemoteMediaClient.Callback() {
                override fun onAdBreakStatusUpdated() {
                    adSessionActiveSubject.value =
                        getCurrentRemoteMediaClient()?.mediaStatus?.isPlayingAd ?: false
                }
            }
            client.registerCallback(callback)
            manager.add {
                getCurrentRemoteMediaClient()?.unregisterCallback(callback)
            }
            adSessionActiveSubject.value = client.isPlayingAd
        }
        adSessionActiveSubject
    }

    /**
     * Returns 0 when there is no client, no clip list or no clip with that id, which makes the
     * remaining time 0 minus the position, clamped to 0.
     */
    private fun clipDurationById(id: String) =
        getCurrentRemoteMediaClient()
            ?.mediaInfo
            ?.adBreakClips
            ?.firstOrNull { it.id == id }
            ?.durationInMs
            ?: 0L

    companion object {
        /**
         * The banner and skip-ad namespaces and keys make up the message protocol with the
         * receiver; the status key requests the current state and the dismiss key asks the
         * receiver to hide the ad.
         */
        private const val JASPER_BANNER_AD_MESSAGE_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.bannerad"
        private const val JASPER_BANNER_AD_MESSAGE_KEY = "bannerStatus"
        private const val JASPER_BANNER_AD_DISMISS_KEY = "dismissBanner"

        private const val JASPER_SKIP_AD_MESSAGE_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.skipad"
        private const val JASPER_SKIP_AD_MESSAGE_KEY = "skipAdStatus"
        private const val JASPER_SKIP_AD_DISMISS_KEY = "skipAd"

        /**
         * Sentinel clip id emitted when no ad clip is playing.
         */
        private const val NO_BREAK_CLIP_ID = "no_break_clip_id"

        private fun clipCount(adBreak: AdBreakInfo) =
            adBreak.breakClipIds.count()

        /**
         * indexOfFirst yields -1 when the clip id is absent from the break.
         */
        private fun clipIndexOf(pair: Pair<AdBreakInfo, String>): Int {
            val (adBreak, clipId) = pair
            return adBreak.breakClipIds.indexOfFirst { it == clipId }
        }

        private fun remainingClipTimeMs(pair: Pair<Number, Number>): Long {
            val (currentTime, totalTime) = pair
            val remaining = totalTime.toLong() - currentTime.toLong()
            return max(remaining, 0L) // ensure the time is not lower than 0s in the extreme edge case it is below 0ms
        }
    }
}
