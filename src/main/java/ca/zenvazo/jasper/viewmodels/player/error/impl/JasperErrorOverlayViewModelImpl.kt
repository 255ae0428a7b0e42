/*
 * Builds the player's error overlay as reactive view models fed by one stream of optional player
 * errors. That playerError stream drives the title text, the message text and the per-error button
 * list. The picture-in-picture, floating and display-size streams only decide which parts are
 * hidden. Button actions and the TV remote action call the injected navigation or reload callbacks
 * and then report a user interaction. Dismissals go through reportErrorDismissed, which reads the
 * error again to choose the telemetry type, and brand configuration only decides whether a retry
 * button is appended.
 */
package ca.zenvazo.jasper.viewmodels.player.error.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.isAllowUserRetry
import ca.zenvazo.jasper.i18n.JasperErrorMessages
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.JasperTvErrorOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.styledButton
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Constructor parameters kept as private fields are used by the helper methods below; the rest are
 * consumed only while the properties are initialized. The isPictureInPictureActive,
 * playerViewDisplaySize and playerError publishers are each subscribed by several properties.
 */
internal class JasperErrorOverlayViewModelImpl(
    override val reloadPlayerAfterError: () -> Unit,
    private val i18n: I18N,
    isBackButtonEnabled: Boolean,
    isPictureInPictureActive: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    private val playerError: Publisher<JasperOptional<JasperPlayerError>>,
    platform: JasperPlatform,
    isSignInOnAuthenticationErrorEnabled: Boolean,
    errorMessages: JasperErrorMessages,
    brandErrorsConfiguration: JasperBrandErrorsConfiguration,
    playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    setIsFloating: (Boolean) -> Unit,
    handleNavigationToSignIn: () -> Unit,
    private val navigateBack: () -> Unit,
    private val navigateToWifiOnlySetting: () -> Unit,
    private val showConfirmationPopup: () -> Unit,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
) : MutableViewModel(), JasperErrorOverlayViewModel {

    /**
     * True whenever the optional carries no error. It is the whole visibility rule off Android and
     * the first case of the Android rule below.
     */
    private val isPlayerErrorNull = playerError.map { it.value == null }

    /**
     * The result is assigned to hidden on Android, so true here means the overlay is hidden, not
     * shown.
     */
    private val showWifiOnlyError = safeCombine(
        isPlayerErrorNull,
        isPictureInPictureActive,
        playerError
    ).map {
        val isErrorNull = it.first
        val isPictureInPicture = it.second
        val playerError = it.third
        // Case order matters. An empty error hides the overlay regardless of picture-in-picture.
        // In picture-in-picture only the two wifi-only types hide it, so PiP with TIMEOUT gives
        // false and the overlay stays visible. Outside picture-in-picture any present error gives
        // false.
        when {
            isErrorNull -> {
                true
            }

            isPictureInPicture -> {
                playerError.value?.type == JasperPlayerErrorType.WIFI_ONLY ||
                    playerError.value?.type == JasperPlayerErrorType.WIFI_ONLY_AT_START
            }

            else -> {
                false
            }
        }
    }

    /**
     * Every other platform ignores picture-in-picture at this level and shows the overlay whenever
     * an error exists; the child view models apply their own PiP rules.
     */
    override var hidden: Publisher<Boolean> =
        if (platform == JasperPlatform.ANDROID) showWifiOnlyError else isPlayerErrorNull

    override val title = label {
        // On Android TV the title and message are kept out of accessibility, and the combined
        // androidTvAccessibilityLabel below is built from their text instead.
        if (platform == JasperPlatform.ANDROID_TV) {
            accessibilityElement = just(false)
        }
        // An empty optional also maps here; its null type falls to the generic title branch.
        text = playerError.map { getTitleForError(it) }
        hidden = safeCombine(isPictureInPictureActive, playerViewDisplaySize)
            .map {
                val isPictureInPicture = it.first
                val displaySize = it.second

                // Hidden in picture-in-picture or at SMALL or MINI size.
                isPictureInPicture || displaySize in listOf(
                    JasperPlayerViewDisplaySize.SMALL,
                    JasperPlayerViewDisplaySize.MINI
                )
            }
    }

    override val message = label {
        if (platform == JasperPlatform.ANDROID_TV) {
            accessibilityElement = just(false)
        }
        // filterNotNull drops empty optionals, so the last message text stays in place while no
        // error is present. switchMap replaces any pending lookup with the one for the newest
        // error.
        text = playerError
            .filterNotNull { it.value }
            .switchMap { errorMessages.errorMessage(it) }
        hidden = safeCombine(isPictureInPictureActive, playerViewDisplaySize)
            .map {
                val isPictureInPicture = it.first
                val displaySize = it.second

                // Hides only at MINI, not SMALL. At SMALL size outside PiP the title is therefore
                // hidden while the message still shows.
                isPictureInPicture || displaySize == JasperPlayerViewDisplaySize.MINI
            }
    }

    override val backButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
        // Navigation runs before the dismissal report, and the report re-reads playerError through
        // reportErrorDismissed.
        action = just(
            ViewModelAction {
                navigateBack()
                reportErrorDismissed()
            }
        )
        // A disabled back button is always hidden; otherwise it is hidden exactly while
        // picture-in-picture is active.
        hidden = if (!isBackButtonEnabled) just(true) else isPictureInPictureActive
    }

    override val closeButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        action = just(
            ViewModelAction {
                // Closing means leaving floating mode. Because hidden is the reverse of
                // isFloating, this button is visible only while floating.
                setIsFloating(false)
                reportErrorDismissed()
            }
        )
        hidden = isFloating.reverse()
    }

    /**
     * The icon is never hidden by this view model.
     */
    override val icon = image(JasperImageResource.OVERLAY_ERROR).apply {
        hidden = just(false)
    }

    /**
     * Lists are rebuilt only for present errors, so the previous list persists while the error is
     * empty. Consecutive lists that compare equal are dropped.
     */
    override val buttonsList = playerError
        .filterNotNull { it.value }
        .map { createErrorButtons(it, brandErrorsConfiguration) }
        .distinctUntilChanged()

    override val buttonsContainer = MutableViewModel().apply {
        // Hidden if any condition holds. For example, a TIMEOUT error with canBeRetried DISABLED
        // yields an empty list, so the container hides even at full size.
        hidden = safeCombine(
            isPictureInPictureActive,
            buttonsList,
            playerViewDisplaySize
        ).map {
            val isPictureInPicture = it.first
            val buttons = it.second
            val displaySize = it.third
            isPictureInPicture || buttons.isEmpty() || displaySize == JasperPlayerViewDisplaySize.MINI
        }
    }

    override val signInButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON))
        text = just(i18n.get(JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON))
        action = just(
            ViewModelAction {
                handleNavigationToSignIn()
                onUserInteraction(JasperUserInteractionType.ERROR_SIGN_IN.toUserInteraction())
            }
        )
        // The button is shown only when the platform check passes, the feature flag is on, the
        // error type is MANIFEST_AUTHENTICATION and the size is not MINI. Any other case hides it,
        // including an empty error.
        this.hidden = if (platform.isWeb(false) && isSignInOnAuthenticationErrorEnabled) {
            safeCombine(playerError, playerViewDisplaySize).map {
                val playerError = it.first.value
                val displaySize = it.second
                (
                    playerError == null || playerError.type != JasperPlayerErrorType.MANIFEST_AUTHENTICATION
                    ) ||
                    displaySize == JasperPlayerViewDisplaySize.MINI
            }
        } else {
            just(true)
        }
    }

    /**
     * Only BACK is handled here, navigating back and reporting the dismissal. The handler returns
     * true for BACK and false for every other action.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvErrorOverlayRemoteAction> { action ->
        when (action) {
            JasperTvErrorOverlayRemoteAction.BACK -> {
                navigateBack()
                reportErrorDismissed()
                true
            }

            else -> false
        }
    }

    override val androidTvAccessibilityLabel: Publisher<String> =
        safeCombine(title.text, message.text, buttonsList).map { (title, message, buttons) ->
            var label = title
            if (buttons.isNotEmpty()) {
                label += ". ${i18n[JasperKWordTranslation.ACCESSIBILITY_ERROR_OPTION_INDICATION]}"
            }

            "$label. $message"
        }

    /**
     * Both wifi-only types share a dedicated title. Every other type, and an empty optional, gets
     * the generic overlay title.
     */
    private fun getTitleForError(playerError: JasperOptional<JasperPlayerError>): String {
        return when (playerError.value?.type) {
            JasperPlayerErrorType.WIFI_ONLY, JasperPlayerErrorType.WIFI_ONLY_AT_START -> {
                i18n.get(JasperKWordTranslation.WIFI_ONLY_ERROR_MESSAGE_TITLE)
            }
            else -> {
                i18n.get(JasperKWordTranslation.ERROR_OVERLAY_TITLE)
            }
        }
    }

    /**
     * Reads a value from playerError and reports only if an error is present, so an empty optional
     * sends no interaction. Wifi-only types map to WIFI_ERROR_EXIT and all others to ERROR_CLOSE.
     */
    private fun reportErrorDismissed() {
        Promise.from(playerError).onSuccess { optionalPlayerError ->
            optionalPlayerError.value?.type?.let {
                val interactionType = when (it) {
                    JasperPlayerErrorType.WIFI_ONLY,
                    JasperPlayerErrorType.WIFI_ONLY_AT_START
                    -> JasperUserInteractionType.WIFI_ERROR_EXIT
                    else -> JasperUserInteractionType.ERROR_CLOSE
                }
                onUserInteraction(interactionType.toUserInteraction())
            }
        }
    }

    /**
     * Maps each error type to its brand entry and returns null whenever brandErrorsConfiguration
     * is null. DRM reads the drmWeb entry, and MANIFEST_UNAVAILABLE_OFFLINE shares the unknown
     * entry with every unlisted type.
     */
    private fun findBrandErrorConfiguration(
        playerError: JasperPlayerError,
        brandErrorsConfiguration: JasperBrandErrorsConfiguration?
    ): JasperBrandErrorConfiguration? =
        when (playerError.type) {
            JasperPlayerErrorType.WIFI_ONLY -> brandErrorsConfiguration?.wifiOnly
            JasperPlayerErrorType.WIFI_ONLY_AT_START -> brandErrorsConfiguration?.wifiOnlyAtStart
            JasperPlayerErrorType.TIMEOUT -> brandErrorsConfiguration?.timeout
            JasperPlayerErrorType.NETWORK_TIMEOUT -> brandErrorsConfiguration?.networkTimeout
            JasperPlayerErrorType.MANIFEST_NOT_FOUND -> brandErrorsConfiguration?.manifestNotFound
            JasperPlayerErrorType.DRM -> brandErrorsConfiguration?.drmWeb
            JasperPlayerErrorType.DRM_DEGRADED -> brandErrorsConfiguration?.drmDegraded
            JasperPlayerErrorType.SETUP -> brandErrorsConfiguration?.platformPlayerSetup
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS -> brandErrorsConfiguration?.manifestBlackoutConstraints
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS -> brandErrorsConfiguration?.manifestGeolocationConstraints
            JasperPlayerErrorType.MANIFEST_AUTHENTICATION -> brandErrorsConfiguration?.manifestAuthentication
            JasperPlayerErrorType.MANIFEST_AUTHORIZATION -> brandErrorsConfiguration?.manifestAuthorization
            JasperPlayerErrorType.MANIFEST_PARENTAL_CONTROL -> brandErrorsConfiguration?.manifestParentalControl
            JasperPlayerErrorType.MANIFEST_RESTRICTED_PROXY -> brandErrorsConfiguration?.manifestRestrictedProxy
            JasperPlayerErrorType.MANIFEST_INTERNAL_SERVER -> brandErrorsConfiguration?.manifestInternalServer
            JasperPlayerErrorType.MANIFEST_UNAVAILABLE_OFFLINE -> brandErrorsConfiguration?.unknown
            JasperPlayerErrorType.MANIFEST_UNAUTHORIZED_CHANNEL -> brandErrorsConfiguration?.manifestUnauthorizedChannel
            JasperPlayerErrorType.MANIFEST_CONCURRENCY -> brandErrorsConfiguration?.manifestConcurrency
            JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY -> brandErrorsConfiguration?.downloadedContentOnAirplay
            JasperPlayerErrorType.JAILBROKEN_OR_ROOTED_DEVICE -> brandErrorsConfiguration?.jailbrokenOrRootedDevice
            JasperPlayerErrorType.LIVE_STREAM_TIMEOUT -> brandErrorsConfiguration?.liveStreamTimeout
            JasperPlayerErrorType.CAPI_MEDIA_ERROR -> brandErrorsConfiguration?.capiMediaError
            JasperPlayerErrorType.AIRPLAY_UNAVAILABLE -> brandErrorsConfiguration?.airplayUnavailable
            JasperPlayerErrorType.CONNECTION_LOST -> brandErrorsConfiguration?.connectionLost
            else -> brandErrorsConfiguration?.unknown
        }

    /**
     * Type-specific buttons come first and the retry button, when allowed, is always last.
     * Example: WIFI_ONLY with canBeRetried ENABLED gives three buttons: light change-settings,
     * dark finish-video, then light retry.
     */
    private fun createErrorButtons(
        playerError: JasperPlayerError,
        brandErrorsConfiguration: JasperBrandErrorsConfiguration?
    ): List<JasperStyledButtonViewModel> {
        // Only the two wifi-only types get type-specific buttons; every other type starts from an
        // empty list.
        var buttons = when (playerError.type) {
            JasperPlayerErrorType.WIFI_ONLY -> {
                listOf(
                    styledButton(JasperButtonStyles.LIGHT) {
                        configureLightChangeSettingsButton(this)
                    },
                    styledButton(JasperButtonStyles.DARK) {
                        configureFinishVideoButton(this)
                    }
                )
            }
            JasperPlayerErrorType.WIFI_ONLY_AT_START -> {
                listOf(
                    styledButton(JasperButtonStyles.DARK) {
                        configureDarkChangeSettingsButton(this)
                    }
                )
            }
            else -> emptyList()
        }

        // Retry is decided per error, so a wifi-only error may or may not end up with a retry
        // button as well.
        if (canRetryError(playerError, brandErrorsConfiguration)) {
            val retryButton = styledButton(JasperButtonStyles.LIGHT) {
                configureRetryButton(this)
            }
            // A new list is built rather than mutated, because the when branches return read-only
            // lists.
            buttons = buttons + listOf(retryButton)
        }

        return buttons
    }

    /**
     * Sets the same text and action as the light variant. The visual difference comes only from
     * the style the caller passes to styledButton.
     */
    private fun configureDarkChangeSettingsButton(button: JasperStyledButtonViewModelImpl) {
        button.text = just(i18n.get(JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON))
        button.action = just(
            ViewModelAction {
                navigateToWifiOnlySetting()
                onUserInteraction(JasperUserInteractionType.WIFI_ERROR_SETTINGS.toUserInteraction())
            }
        )
    }

    private fun configureLightChangeSettingsButton(button: JasperStyledButtonViewModelImpl) {
        button.text = just(i18n.get(JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON))
        button.action = just(
            ViewModelAction {
                navigateToWifiOnlySetting()
                onUserInteraction(JasperUserInteractionType.WIFI_ERROR_SETTINGS.toUserInteraction())
            }
        )
    }

    /**
     * Opens the confirmation popup instead of navigating, then reports WIFI_ERROR_CONTINUE.
     */
    private fun configureFinishVideoButton(button: JasperStyledButtonViewModelImpl) {
        button.text = just(i18n.get(JasperKWordTranslation.WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON))
        button.action = just(
            ViewModelAction {
                showConfirmationPopup()
                onUserInteraction(JasperUserInteractionType.WIFI_ERROR_CONTINUE.toUserInteraction())
            }
        )
    }

    /**
     * The text and the accessibility label use the same translation key. The action reloads the
     * player first and then reports ERROR_RETRY.
     */
    private fun configureRetryButton(button: JasperStyledButtonViewModelImpl) {
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON])
        button.text = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON])
        button.action = just(
            ViewModelAction {
                reloadPlayerAfterError()
                onUserInteraction(JasperUserInteractionType.ERROR_RETRY.toUserInteraction())
            }
        )
    }

    /**
     * An explicit ENABLED or DISABLED value on the error always decides. Any other value defers to
     * the brand entry found for the error type, and isAllowUserRetry is called on it even when
     * that lookup returned null.
     */
    private fun canRetryError(
        playerError: JasperPlayerError,
        brandErrorsConfiguration: JasperBrandErrorsConfiguration?
    ): Boolean =
        when (playerError.canBeRetried) {
            JasperPlayerError.CanBeRetried.ENABLED -> true
            JasperPlayerError.CanBeRetried.DISABLED -> false
            else ->
                findBrandErrorConfiguration(playerError, brandErrorsConfiguration)
                    .isAllowUserRetry()
        }
}
