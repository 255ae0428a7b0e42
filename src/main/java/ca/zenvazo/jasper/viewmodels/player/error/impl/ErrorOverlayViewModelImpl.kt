/*
 * Builds the player's error overlay as reactive view models driven by the `playerError` stream,
 * combined with picture-in-picture state, floating state, display size and platform. The labels,
 * the buttons and the overlay itself derive their text and visibility from these inputs. The row
 * of action buttons is rebuilt by `buttonsForError` for each present error, joining Wi-Fi-specific
 * actions with an optional retry. Back, close and the TV back key run their navigation callback
 * first, then `dispatchCurrentError` reads the error once to report how the user left. TV remote
 * actions also pass through two secret handlers that can show debug or performance overlays, and
 * the fullscreen button and its tooltip are built only on first access.
 */
package ca.zenvazo.jasper.viewmodels.player.error.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.api.config.models.isAllowUserRetry
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.i18n.JasperErrorMessages
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize.MINI
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize.SMALL
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_DEGRADED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_EXPIRED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_OUTPUT_RESTRICTED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_USABLE_IN_FUTURE
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.HTTP_UNAUTHORIZED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MISSING_JWT
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.WIFI_ONLY
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.WIFI_ONLY_AT_START
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.styledButton
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * The Publisher arguments only feed the bindings built below. The function arguments run only when
 * a button action or remote action fires, except `reloadPlayerAfterError`, which is also exposed
 * as part of the interface.
 */
internal class ErrorOverlayViewModelImpl(
    private val korePlayerEngine: KorePlayerEngine,
    private val cancellableManager: CancellableManager,
    override val reloadPlayerAfterError: () -> Unit,
    private val i18n: I18N,
    isBackButtonEnabled: Boolean,
    isPictureInPictureActive: Publisher<Boolean>,
    private val isFullscreen: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    private val playerError: Publisher<JasperOptional<JasperPlayerError>>,
    platform: JasperPlatform,
    isSignInOnAuthenticationErrorEnabled: Boolean,
    errorMessages: JasperErrorMessages,
    playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    setIsFloating: (Boolean) -> Unit,
    handleNavigationToSignIn: () -> Unit,
    private val navigateBack: () -> Unit,
    private val navigateToWifiOnlySetting: () -> Unit,
    private val showConfirmationPopup: () -> Unit,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    private val tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    private val tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
    private val errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase,
) : MutableViewModel(), JasperErrorOverlayViewModel {
    /**
     * An empty optional counts as "no error", so the whole overlay is hidden until the player
     * reports an error.
     */
    private val errorAbsent = playerError.map { it.value == null }

    // On Android the overlay is also hidden for Wi-Fi-only errors while in picture-in-picture
    private val hiddenOnAndroid = errorAbsent.safeCombine(
        isPictureInPictureActive,
        playerError,
    ).map { (errorOverlayHidden, isPictureInPictureActive, error) ->
        errorOverlayHidden || isPictureInPictureActive && when (error.value?.type) {
            // `&&` binds tighter than `||`, so this reads `absent || (pip && wifiError)`. For
            // example, in picture-in-picture a DRM error gives `false || (true && false)`, so the
            // overlay stays visible, while a WIFI_ONLY error gives true and hides it.
            WIFI_ONLY, WIFI_ONLY_AT_START -> true
            else -> false
        }
    }

    /**
     * The platform is checked once at construction, so on every platform except Android
     * picture-in-picture never hides the overlay as a whole.
     */
    override var hidden =
        if (platform == JasperPlatform.ANDROID) hiddenOnAndroid else errorAbsent

    override val title = label {
        if (platform == JasperPlatform.ANDROID_TV) {
            // On Android TV the title is not exposed as a separate accessibility element.
            // `androidTvAccessibilityLabel` below joins the title, an option hint and the message
            // into one string.
            accessibilityElement = just(false)
        }
        // An empty error has a null type and falls to the generic title. For example, DRM_EXPIRED
        // maps to the DRM title and DRM_USABLE_IN_FUTURE to the content-unavailable title.
        text = playerError.map {
            when (it.value?.type) {
                WIFI_ONLY, WIFI_ONLY_AT_START -> i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_MESSAGE_TITLE]
                DRM, DRM_DEGRADED, DRM_EXPIRED, DRM_OUTPUT_RESTRICTED -> i18n[JasperKWordTranslation.DRM_ERROR_MESSAGE_TITLE]
                DRM_USABLE_IN_FUTURE -> i18n[JasperKWordTranslation.CONTENT_UNAVAILABLE_ERROR_MESSAGE_TITLE]
                else -> i18n[JasperKWordTranslation.ERROR_OVERLAY_TITLE]
            }
        }
        // The title is dropped in picture-in-picture and at the SMALL and MINI sizes, where the
        // message stays.
        hidden = isPictureInPictureActive.safeCombine(playerViewDisplaySize).map { (pip, displaySize) ->
            pip || displaySize in listOf(
                SMALL,
                MINI,
            )
        }
    }

    override val message = label {
        if (platform == JasperPlatform.ANDROID_TV) {
            accessibilityElement = just(false)
        }
        // Empty errors are filtered out, so the message keeps its last text while the overlay
        // hides. `switchMap` drops the previous error's message stream when a new error arrives.
        text = playerError.filterNotNull { it.value }.switchMap { error ->
            errorMessages.errorMessage(error)
        }
        // Unlike the title, the message ignores display size and hides only in picture-in-picture.
        hidden = isPictureInPictureActive
    }

    override val backButton = button {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON])
        imageResource = just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED,
            ),
        )
        // `navigateBack` runs before `dispatchCurrentError`. The report is based on whatever
        // `playerError` yields when that function reads it.
        action = just(ViewModelAction { navigateBack(); dispatchCurrentError() })
        // If the back button is disabled at construction it stays hidden for good. Otherwise it
        // hides only during picture-in-picture.
        hidden = if (!isBackButtonEnabled) {
            just(true)
        } else {
            isPictureInPictureActive
        }
    }

    override val closeButton = button {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON])
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED,
            ),
        )
        // Leaves floating mode and then reports the exit like the back button does.
        action = just(ViewModelAction { setIsFloating(false); dispatchCurrentError() })
        // Visible only while the player is floating.
        hidden = isFloating.reverse()
    }

    override val icon = image(JasperImageResource.OVERLAY_ERROR).apply {
        hidden = just(false)
    }

    /**
     * Only present errors produce a list, so clearing the error keeps the previous buttons instead
     * of emitting an empty list. Each new error builds fresh button view models.
     */
    override val buttonsList: Publisher<List<JasperStyledButtonViewModel>> = playerError
        .filterNotNull { it.value }
        .map { buttonsForError(it) }
        .distinctUntilChanged()

    override val buttonsContainer = MutableViewModel().apply {
        // The container hides in picture-in-picture or when the list is empty. For example, a DRM
        // error whose retry is disabled yields no buttons, which hides the container.
        hidden = isPictureInPictureActive.safeCombine(
            buttonsList,
            playerViewDisplaySize,
        ).map { (isPictureInPictureActive, buttonsCombined, _) ->
            isPictureInPictureActive || buttonsCombined.isEmpty()
        }
    }

    override val signInButton = button {
        accessibilityLabel =
            just(i18n[JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON])
        text = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_SIGN_IN_BUTTON])
        action = just(ViewModelAction {
            handleNavigationToSignIn()
            onUserInteraction(JasperUserInteraction.ErrorSignIn)
        })
        // The sign-in button can appear only on web with sign-in on authentication errors enabled,
        // and only for the four authentication-related error types, never at MINI size. For
        // example, HTTP_UNAUTHORIZED at SMALL shows it, at MINI hides it, and an empty error (null
        // type) hides it.
        hidden = if (platform.isWeb(false) && isSignInOnAuthenticationErrorEnabled) {
            playerError.safeCombine(
                playerViewDisplaySize,
            ).map { (error, playerDisplaySize) ->
                error.value?.type !in listOf(
                    HTTP_UNAUTHORIZED,
                    LICENSE_SERVER_MANIFEST_MISSING_JWT,
                    LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
                    LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR,
                ) || playerDisplaySize == MINI
            }
        } else {
            just(true)
        }
    }

    override val airplayNativeButton = button {
        // Only iOS can show the native AirPlay button, and only for the two AirPlay-not-supported
        // error types.
        hidden = if (platform == JasperPlatform.IOS) {
            playerError.map { error ->
                error.value?.type !in listOf(
                    AIRPLAY_NOT_SUPPORTED,
                    AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE,
                )
            }
        } else {
            just(true)
        }
    }

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction {
            // Both secret handlers see every remote action, including BACK, before it is handled
            // here.
            tvDebugOverlaySecretHandler.acknowledgeAction(it, ::openDebugOverlay)
            tvPerformanceOverlaySecretHandler.acknowledgeAction(it, ::togglePerformanceOverlay)

            // The lambda returns true only for BACK, after navigating back and reporting the exit,
            // and false for any other action.
            when (it) {
                JasperTvGenericRemoteAction.BACK -> {
                    navigateBack()
                    dispatchCurrentError()

                    true
                }
                else -> false
            }
        }

    override val androidTvAccessibilityLabel =
        title.text.safeCombine(
            message.text,
            buttonsList,
        ).map { (title, message, buttons) ->
            title + ". " + when (buttons.isNotEmpty()) {
                true -> i18n[JasperKWordTranslation.ACCESSIBILITY_ERROR_OPTION_INDICATION] + ". "
                false -> ""
            } + message
        }

    /**
     * Lazy, so the button and its bindings to `isFullscreen` and the engine configuration are
     * created only when `fullscreenButton` is first read, then reused.
     */
    private val fullscreenButtonLazy = lazy {
        button {
            accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON])
            imageResource = isFullscreen.map {
                if (it) {
                    StateSelector(
                        JasperImageResource.EXIT_FULLSCREEN,
                        JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED,
                    )
                } else {
                    StateSelector(
                        JasperImageResource.ENTER_FULLSCREEN,
                        JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED,
                    )
                }
            }
            action = just(ViewModelAction {
                // Reads the fullscreen state once, toggles it, and reports the interaction with
                // the state as it was before the toggle.
                Promise.from(isFullscreen).onSuccess {
                    korePlayerEngine.toggleFullscreen()
                    onUserInteraction(UserInteractionFactory.onFullScreen(it))
                }
            })
            // If fullscreen is disabled in the configuration, the button is always hidden.
            // Otherwise it is hidden outside fullscreen and shown inside it, except on iOS mobile
            // web where it stays hidden.
            hidden =
                if (korePlayerEngine.configuration.playerConfiguration.isFullscreenEnabled) {
                    isFullscreen.map {
                        if (it) {
                            when (korePlayerEngine.platformInformation.platform) {
                                JasperPlatform.WEB -> korePlayerEngine.platformInformation.isIosWebMobile()
                                else -> false
                            }
                        } else {
                            true
                        }
                    }
                } else {
                    just(true)
                }
        }
    }

    override val fullscreenButton: MutableButtonViewModel
        get() = fullscreenButtonLazy.value

    /**
     * Built lazily like the button, and its text follows the same `isFullscreen` stream, switching
     * between the exit and enter tooltips.
     */
    private val fullscreenButtonTooltipLazy = lazy {
        label {
            text = isFullscreen.map {
                if (it) {
                    i18n[JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN]
                } else {
                    i18n[JasperKWordTranslation.TOOLTIP_FULLSCREEN]
                }
            }
        }
    }

    override val fullscreenButtonTooltip: LabelViewModel
        get() = fullscreenButtonTooltipLazy.value

    /**
     * The retry button is built on every call but appended only when `canRetryError` allows it,
     * always after the error-specific buttons.
     */
    private fun buttonsForError(error: JasperPlayerError): List<JasperStyledButtonViewModel> {
        val retryButton = styledButton(JasperButtonStyles.LIGHT) {
            accessibilityLabel = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON])
            text = just(i18n[JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON])
            action = just(ViewModelAction {
                reloadPlayerAfterError()
                onUserInteraction(JasperUserInteraction.ErrorRetry)
            })
        }
        // For example, WIFI_ONLY with retry allowed gives [change settings (light), finish video
        // (dark), retry]. WIFI_ONLY_AT_START gives only the change-settings button in the dark
        // style, plus retry if allowed.
        val playerErrorDrivenButtons = when (error.type) {
            WIFI_ONLY -> listOf(
                styledButton(JasperButtonStyles.LIGHT) {
                    text = just(i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON])
                    action = just(ViewModelAction {
                        navigateToWifiOnlySetting()
                        onUserInteraction(JasperUserInteraction.WifiErrorSettings)
                    })
                },
                styledButton(JasperButtonStyles.DARK) {
                    text = just(i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON])
                    action = just(ViewModelAction {
                        showConfirmationPopup()
                        onUserInteraction(JasperUserInteraction.WifiErrorContinue)
                    })
                },
            )
            WIFI_ONLY_AT_START -> listOf(
                styledButton(JasperButtonStyles.DARK) {
                    text = just(i18n[JasperKWordTranslation.WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON])
                    action = just(ViewModelAction {
                        navigateToWifiOnlySetting()
                        onUserInteraction(JasperUserInteraction.WifiErrorSettings)
                    })
                },
            )
            else -> emptyList()
        }

        return playerErrorDrivenButtons + when (canRetryError(error)) {
            true -> listOf(retryButton)
            false -> emptyList()
        }
    }

    // Reports how the user left the current error, if it has a type
    private fun dispatchCurrentError() {
        // An empty error reports nothing. Wi-Fi errors report WifiErrorExit, and every other type
        // reports ErrorClose.
        Promise.from(playerError).onSuccess {
            when (it.value?.type) {
                null -> {}
                WIFI_ONLY, WIFI_ONLY_AT_START -> onUserInteraction(JasperUserInteraction.WifiErrorExit)
                else -> onUserInteraction(JasperUserInteraction.ErrorClose)
            }
        }
    }

    private fun openDebugOverlay() {
        // The secret sequence only ever shows the debug overlay; nothing here hides it again.
        korePlayerEngine.setDebugOverlayVisible(true)
    }

    private fun togglePerformanceOverlay() {
        // Takes one value of the current visibility, tied to `cancellableManager`, and sets the
        // opposite, so each recognised sequence flips the overlay.
        Promise.from(
            korePlayerEngine.performanceOverlayVisible,
            cancellableManager,
        ).onSuccess { visible ->
            korePlayerEngine.setPerformanceOverlayVisible(visible.not())
        }
    }

    /**
     * An explicit ENABLED or DISABLED on the error wins. Any other value defers to the configured
     * `isAllowUserRetry` for that error.
     */
    private fun canRetryError(error: JasperPlayerError) = when (error.canBeRetried) {
        JasperPlayerError.CanBeRetried.ENABLED -> true
        JasperPlayerError.CanBeRetried.DISABLED -> false
        else -> errorConfigurationMapperUseCase.configurationValue(error).isAllowUserRetry
    }

    /**
     * True only for the web platform running on a mobile device whose mobile OS is iOS.
     */
    private fun JasperPlatformInformation.isIosWebMobile() =
        platform == JasperPlatform.WEB && isWebOnMobile() && webMobileOS == JasperPlatformWebMobileOS.IOS
}
