/*
 * Turns the remote cast use case's streams into the state of a compact cast control bar.
 * Connection and player state together decide whether the whole bar is hidden. That same signal,
 * reversed, makes the tappable container an accessibility element. Title, subtitle and images come
 * from a CastSharedViewModel built from the content metadata, configuration and content item. The
 * play/pause button takes its icon, label and hint from two flags, paused and live-without-DVR,
 * and sends taps to the use case. A container tap goes through the weakly held delegate to open
 * the expanded controller. Streams that several properties read are wrapped with shared().
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.cast.CastBannerContainerImpl
import ca.zenvazo.jasper.viewmodels.cast.CastSharedViewModel
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.ProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class CastMiniMediaControlsViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperCastMiniMediaControlsViewModel {
    /**
     * Held weakly and set by the controller after construction; while it is unset or cleared, a
     * container tap does nothing because the call is made with ?.
     */
    var delegate by weakAtomicReference<Delegate>()

    private val castContentItem = castRemoteUseCase.castReceiverContentItem.shared()
    private val castConnectionState = castRemoteUseCase.castConnectionState.shared()
    private val castPlayerState = castRemoteUseCase.castPlayerState
    private val progressInMs = castRemoteUseCase.progressInMs
    private val durationInMs = castRemoteUseCase.durationInMs
    private val adSessionActive = castRemoteUseCase.isAdSessionActive
    /**
     * Feeds both liveWithoutDvr and the progress bar's hidden flag, and distinctUntilChanged keeps
     * repeated equal values from re-emitting downstream.
     */
    private val isLive = castRemoteUseCase.isLive.distinctUntilChanged().shared()
    private val castSessionLoading = castRemoteUseCase.isCastSessionLoading.shared()
    private val contentMetadata = castRemoteUseCase.contentMetadata.shared()
    private val configuration = configurationUseCase.configuration

    /**
     * The bar itself is never an accessibility element; the container below carries the combined
     * label, hint and tap action instead.
     */
    final override var isAccessibilityElement: Publisher<Boolean> = false.just()

    private val dvrEnabled = castRemoteUseCase.isDvrEnabled.shared()
    /**
     * True only when the stream is live and DVR is off: (live=true, dvr=false) gives true, (true,
     * true) gives false. This is what switches the button from a pause icon to a stop icon.
     */
    private val liveWithoutDvr = isLive.safeCombine(dvrEnabled).map { isLiveWithoutDvr(it) }
        .distinctUntilChanged().shared()

    private val sharedViewModel = CastSharedViewModel(
        dynamicI18N = dynamicI18N,
        contentMetadata = contentMetadata,
        configuration = configuration,
        castReceiverContentItem = castContentItem,
        brandImageFlowProvider = brandImageFlowProvider
    )

    /**
     * Hidden unless connected with an active player: CONNECTED with PAUSED gives false (visible),
     * while any non-CONNECTED state, or IDLE, ENDED, ERROR or UNKNOWN, gives true.
     */
    final override var hidden: Publisher<Boolean> = castConnectionState.safeCombine(castPlayerState)
        .map { isDisconnectedOrIdle(it.first, it.second) }

    override val shouldShowShimmer = castRemoteUseCase.shouldShowShimmer

    override val contentTitleLabel = sharedViewModel.contentTitleLabel
    override val contentSubtitleLabel = sharedViewModel.contentSubtitleLabel
        .apply {
            // Blank text such as "" or "   " hides the subtitle label.
            hidden = text.map { isBlankText(it) }
        }

    override val container = MutableViewModel().apply {
        // The container is exposed to accessibility only while the bar is visible, because this is
        // the reverse of the bar's hidden stream.
        isAccessibilityElement = this@CastMiniMediaControlsViewModelImpl.hidden.reverse()
        // Re-emits when the title, subtitle or language changes, so the spoken label follows all
        // three.
        accessibilityLabel = contentTitleLabel.text.safeCombine(contentSubtitleLabel.text, dynamicI18N.i18N)
            .map { buildAccessibilityLabel(it) }

        accessibilityHint = dynamicI18N.i18N.map { buildAccessibilityHint(it) }

        action = ViewModelAction { _: Any? -> delegate?.showExpandedController() }.just()
    }

    override val contentImage: BrandDefaultImageViewModel = sharedViewModel.contentImage

    override val contentImageBackground: BrandDefaultImageViewModel = sharedViewModel.contentBackgroundImage
        .apply {
            // Compared by id only, so any item whose id equals the none item's id hides the
            // background image.
            this.hidden = castContentItem.map { isNoneItem(it) }
        }

    override val playPauseButton = button {
        // PAUSED and PAUSED_AD both count as paused, and distinctUntilChanged plus shared() let
        // the three bindings below read one deduplicated flag.
        val isPaused = castRemoteUseCase.castPlayerState
            .map { isPaused(it) }
            .distinctUntilChanged()
            .shared()

        // Paused takes priority over live-without-DVR: (true, true) still shows the play icon, and
        // only (false, true) shows stop.
        imageResource = isPaused.safeCombine(liveWithoutDvr)
            .map { selectPlayPauseImage(it) }
        // switchMap is needed because each label lookup returns its own Publisher; when the state
        // changes, the label stream for the earlier state is dropped.
        accessibilityLabel = isPaused.safeCombine(liveWithoutDvr)
            .switchMap { selectPlayPauseLabel(dynamicI18N, it) }
        accessibilityHint = isPaused.safeCombine(liveWithoutDvr, dynamicI18N.i18N)
            .map { selectPlayPauseHint(it) }
        // The button is disabled while a cast session is loading.
        enabled = castSessionLoading.reverse()

        action = ViewModelAction(::onPlayPauseClicked).just()
    }

    override val progressBarViewModel = ProgressBarViewModelImpl(
        currentTimeSource = progressInMs,
        durationSource = durationInMs)
        .apply {
            isAccessibilityElement = false.just()

            // Hidden for live streams and during ad sessions: (live=false, ad=true) hides it, and
            // only (false, false) shows it.
            hidden = isLive.safeCombine(adSessionActive)
                .map { isLiveOrAdSession(it) }
        }

    override val bannerContainer: JasperCastBannerContainer = CastBannerContainerImpl(
        dynamicI18N = dynamicI18N,
        remoteUseCase = castRemoteUseCase
    )

    /**
     * Only MID_ROLL breaks become markers, each placed at the break's timestamp in milliseconds;
     * breaks of other types are dropped.
     */
    override val adMarkers = castRemoteUseCase.adBreaks
        .map { midRollMarkers(it) }

    /**
     * Blank parts are filtered out, and the remaining ones are joined with ", " as both separator
     * and prefix. For example, "Movie" and "Part 1" give the translated mini-controller prefix
     * followed by ", Movie, Part 1".
     */
    private fun buildAccessibilityLabel(triple: Triple<String, String, I18N>): String {
        val (title, subtitle, i18N) = triple
        val joinedText = listOf(title, subtitle)
            .filter { !it.isBlank() }
            .joinToString(", ", ", ")
        return i18N[JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER] + joinedText
    }

    private fun buildAccessibilityHint(i18N: I18N): ViewModelAccessibilityHint {
        val hint = i18N[JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER_HINT]
        return ViewModelAccessibilityHint(hint)
    }

    /**
     * The argument is ignored; the use case decides whether the tap plays, pauses or stops.
     */
    private fun onPlayPauseClicked(@Suppress("UNUSED_PARAMETER") any: Any?) {
        castRemoteUseCase.playPauseButtonInteraction()
    }

    /**
     * Implemented by the controller, which relays the call to its navigation delegate.
     */
    interface Delegate {
        fun showExpandedController()
    }

    private companion object {
        fun isBlankText(text: String) = text.isBlank()

        fun isDisconnectedOrIdle(
            connectionState: JasperCastState,
            playerState: JasperCastPlayerState
        ) = connectionState != JasperCastState.CONNECTED
        || playerState in listOf(
            JasperCastPlayerState.IDLE,
            JasperCastPlayerState.ENDED,
            JasperCastPlayerState.ERROR,
            JasperCastPlayerState.UNKNOWN
        )

        fun isNoneItem(item: JasperCastContentItem) = item.id == JasperCastContentItem.none.id

        fun isPaused(playerState: JasperCastPlayerState) =
            playerState == JasperCastPlayerState.PAUSED
                    || playerState == JasperCastPlayerState.PAUSED_AD

        /**
         * The same precedence as the image applies here (paused, then live-without-DVR, then
         * pause), and each branch returns a Publisher so the label follows language changes.
         */
        fun selectPlayPauseLabel(dynamicI18N: JasperDynamicI18N, data: Pair<Boolean, Boolean>): Publisher<String> {
            val (isPaused, liveWithoutDvr) = data
            return when {
                isPaused -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                liveWithoutDvr -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
                else -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
            }
        }

        fun selectPlayPauseImage(data: Pair<Boolean, Boolean>) = data.let { (isPaused, liveWithoutDvr) ->
            when {
                isPaused -> StateSelector(
                    JasperImageResource.PLAY_BUTTON,
                    JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.PLAY_BUTTON_DISABLED
                )
                liveWithoutDvr -> StateSelector(
                    JasperImageResource.STOP_BUTTON,
                    JasperImageResource.STOP_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.STOP_BUTTON_DISABLED
                )
                else -> StateSelector(
                    JasperImageResource.PAUSE_BUTTON,
                    JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.PAUSE_BUTTON_DISABLED
                )
            }
        }

        /**
         * The hint and its announcement are chosen with the same paused/live-without-DVR
         * precedence, so they always describe the same action as the icon.
         */
        fun selectPlayPauseHint(data: Triple<Boolean, Boolean, I18N>): ViewModelAccessibilityHint {
            val (isPaused, liveWithoutDvr, i18N) = data
            val hint = when {
                isPaused -> i18N[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT]
                liveWithoutDvr -> i18N[JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT]
                else -> i18N[JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT]
            }
            val announcementHint = when {
                isPaused -> i18N[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT]
                liveWithoutDvr -> i18N[JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT]
                else -> i18N[JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT]
            }
            return ViewModelAccessibilityHint(
                label = hint,
                announcementLabel = announcementHint
            )
        }

        fun isLiveWithoutDvr(data: Pair<Boolean, Boolean>) = data.let { (live, dvrEnabled) ->
            live && !dvrEnabled
        }

        fun isLiveOrAdSession(data: Pair<Boolean, Boolean>) = data.let { (live, adSession) ->
            live || adSession
        }

        fun midRollMarkers(adBreaks: List<JasperAdBreak>) = adBreaks
            .filter { it.type == JasperAdBreakType.MID_ROLL }
            .map { JasperSeekBarMarker(it.timestampInMilliseconds) }
    }
}
