/*
 * Drives the overlay shown over a preview before playback. A state subject holding LOADING, READY
 * or ERROR decides when the loading indicator, play button, error labels, error icon and retry
 * button are visible. setPlaybackRequest sets LOADING and then either fetches preview metadata
 * through the dependency provider's use case or goes straight to READY when no provider was given.
 * Fetched metadata goes into a private subject and is merged with any metadata stream passed in.
 * The merged stream feeds the background thumbnail and the title view models. Companion helpers
 * bind text, images, actions and visibility onto each child view model, and retry resends the last
 * stored request.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.factory.impl.OverlayTitleViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayState
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import ca.zenvazo.jasper.viewmodels.styledButton
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import unnamed.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Every constructor argument is used once, during construction, to bind the child view models.
 * Only dependencyProvider is kept as a field, because setPlaybackRequest later uses it to pick
 * between fetching and going straight to READY.
 */
internal open class PreviewOverlayViewModelImpl(
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    i18n: I18N,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: Publisher<() -> Unit>,
    navigateBackAction: () -> Unit,
    toggleFullscreenAction: () -> Unit,
    availablePreviewContentMetadata: Publisher<PreviewContentMetadata>? = null,
    private val dependencyProvider: PreviewPlayerDependencyProvider? = null,
    platformInformation: JasperPlatformInformation,
    isFullscreen: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : MutableViewModel(), JasperPreviewOverlayViewModel {

    /**
     * The initial state follows whether a fetch can happen. With no provider nothing is ever
     * fetched, so the overlay starts READY. With a provider it starts LOADING until a fetch
     * started by setPlaybackRequest succeeds or fails.
     */
    override val previewOverlayState: BehaviorSubject<JasperPreviewOverlayState> = Publishers.behaviorSubject(
        if (dependencyProvider == null) JasperPreviewOverlayState.READY else JasperPreviewOverlayState.LOADING
    )

    /**
     * Holds metadata returned by the fetch. The empty optional it starts with means nothing has
     * been fetched yet, and onMetadataLoaded replaces it.
     */
    private val playerStateMetadata = Publishers.behaviorSubject<JasperOptional<PreviewContentMetadata>>(JasperOptional())
    /**
     * Remembered so the retry button can resend it. It stays null until the first
     * setPlaybackRequest call, and retry does nothing in that case.
     */
    private var playbackRequest: JasperPlaybackRequest? = null

    /**
     * With no external stream, only fetched metadata counts: the filter drops the initial empty
     * optional, so nothing is emitted until a fetch succeeds. With an external stream, each
     * combined pair prefers the fetched value and falls back to the external one while the
     * optional is still empty.
     */
    private val effectivePreviewMetadata = if (availablePreviewContentMetadata == null) {
        playerStateMetadata.filterNotNull { it.value }
    } else {
        availablePreviewContentMetadata.safeCombine(playerStateMetadata).map { (publisherMetadata, fetchedMetadata) ->
            fetchedMetadata.value ?: publisherMetadata
        }
    }

    // Content metadata of the current preview, used by the title view models
    val contentMetadata: Publisher<JasperContentMetadata> = effectivePreviewMetadata.map { it.contentMetadata }

    /**
     * The thumbnail comes from the same merged metadata, so it changes whenever fetched or
     * external metadata changes.
     */
    private val thumbnailUrl = effectivePreviewMetadata
        .map { meta ->
            // Prefer the content metadata thumbnail, fall back to the preview metadata thumbnail
            val resolved = meta.contentMetadata.thumbnailUrl?.takeIf { it.isNotBlank() } ?: meta.thumbnailUrl
            // For example, a content thumbnail of "" or null falls through to the preview
            // thumbnail. If both are missing, the optional is empty and the image model gets no
            // URL. A stream error also maps to an empty optional, so the image sees "no URL"
            // instead of an error.
            JasperOptional(resolved)
        }
        .onErrorReturn { JasperOptional() }

    /**
     * The image starts hidden before any image state arrives. It is shown for every state except
     * ERROR, so a failed load keeps it hidden. distinctUntilChanged stops a repeated identical
     * state from pushing the same visibility again.
     */
    override val backgroundImage: BrandDefaultImageViewModel = BrandDefaultImageViewModel(thumbnailUrl, brandImageFlowProvider).also {
        it.setHidden(
            it.imageState
                .distinctUntilChanged()
                .map { state -> state == ImageState.ERROR }
                .startWith(true),
        )
    }

    /**
     * The factory receives the fullscreen and accessibility streams, so the three titles built
     * below can react to both.
     */
    private val titleViewModelFactory = OverlayTitleViewModelFactoryImpl(i18n, isFullscreen, playerConfiguration, controlsShouldBeAccessible)

    /**
     * All three titles read the same contentMetadata stream, so they update together whenever the
     * merged metadata emits.
     */
    override val contentTitle = titleViewModelFactory.createContentTitle(contentMetadata)
    override val contentMainTitle = titleViewModelFactory.createContentMainTitle(contentMetadata)
    override val contentSeriesSubtitle = titleViewModelFactory.createContentSeriesSubtitle(contentMetadata)

    // Loading indicator — visible while previewOverlayState == LOADING,
    // optionally only after the configured display delay
    private val loadingIndicatorDisplayDelayInMilliseconds = playerConfiguration?.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault() ?: 0
    /**
     * A missing configuration gives 0, and a delay of 0 or less means the indicator follows the
     * state with no timer.
     */
    private val hasLoadingDelay = loadingIndicatorDisplayDelayInMilliseconds > 0

    override val loadingIndicator = MutableViewModel().also {
        // With a delay, every switch into LOADING starts a fresh single timer, and its reversed
        // output drives visibility. When the state leaves LOADING, switchMap drops that timer and
        // hides the indicator. For example, with a 500 ms delay and a load that settles in 300 ms,
        // the timer is dropped before it fires.
        val isHidden = if (hasLoadingDelay) {
            previewOverlayState.switchMap { state ->
                when (state) {
                    JasperPreviewOverlayState.LOADING -> SingleTimerPublisher(loadingIndicatorDisplayDelayInMilliseconds.toDuration(DurationUnit.MILLISECONDS), timerFactory).reverse()

                    else -> just(true)
                }
            }
        } else {
            // Without a delay, the indicator is visible exactly while the state is LOADING.
            previewOverlayState.map { state -> state != JasperPreviewOverlayState.LOADING }
        }
        it.setHidden(isHidden)
    }

    /**
     * The overlay itself is passed in so the binding can read previewOverlayState for both
     * visibility and the action.
     */
    override val playButton = button {
        bindPlayButton(i18n, this@PreviewOverlayViewModelImpl, playButtonAction, it)
    }

    override val playButtonTooltip: LabelViewModel = label {
        bindPlayTooltip(i18n, it)
    }

    override val backButton = button {
        bindBackButton(i18n, playerConfiguration, navigateBackAction, it)
    }

    override val backButtonTooltip: LabelViewModel = label {
        bindBackTooltip(i18n, it)
    }

    /**
     * Built on first access instead of during construction; the binding reads isWebOnIos from this
     * instance.
     */
    override val fullscreenButton: ButtonViewModel by lazy {
        createFullscreenButton(i18n, isFullscreen, playerConfiguration, toggleFullscreenAction, platformInformation, this)
    }

    override val fullscreenButtonTooltip = label {
        bindFullscreenTooltip(isFullscreen, i18n, it)
    }

    /**
     * One mapped stream is shared by the error title, error message, error icon and retry button.
     */
    private val isErrorState = previewOverlayState.map { it == JasperPreviewOverlayState.ERROR }.shared()

    override val errorTitle = label {
        bindErrorTitle(i18n, isFullscreen, isErrorState, it)
    }

    override val errorMessage = label {
        bindErrorMessage(i18n, isErrorState, it)
    }

    /**
     * Visible only while the state is ERROR.
     */
    override val errorIcon = image(JasperImageResource.OVERLAY_ERROR).also {
        it.setHidden(isErrorState.reverse())
    }

    override val retryButton: JasperStyledButtonViewModel = styledButton(JasperButtonStyles.LIGHT) {
        bindRetryButton(i18n, this@PreviewOverlayViewModelImpl, this)
    }

    /**
     * The order matters. The request is stored first so retry can reuse it, and LOADING is set
     * next so the play button hides and the indicator logic starts. Only then is the fetch
     * started, or READY set when there is no provider.
     */
    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) {
        this.playbackRequest = playbackRequest
        showLoading()
        if (dependencyProvider != null) {
            loadMetadata(playbackRequest)
        } else {
            showReady()
        }
    }

    /**
     * Returns null only when no provider exists, after logging. setPlaybackRequest calls
     * loadMetadata only when a provider is present.
     */
    private fun fetchContentMetadata(playbackRequest: JasperPlaybackRequest): Publisher<PreviewContentMetadata>? {
        if (dependencyProvider != null) {
            return dependencyProvider.previewPlayerUseCase.fetchPreviewContentMetadata(playbackRequest)
        }
        Logger.error("fetchContentMetadata should not be called when dependencyProvider is null")
        return null
    }

    private fun loadMetadata(playbackRequest: JasperPlaybackRequest) {
        // If no publisher is available, the method returns without creating a promise and the
        // state stays LOADING. Success stores the metadata and moves to READY; any failure moves
        // to ERROR, which reveals the retry button.
        Promise.from(fetchContentMetadata(playbackRequest) ?: return)
            .onSuccess { metadata -> this.onMetadataLoaded(metadata) }
            .onError { this.onMetadataError(it) }
    }

    /**
     * The metadata is stored before READY is set, so the titles and thumbnail already have data
     * when the play button appears.
     */
    private fun onMetadataLoaded(metadata: PreviewContentMetadata) {
        playerStateMetadata.value = JasperOptional(metadata)
        showReady()
    }

    private fun onMetadataError(e: Throwable) {
        showError()
    }

    private fun showLoading() {
        previewOverlayState.value = JasperPreviewOverlayState.LOADING
    }

    private fun showReady() {
        previewOverlayState.value = JasperPreviewOverlayState.READY
    }

    private fun showError() {
        previewOverlayState.value = JasperPreviewOverlayState.ERROR
    }

    /**
     * True only when all three checks hold: web platform, running on mobile, with iOS as the
     * mobile OS.
     */
    private fun isWebOnIos(platformInformation: JasperPlatformInformation) =
        platformInformation.platform == JasperPlatform.WEB && platformInformation.isWebOnMobile() && platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS

    companion object {

        /**
         * The play button is hidden unless the state is READY.
         */
        private fun bindPlayButton(i18n: I18N, viewModel: PreviewOverlayViewModelImpl, playButtonAction: Publisher<() -> Unit>, playButton: MutableButtonViewModel) {
            playButton.setAccessibilityElement(just(true))
            playButton.setAccessibilityLabel(just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)))
            playButton.setImageResource(just(StateSelector<JasperImageResource>(JasperImageResource.PLAY_BUTTON)))
            playButton.setHidden(viewModel.previewOverlayState.map { it != JasperPreviewOverlayState.READY })

            // A new action is built each time the state or the supplied action emits. It captures
            // the state at that moment, so a tap while LOADING or ERROR does nothing, even if the
            // view still holds that action.
            playButton.setAction(
                viewModel.previewOverlayState.safeCombine(playButtonAction).map { (overlayState, action) ->
                    ViewModelAction {
                        if (overlayState == JasperPreviewOverlayState.READY) {
                            action()
                        }
                    }
                },
            )
        }

        private fun bindPlayTooltip(i18n: I18N, playButtonTooltip: MutableLabelViewModel) {
            playButtonTooltip.setText(just(i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)))
        }

        private fun bindBackButton(i18n: I18N, playerConfiguration: JasperBrandPlayerConfiguration?, navigateBackAction: () -> Unit, backButton: MutableButtonViewModel) {
            backButton.setAccessibilityLabel(just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON)))
            // Gives a normal image and a highlighted image, unlike the play button, which gets a
            // single image.
            backButton.setImageResource(just(StateSelector(JasperImageResource.BACK_BUTTON, JasperImageResource.BACK_BUTTON_HIGHLIGHTED)))
            backButton.setAction(just(ViewModelAction { navigateBackAction() }))
            // Read once at construction, so the back button's visibility never changes afterward.
            // The property is read on a configuration that may be null.
            backButton.setHidden(just(!playerConfiguration.isBackArrowEnabled))
        }

        private fun bindBackTooltip(i18n: I18N, backButtonTooltip: MutableLabelViewModel) {
            backButtonTooltip.setText(just(i18n.get(JasperKWordTranslation.TOOLTIP_BACK_BUTTON)))
        }

        private fun createFullscreenButton(
            i18n: I18N,
            isInFullScreen: Publisher<Boolean>,
            playerConfiguration: JasperBrandPlayerConfiguration?,
            toggleFullScreenAction: () -> Unit,
            platformInformation: JasperPlatformInformation,
            viewModel: PreviewOverlayViewModelImpl,
        ) = button { bindFullscreenButton(i18n, isInFullScreen, playerConfiguration, toggleFullScreenAction, platformInformation, viewModel, it) }

        private fun bindFullscreenButton(
            i18n: I18N,
            isInFullScreen: Publisher<Boolean>,
            playerConfiguration: JasperBrandPlayerConfiguration?,
            toggleFullScreenAction: () -> Unit,
            platformInformation: JasperPlatformInformation,
            viewModel: PreviewOverlayViewModelImpl,
            fullscreenButton: MutableButtonViewModel,
        ) {
            fullscreenButton.setAccessibilityLabel(just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON)))
            // The icon changes with the fullscreen state, showing "exit" while in fullscreen and
            // "enter" otherwise.
            fullscreenButton.setImageResource(isInFullScreen.map { fullscreenImageSelector(it) })
            fullscreenButton.setAction(just(ViewModelAction { toggleFullScreenAction() }))

            // When the configuration disables fullscreen, the button is always hidden. Otherwise
            // it is hidden only when isFullscreenAvailable returns true. For example, Android in
            // fullscreen gives false, so the button stays visible.
            val hidden = if (playerConfiguration.isFullscreenEnabled) {
                isInFullScreen.map { isFullscreenAvailable(platformInformation, viewModel, it) }
            } else {
                just(true)
            }
            fullscreenButton.setHidden(hidden)
        }

        private fun fullscreenImageSelector(isInFullScreen: Boolean) = if (isInFullScreen) {
            StateSelector<JasperImageResource>(
                JasperImageResource.EXIT_FULLSCREEN,
                JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED,
            )
        } else {
            StateSelector<JasperImageResource>(
                JasperImageResource.ENTER_FULLSCREEN,
                JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED,
            )
        }

        /**
         * Returns true only in fullscreen on web on iOS mobile, and false in every other case,
         * including any non-web platform. The result is used as the hidden flag, so true hides the
         * button.
         */
        private fun isFullscreenAvailable(platformInformation: JasperPlatformInformation, viewModel: PreviewOverlayViewModelImpl, isInFullScreen: Boolean) = if (isInFullScreen) {
            if (platformInformation.platform == JasperPlatform.WEB) {
                viewModel.isWebOnIos(platformInformation)
            } else {
                false
            }
        } else {
            false
        }

        private fun bindFullscreenTooltip(isInFullScreen: Publisher<Boolean>, i18n: I18N, fullscreenButtonTooltip: MutableLabelViewModel) {
            fullscreenButtonTooltip.setText(isInFullScreen.map { fullscreenTooltipText(i18n, it) })
        }

        /**
         * The tooltip describes what a tap will do: exit while in fullscreen, enter otherwise.
         */
        private fun fullscreenTooltipText(i18n: I18N, isInFullScreen: Boolean) = if (isInFullScreen) {
            i18n.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
        } else {
            i18n.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
        }

        private fun bindErrorTitle(i18n: I18N, isInFullScreen: Publisher<Boolean>, isErrorState: Publisher<Boolean>, errorTitle: MutableLabelViewModel) {
            errorTitle.setText(just(i18n.get(JasperKWordTranslation.ERROR_OVERLAY_TITLE)))
            // The title is hidden whenever the overlay is not in error, in or out of fullscreen.
            errorTitle.setHidden(
                isInFullScreen.safeCombine(isErrorState)
                    .map { (isInFullScreen, isErrorState) ->
                        !isErrorState
                    },
            )
        }

        /**
         * Visible only while the state is ERROR.
         */
        private fun bindErrorMessage(i18n: I18N, isErrorState: Publisher<Boolean>, errorMessage: MutableLabelViewModel) {
            errorMessage.setText(just(i18n.get(JasperKWordTranslation.PREVIEW_ERROR_MESSAGE)))
            errorMessage.setHidden(isErrorState.reverse())
        }

        private fun bindRetryButton(i18n: I18N, viewModel: PreviewOverlayViewModelImpl, retryButton: MutableStyledButtonViewModel) {
            retryButton.setText(just(i18n.get(JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON)))
            retryButton.setAction(
                just(
                    ViewModelAction {
                        // Resends the stored request through setPlaybackRequest, so a retry goes
                        // through LOADING and a new fetch, the same as the first attempt.
                        viewModel.playbackRequest?.let(viewModel::setPlaybackRequest)
                    },
                ),
            )
            // Uses the same shared error stream as the error labels, so the retry button appears
            // and disappears with them.
            retryButton.setHidden(viewModel.isErrorState.reverse())
        }
    }
}
