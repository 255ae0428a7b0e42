/*
 * Serves client-side ads through an IMA ads loader and a dedicated ExoPlayer, and exposes ad state
 * to the player layer as reactive subjects. getCSAICapableExoPlayer must run first: it configures
 * the shared loader builder, builds the loader and the IMAExoPlayer, and hands an
 * ExoPlayerAdEventListener the subjects it fills with ad time, duration, position, events and
 * content. prepareAdsMediaSource then binds that loader to the player and wraps the content source
 * in an AdsMediaSource, and updateAdBreaks turns timeline ad groups into csaiAdBreaks. destroyAds
 * and unload tear the loader down, and destroyAds also releases the player and detaches the ad
 * view on the UI thread.
 */
package ca.zenvazo.jasper.common

import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration
import ca.zenvazo.jasper.common.player.PlayerDataSource
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.common.utils.weakRef
import ca.zenvazo.jasper.player.JasperCSAIPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.randomUUID
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.UiElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

@OptIn(UnstableApi::class)
class CSAIPlayerWrapperDelegate(private val playerView: JasperPlayerViewInterface) : JasperCSAIPlatformPlayer {
    /**
     * Used for the application context, Android TV detection and main-thread dispatch.
     */
    private val context = playerView.playerViewContext
    /**
     * Null until getCSAICapableExoPlayer or prepareAdsMediaSource builds it; destroyAds and unload
     * set it back to null.
     */
    private var adsLoader: ImaAdsLoader? = null
    /**
     * Content id for the ads media source, generated on first prepare and reused until a new
     * loader is built or the loader is torn down.
     */
    private var adUuid: String? = null
    /**
     * Set only by getCSAICapableExoPlayer; prepareAdsMediaSource returns null while it is missing.
     */
    private var imaPlayer: IMAExoPlayer? = null
    /**
     * Must be assigned before getCSAICapableExoPlayer or syncPlayerState runs, or the lateinit
     * access throws.
     */
    lateinit var playerWrapper: AndroidPlayerWrapper
    /**
     * Kept for the delegate's lifetime so that prepareAdsMediaSource can rebuild a loader after
     * unload with the settings and listeners applied earlier.
     */
    private val adsLoaderBuilder: ImaAdsLoader.Builder = ImaAdsLoader.Builder(context.applicationContext)
    /**
     * True while obstructions still need registering for the current ads source; each
     * prepareAdsMediaSource sets it again.
     */
    private var friendlyObstructionsPending = true

    /**
     * The listener writes these private subjects; the public views below drop consecutive repeats,
     * so a time of 5000 followed by 5000 emits once.
     */
    private val currentTimeSubject: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)
    private val durationSubject: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)
    override val csaiAdCurrentTime: Publisher<Long> = currentTimeSubject.distinctUntilChanged()
    override val csaiAdDuration: Publisher<Long> = durationSubject.distinctUntilChanged()

    override val csaiAdPosition: BehaviorSubject<Int> = Publishers.behaviorSubject(0)
    override val csaiAdClickThroughUrl: BehaviorSubject<String> = Publishers.behaviorSubject("")
    override val csaiAdBreakTotalAds: BehaviorSubject<Int> = Publishers.behaviorSubject(0)
    /**
     * Replaced wholesale by updateAdBreaks.
     */
    override val csaiAdBreaks: BehaviorSubject<List<JasperAdBreak>> = Publishers.behaviorSubject(emptyList())
    override val csaiCurrentAdContent: BehaviorSubject<JasperAdContent> = Publishers.behaviorSubject(JasperAdContent.noCSAIAd)
    /**
     * Created with no initial value, so subscribers get nothing until the first ad event.
     */
    override val csaiAdEvent: BehaviorSubject<JasperAdEvent> = Publishers.behaviorSubject()

    /**
     * Holds the promises created in syncPlayerState and is cancelled in destroyAds.
     */
    private val cancellableManager = CancellableManager()

    /**
     * Runs when ads finish playing and maps each ad state to its content state, so PAUSED_AD
     * becomes PAUSED; any other state is left unchanged.
     */
    private fun syncPlayerState() {
        val currentState = playerWrapper.playerState.value
        when (currentState) {
            JasperPlayerState.PLAYING_AD -> playerWrapper.playerState.value = JasperPlayerState.PLAYING
            JasperPlayerState.PAUSED_AD -> playerWrapper.playerState.value = JasperPlayerState.PAUSED
            JasperPlayerState.BUFFERING_AD -> playerWrapper.playerState.value = JasperPlayerState.BUFFERING
            else -> {}
        }

        // Reapplies the wrapper's current playback speed once ads are over.
        Promise.from(
            playerWrapper.playbackSpeedFactor,
            cancellableManager
        ).onSuccess {
            playerWrapper.setPlaybackSpeed(it, true)
        }

        // A muted wrapper leaves the ad volume alone; otherwise the ad player goes back to full
        // volume on the main thread.
        Promise.from(
            playerWrapper.isMuted,
            cancellableManager
        ).onSuccess { isMuted ->
            if (isMuted) return@onSuccess
            // Restore the ad volume when the content player is not muted
            context.launchOnMain {
                imaPlayer?.player?.volume = 1f
            }
        }
    }

    private fun onAdsInitialized() {
        JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "onAdsInitialized")
    }

    /**
     * Registers obstructions at most once per prepared source, because the flag is cleared only
     * after the first load.
     */
    private fun onAdsLoaded() {
        JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "onAdsLoaded")
        if (friendlyObstructionsPending) {
            JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "registering friendly obstructions")
            registerFriendlyObstructions()
            friendlyObstructionsPending = false
        }
    }

    /**
     * When there is no loader or display container, this only logs; the caller still clears the
     * flag, so no retry happens until the next prepare.
     */
    private fun registerFriendlyObstructions() {
        val container = adsLoader?.adDisplayContainer
        if (container == null) {
            JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "Ad Container is nil")
            return
        }
        val sdkFactory = ImaSdkFactory.getInstance()
        playerView.registerFriendlyObstructions(container, sdkFactory)
    }

    @OptIn(UnstableApi::class)
    fun getCSAICapableExoPlayer(
        uiLanguage: JasperUILanguage,
        imaParameters: JasperIMAParameters?,
        shouldSkipPreviousAdBreaks: Boolean,
        advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
        playerBuilder: ExoPlayer.Builder
    ): ExoPlayer {
        // Forces a fresh content id on the next prepareAdsMediaSource.
        adUuid = null

        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        imaSdkSettings.setLanguage(uiLanguage.code)
        imaParameters?.publisherProvidedIdentifier?.let { imaSdkSettings.setPpid(it) }

        // The listener only keeps a weak reference to this delegate
        val weakThis: CSAIPlayerWrapperDelegate? by weakRef(this)
        // The listener gets the subjects directly, so ad state reaches subscribers without passing
        // through this class.
        val exoAdsLoadListener = ExoPlayerAdEventListener(
            playerView,
            currentAdContent = csaiCurrentAdContent,
            playerState = playerWrapper.playerState,
            adEvent = csaiAdEvent,
            adCurrentTime = currentTimeSubject,
            adDuration = durationSubject,
            adBreakTotalAds = csaiAdBreakTotalAds,
            adPosition = csaiAdPosition,
            analyticsTelemetryEvent = playerWrapper.analyticsTelemetryEvent,
            onAdsInitialized = { weakThis?.onAdsInitialized() },
            onAdsFinishedPlaying = { weakThis?.syncPlayerState() },
            onAdsLoaded = { weakThis?.onAdsLoaded() },
            imaParameters
        )
        // The builder keeps these settings for every later build, including the rebuild in
        // prepareAdsMediaSource; when skipping earlier breaks, ad groups before the start position
        // are not played.
        adsLoaderBuilder.setImaSdkSettings(imaSdkSettings)
            .setAdEventListener(exoAdsLoadListener)
            .setAdErrorListener(exoAdsLoadListener)
            .setVideoAdPlayerCallback(exoAdsLoadListener)
            .setPlayAdBeforeStartPosition(shouldSkipPreviousAdBreaks.not())

        if (context.isAndroidTv()) {
            // On Android TV only the ad attribution element is shown
            adsLoaderBuilder.setAdUiElements(setOf(UiElement.AD_ATTRIBUTION))
        }

        // Each value is applied only when present; the bitrate is configured in kbps but the
        // builder takes bits per second, so 2500 becomes 2,500,000.
        advertisingConfiguration?.videoAd?.csai?.ima?.renderingSettings?.let { renderingSettings: JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration ->
            renderingSettings.maximumBitrateInKbps?.toInt()?.let {
                adsLoaderBuilder.setMaxMediaBitrate(it * 1000)
            }
            renderingSettings.mediaLoadTimeoutInMilliseconds?.toInt()?.let {
                adsLoaderBuilder.setMediaLoadTimeoutMs(it)
            }
            renderingSettings.vastLoadTimeoutInMilliseconds?.toInt()?.let {
                adsLoaderBuilder.setVastLoadTimeoutMs(it)
            }
        }

        // The loader and player are stored together, and the ExoPlayer handed back is the one the
        // loader is later bound to.
        val imaAdsLoader = adsLoaderBuilder.build()
        val imaPlayer = IMAExoPlayer(context, imaAdsLoader, playerView, playerBuilder)
        this.imaPlayer = imaPlayer
        adsLoader = imaAdsLoader
        return imaPlayer.player
    }

    @OptIn(UnstableApi::class)
    fun prepareAdsMediaSource(
        dataSource: PlayerDataSource,
        contentMediaSource: MediaSource,
        imaParameters: JasperIMAParameters?,
        shouldSkipPreviousAdBreaks: Boolean,
    ): AdsMediaSource? {
        // Without an ad tag nothing is built and null is returned.
        val adTag = imaParameters?.adTag ?: return null

        // Rebuilds the loader after unload; only the play-before-start flag is set again, and all
        // other builder settings carry over from the earlier call.
        if (adsLoader == null) {
            adsLoaderBuilder.setPlayAdBeforeStartPosition(shouldSkipPreviousAdBreaks.not())
            adsLoader = adsLoaderBuilder.build()
            adUuid = null
        }

        val loader = adsLoader ?: return null
        val uuid = adUuid ?: randomUUID().also { adUuid = it }
        // Returns null if getCSAICapableExoPlayer never ran, even though a loader may just have
        // been built.
        val imaPlayer = imaPlayer ?: return null
        // A new source needs obstructions registered again when its ads load.
        friendlyObstructionsPending = true
        loader.setPlayer(imaPlayer.player)
        // Lets the player's media source factory resolve ad media through this loader and view
        // provider.
        imaPlayer.mediaSourceFactory.setLocalAdInsertionComponents(
            { loader },
            imaPlayer.adViewProvider
        )

        return dataSource.createAdsMediaSource(
            contentMediaSource = contentMediaSource,
            adMediaSourceFactory = imaPlayer.mediaSourceFactory,
            adTag = adTag,
            adsLoader = loader,
            adViewProvider = imaPlayer.adViewProvider,
            contentId = uuid
        )
    }

    override fun requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds: Int) { }

    override fun onAdEvent(event: JasperAdEvent) {
        playerView.onAdEvent(event)
    }

    /**
     * Converts to the player's float volume, so 0.5 becomes 0.5f, and writes it on the main
     * thread.
     */
    override fun setAdsVolume(volume: Double) {
        context.launchOnMain {
            imaPlayer?.player?.volume = volume.toFloat()
        }
    }

    /**
     * Cancels pending promises first, then tears down on the UI thread in this order: detach the
     * player, unregister obstructions, destroy the container, release the loader.
     */
    override fun destroyAds() {
        cancellableManager.cancel()
        UIThreadDispatchQueue().dispatch {
            adsLoader?.setPlayer(null)
            adsLoader?.adDisplayContainer?.unregisterAllFriendlyObstructions()
            adsLoader?.adDisplayContainer?.destroy()
            adsLoader?.release()
            adsLoader = null
            adUuid = null

            imaPlayer?.release()
            imaPlayer = null

            // Detaches the ad view from whichever ViewGroup holds it.
            val view = playerView.playerAdView
            val viewParent = view.parent
            if (viewParent is ViewGroup) {
                viewParent.removeView(view)
            }
        }
    }

    /**
     * Runs on the calling thread and keeps imaPlayer and the container, so a later
     * prepareAdsMediaSource can rebuild the loader and reuse the same player.
     */
    fun unload() {
        playerView.playerAdView.removeAllViews()
        adsLoader?.adDisplayContainer?.unregisterAllFriendlyObstructions()
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        adsLoader = null
        adUuid = null
    }

    override fun discardAdBreak() { }

    /**
     * Lists one break per ad group of the current window's first period, typed by its raw group
     * time: 0 is a pre-roll, C.TIME_END_OF_SOURCE is a post-roll, anything else is a mid-roll.
     */
    fun updateAdBreaks(timeline: Timeline) {
        if (timeline.isEmpty) return

        val window = Timeline.Window()
        val period = Timeline.Period()
        // Without a player or with an empty timeline, the previous breaks stay published.
        val player = imaPlayer?.player ?: return

        timeline.getWindow(player.currentMediaItemIndex, window)

        // An unknown window duration also returns early and keeps the previous list.
        if (window.durationUs == C.TIME_UNSET) return

        timeline.getPeriod(window.firstPeriodIndex, period)

        val breaks = arrayListOf<JasperAdBreak>()
        for (i in 0 until period.adGroupCount) {
            val timeUs = period.getAdGroupTimeUs(i)
            // Shifts period time into window time; with a group at 30,000,000 us and
            // positionInWindowUs of 0, the break is reported at 30,000 ms.
            val periodTimeUs = timeUs + period.positionInWindowUs
            val timeMs = Util.usToMs(periodTimeUs)

            val type = when {
                timeUs == 0L -> JasperAdBreakType.PRE_ROLL
                timeUs == C.TIME_END_OF_SOURCE -> JasperAdBreakType.POST_ROLL
                else -> JasperAdBreakType.MID_ROLL
            }

            breaks.add(JasperAdBreak(timeMs, type))
        }
        csaiAdBreaks.value = breaks
    }

    companion object
}
