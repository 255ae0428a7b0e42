/*
 * Builds the list of rows shown in a player debug overlay: version and device text, playback and
 * manifest URLs, error stack trace, ad units and ad errors, watch preferences, user interaction
 * and ad event logs, configuration JSON, instance snapshot, debug mode toggle and token
 * invalidation. Each row is a small view model fed by a Publisher of strings, so its text keeps
 * updating while the overlay is open. Rows are assembled only once, when hidden first emits false,
 * by concatenating the private section builders in a fixed order. TV platforms get a reduced set:
 * log copy rows and the configuration explorer are left out, and long texts open in a modal
 * through navigationDelegate instead of being copied inline. Closing, whether from the close
 * button, the Android TV close row or the BACK remote key, always goes through the onClose
 * callback.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.utils.withInitialValue
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import java.util.Locale
import kotlin.Pair
import kotlin.time.Instant

/**
 * View model for the debug overlay. Row content comes from korePlayerProperties, the ad use cases
 * and the log publishers, while clipboardUseCase and toastUseCase are handed to the rows that copy
 * text. onShow is only passed on to the tvOS tab handler.
 */
internal class DebugOverlayViewModelImpl(
    private val korePlayerProperties: KorePlayerProperties,
    private val jasperVersionName: String,
    private val instanceSnapshotVersion: String,
    private val i18n: I18N,
    private val clipboardUseCase: JasperClipboardUseCase,
    private val toastUseCase: ToastUseCase,
    private val authTokenHandler: AuthTokenHandler,
    val encodedInstanceSnapshot: Publisher<String>,
    private val displayAdsUseCase: DisplayAdsUseCase,
    private val gamAdsUseCase: GAMAdsUseCase,
    private val configurationExplorerUseCase: ConfigurationExplorerUseCase,
    private val watchPreferencesUseCase: WatchPreferencesUseCase,
    private val backendConfiguration: JasperBackendConfiguration,
    private val userInteractionLog: Publisher<List<Pair<Instant, JasperUserInteraction>>>,
    private val adEventLog: Publisher<List<Pair<Instant, JasperAdEvent>>>,
    override var hidden: Publisher<Boolean>,
    private val onShow: () -> Unit,
    private val onClose: () -> Unit
) : MutableViewModel(), JasperDebugOverlayViewModel {
    /**
     * Close button for the overlay. Its label, images and action are constant publishers built
     * with just, so they never change after construction.
     */
    override val closeButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_DEBUG_OVERLAY_CLOSE_BUTTON])
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_SETTINGS_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED,
            )
        )
        // The action only calls onClose; hiding the overlay is left to whatever owns that
        // callback.
        action = just(
            ViewModelAction {
                onClose()
            }
        )
    }
    /**
     * Read eagerly at construction, because the platform is needed by nearly every row builder and
     * by the remote and close handling.
     */
    private val platform = korePlayerProperties.platformInformation.platform
    /**
     * Lazy, so the device description is read only when the version rows or the tvOS tab handler
     * first need it.
     */
    private val deviceDescription by lazy { korePlayerProperties.platformInformation.deviceDescription }
    /**
     * Lazy, so the brand configuration is resolved only when the configuration rows are first
     * built, which is on the first show.
     */
    private val brandConfiguration by lazy { ConfigurationHelper.getBrandConfiguration(korePlayerProperties.configuration) }

    /**
     * After filterValue, each manifest metadata emission is mapped to its URL. Nothing is emitted
     * until metadata arrives, which is why urlItems gives the label an initial value.
     */
    private val manifestUrlPublisher = korePlayerProperties.manifestMetadata.filterValue().map(JasperManifestMetadata::manifestUrl)

    /**
     * Same source as manifestUrlPublisher. A missing playback metadata URL becomes a fixed
     * fallback sentence, so the row never shows an empty value.
     */
    private val playbackMetadataUrlPublisher =
        korePlayerProperties.manifestMetadata.filterValue().map { manifestMetadata ->
            manifestMetadata.manifestUrlData.playbackMetadataUrl ?: "No playback metadata url provided"
        }
    /**
     * Lazy, like brandConfiguration; the overrides are resolved from the same
     * korePlayerProperties.configuration.
     */
    private val configurationOverrides by lazy { ConfigurationHelper.getConfigurationOverrides(korePlayerProperties.configuration) }
    /**
     * Shared by the video ad unit label and its copy text in infoItems. An emitted value can be
     * null, and the mapping code handles that case.
     */
    private val imaParametersPublisher = korePlayerProperties.currentIMAParameters
    /**
     * Pretty printing puts the configuration JSON on several indented lines, which keeps it
     * readable in a modal or after copying.
     */
    private val json = Json { prettyPrint = true }
    /**
     * Encoded once on first access and then reused. configurationItems reads it inside just(), so
     * the encoding happens when the rows are built.
     */
    private val brandConfigurationJson by lazy { json.encodeToString(brandConfiguration) }
    /**
     * Encoded lazily in the same way as brandConfigurationJson, from the configuration overrides.
     */
    private val configurationOverridesJson by lazy { json.encodeToString(configurationOverrides) }
    /**
     * Created on the first read of either tvOS button below. It receives the same version name and
     * device description shown in the version rows.
     */
    private val tvOsDebugTabHandler: TvOsDebugTabHandler by lazy {
        TvOsDebugTabHandler(
            i18N = i18n,
            jasperVersionName = jasperVersionName,
            model = deviceDescription,
            onShow = onShow
        )
    }

    // Items are built once, the first time the overlay is shown
    override val elements: Publisher<List<ListItemViewModel>> = hidden
        .filter { it.not() }
        .first()
        .map {
            // This concatenation fixes the on-screen order of the sections. Sections that return
            // an empty list on some platforms, such as the close row off Android TV or the user
            // interaction log on TV, just add nothing. hidden is read once, when this property is
            // initialized, so assigning a new publisher to hidden later does not rebuild or
            // re-trigger these items.
            tvCloseButtonItems() +
                versionAndDeviceItems() +
                urlItems() +
                errorItems() +
                infoItems() +
                watchPreferencesItems() +
                userInteractionItems() +
                configurationItems() +
                instanceSnapshotItems() +
                debugModeItems() +
                invalidateTokenItems()
        }

    /**
     * Handles remote keys. Returning true marks the key as consumed; every key except BACK returns
     * false and is left for other handlers.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction { action ->
        when (action) {
            // BACK closes the overlay through the same onClose callback as the close buttons, and
            // reports the key as handled.
            JasperTvGenericRemoteAction.BACK -> {
                onClose()
                true
            }

            else -> false
        }
    }

    /**
     * Lazy, so the tvOS tab handler is not created until one of these buttons is first read.
     */
    override val tvOSJasperVersionButton: MutableButtonViewModel by lazy { tvOsDebugTabHandler.tvOSJasperVersionButton }

    /**
     * Reads from the same lazily created handler as tvOSJasperVersionButton, so both buttons share
     * one handler instance.
     */
    override val tvOSDeviceModelButton: MutableButtonViewModel by lazy { tvOsDebugTabHandler.tvOSDeviceModelButton }

    /**
     * Held weakly, so this property can become null when the delegate is released. Modal buttons
     * call it with ?., and a click does nothing while it is null.
     */
    override var navigationDelegate: JasperDebugOverlayNavigationDelegate? by weakAtomicReference()

    /**
     * Two static text rows. The version name and device description are fixed for the lifetime of
     * the overlay, so they are wrapped in just.
     */
    private fun versionAndDeviceItems(): MutableList<ListItemViewModel> {
        return mutableListOf(
            DebugInfoTextViewModelImpl(
                info = just(
                    "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_VERSION_LABEL]}: $jasperVersionName"
                )
            ),
            DebugInfoTextViewModelImpl(
                info = just(
                    "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_DEVICE_MODEL]}: $deviceDescription"
                )
            )
        )
    }

    /**
     * Returns the close row only on ANDROID_TV. takeIf yields null on any other platform, and
     * filterNotNull drops it, which leaves an empty list.
     */
    private fun tvCloseButtonItems(): MutableList<ListItemViewModel> {
        return mutableListOf<ListItemViewModel?>(
            DebugTvCloseButtonViewModelImpl { onClose() }.takeIf { platform == JasperPlatform.ANDROID_TV }
        ).filterNotNull().toMutableList()
    }

    /**
     * Debug action that swaps the current auth token for one that carries a fixed expired marker.
     */
    private fun invalidateTokenItems(): MutableList<ListItemViewModel> {
        return mutableListOf(
            DebugActionButtonViewModelImpl(
                label = just(i18n[JasperKWordTranslation.DEBUG_OVERLAY_INVALIDATE_TOKEN_LABEL]),
                buttonLabel = just(i18n[JasperKWordTranslation.DEBUG_OVERLAY_INVALIDATE_TOKEN_BUTTON]),
                platform = platform,
                actionBlock = just(
                    ViewModelAction {
                        // Reads the token state at click time, not when the row is built, so it
                        // always acts on the latest token.
                        val authToken = authTokenHandler.authTokenDataState.value?.value()
                        // Only a JasperAuthToken.Value is replaced. The copy sets the token's
                        // first property to the marker string, so other properties carry over; for
                        // any other token state the click does nothing.
                        if (authToken is JasperAuthToken.Value) authTokenHandler.setAuthToken(
                            authToken.copy("EXPIRED_ACCESS_TOKEN")
                        )
                    }
                )
            )
        )
    }

    /**
     * Shows the saved audio and text track choices for the current content. They are looked up by
     * contentId and spokenLanguage.
     */
    private fun watchPreferencesItems(): MutableList<ListItemViewModel> {
        return mutableListOf(
            DebugInfoTextViewModelImpl(
                korePlayerProperties.contentMetadata.filterValue().switchMap { contentMetadata ->
                    contentMetadata.spokenLanguage?.let { language ->
                        watchPreferencesUseCase.getWatchPreferences(contentMetadata.contentId, language)
                    } ?: just(WatchPreferences.NotSet)
                }.map { watchPreferences ->
                    when (watchPreferences) {
                        is WatchPreferences.Value ->
                            if (watchPreferences.isDescribedVideo)
                                // Described video and plain preferences use different translation
                                // keys but the same placeholders. A missing text track shows as
                                // "-", and both codes are uppercased with Locale.ROOT, so "en"
                                // becomes "EN" whatever the device locale is.
                                i18n.t(
                                    JasperKWordTranslation.DEBUG_OVERLAY_WATCH_PREFERENCES_SET_DV,
                                    "audioTrack" to watchPreferences.audioTrackLanguageCode.uppercase(Locale.ROOT),
                                    "textTrack" to (watchPreferences.textTrackLanguageCode ?: "-").uppercase(Locale.ROOT),
                                )
                            else
                                i18n.t(
                                    JasperKWordTranslation.DEBUG_OVERLAY_WATCH_PREFERENCES_SET,
                                    "audioTrack" to watchPreferences.audioTrackLanguageCode.uppercase(Locale.ROOT),
                                    "textTrack" to (watchPreferences.textTrackLanguageCode ?: "-").uppercase(Locale.ROOT),
                                )

                        // Also reached when the content has no spokenLanguage, because the
                        // switchMap above then emits NotSet without querying the use case.
                        // switchMap moves to the new lookup each time the content metadata
                        // changes.
                        WatchPreferences.NotSet -> i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_WATCH_PREFERENCES_NOT_SET)
                    }
                }
            )
        )
    }

    /**
     * Each URL row shows the label plus the URL, and copies only the raw URL. The label begins as
     * the no-value text until manifest metadata emits.
     */
    private fun urlItems(): MutableList<ListItemViewModel> {
        return mutableListOf(
            createInfoButton(
                label = playbackMetadataUrlPublisher
                    .map { "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_PLAYBACK_METADATA_URL_LABEL]}: $it" }
                    .withInitialValue(i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]),
                infoText = playbackMetadataUrlPublisher
            ),
            createInfoButton(
                label = manifestUrlPublisher
                    .map { "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_MANIFEST_URL_LABEL]}: $it" }
                    .withInitialValue(i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]),
                infoText = manifestUrlPublisher
            )
        )
    }

    /**
     * Builds the ad status rows. Every label publisher has a withInitialValue, so each row shows a
     * placeholder until its source first emits.
     */
    private fun infoItems(): MutableList<ListItemViewModel> {
        // Both pause and banner ad data derive from the same content metadata and configuration
        // publishers. Each of the pause ad data and banner ad data publishers feeds several labels
        // and copy texts below.
        val pauseAdDataPublisher = displayAdsUseCase.pauseAdData(
            korePlayerProperties.contentMetadata,
            korePlayerProperties.configuration,
        )
        val bannerAdDataPublisher = displayAdsUseCase.bannerAdData(
            korePlayerProperties.contentMetadata,
            korePlayerProperties.configuration,
        )
        // Shows only the type of the latest client-side ad event. The full history comes from
        // adEventLog and is used as the copy text of the same row.
        val csaiAdEventPublisher = korePlayerProperties.csaiAdEvent.map { event ->
            "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_AD_EVENT_LABEL]}: ${event.type}"
        }.withInitialValue("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_AD_EVENT_LABEL]}: None")
        // A null IMA parameters value, or one without an ad tag, falls back to the no-value text,
        // so the label is never "null".
        val videoAdUnitPublisher = imaParametersPublisher.map { imaParameters ->
            "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_UNIT]}: ${imaParameters?.adTag ?: i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}"
        }.withInitialValue("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_UNIT]}: ${i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}")
        val pauseAdUnitPublisher = pauseAdDataPublisher.map { pauseAdData ->
            "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT]}: ${pauseAdData.adParameters.adUnit}"
        }.withInitialValue("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT]}: ${i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}")
        val pauseAdCustomParamPublisher = pauseAdDataPublisher.map { pauseAdData ->
            "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS]}: ${pauseAdData.adParameters.customParams}"
        }.withInitialValue("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS]}: ${i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}")
        // The size is formatted through the translation with width and height placeholders. The
        // initial value formats a 0 by 0 size and then appends the no-value text.
        val pauseAdSizePublisher = pauseAdDataPublisher.map { pauseAdData ->
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE,
                "width" to pauseAdData.adSize.width.toString(),
                "height" to pauseAdData.adSize.height.toString()
            )
        }.withInitialValue("${i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE, "width" to "0", "height" to "0")}: ${i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}")
        val bannerAdUnitPublisher = bannerAdDataPublisher.map { bannerAdData ->
            "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT]}: ${bannerAdData.adParameters.adUnit}"
        }.withInitialValue("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT]}: ${i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}")
        val bannerAdCustomParamPublisher = bannerAdDataPublisher.map { bannerAdData ->
            "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS]}: ${bannerAdData.adParameters.customParams}"
        }.withInitialValue("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS]}: ${i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}")
        val bannerAdSizePublisher = bannerAdDataPublisher.map { bannerAdData ->
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE,
                "width" to bannerAdData.adSize.width.toString(),
                "height" to bannerAdData.adSize.height.toString()
            )
        }.withInitialValue("${i18n.t(JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE, "width" to "0", "height" to "0")}: ${i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}")
        // The optional's value is cast with as?, so an empty optional or a value of another event
        // type both show the no-value text.
        val videoAdErrorPublisher = gamAdsUseCase.videoAdError.map { optional ->
            val videoAdError = optional.value as? JasperPlatformAdErrorTelemetryEvent
            if (videoAdError == null) {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR,
                    "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
            } else {
                // A code is appended in parentheses, for example message "Timeout" with code 301
                // gives "Timeout (301)". With no code the message is followed by a trailing space.
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR,
                    "message" to "${videoAdError.properties.message} ${videoAdError.properties.code?.let { "($it)" } ?: ""}")
            }
        }.withInitialValue(
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_VIDEO_AD_ERROR,
                "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
        )
        // Same formatting as the video ad error, read from the pause ad error publisher of the
        // display ads use case.
        val pauseAdErrorPublisher = displayAdsUseCase.pauseAdError.map { optional ->
            val pauseAdDisplayError = optional.value as? JasperPlatformDisplayAdErrorTelemetryEvent
            if (pauseAdDisplayError == null) {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR,
                    "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
            } else {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR,
                    "message" to "${pauseAdDisplayError.properties.message} ${pauseAdDisplayError.properties.code?.let { "($it)" } ?: ""}")
            }
        }.withInitialValue(
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_ERROR,
                "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
        )
        // Shows the isRequested flag as "true" or "false" once a requested event exists. Before
        // that, or when the cast fails, it shows the no-value text.
        val pauseAdRequestedPublisher = displayAdsUseCase.isPauseAdRequested.map { optional ->
            val pauseAdRequested = optional.value as? JasperPlatformDisplayAdRequestedTelemetryEvent
            if (pauseAdRequested == null) {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED,
                    "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
            } else {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED,
                    "message" to "${pauseAdRequested.properties.isRequested}")
            }
        }.withInitialValue(
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_PAUSE_AD_REQUESTED,
                "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
        )
        // Same formatting as the pause ad error, but read from the banner error publisher and
        // shown under the banner translation key.
        val bannerAdErrorPublisher = displayAdsUseCase.bannerAdError.map { optional ->
            val pauseAdDisplayError = optional.value as? JasperPlatformDisplayAdErrorTelemetryEvent
            if (pauseAdDisplayError == null) {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR,
                    "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
            } else {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR,
                    "message" to "${pauseAdDisplayError.properties.message} ${pauseAdDisplayError.properties.code?.let { "($it)" } ?: ""}")
            }
        }.withInitialValue(
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_ERROR,
                "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
        )
        // Banner counterpart of the pause ad requested row, using the same cast and fallback.
        val bannerAdRequestedPublisher = displayAdsUseCase.isBannerAdRequested.map { optional ->
            val bannerAdRequested = optional.value as? JasperPlatformDisplayAdRequestedTelemetryEvent
            if (bannerAdRequested == null) {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED,
                    "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
            } else {
                i18n.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED,
                    "message" to "${bannerAdRequested.properties.isRequested}")
            }
        }.withInitialValue(
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_BANNER_AD_REQUESTED,
                "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
        )
        // Null and empty error lists both show the no-value text. Otherwise the errors are joined
        // with the default ", " separator.
        val bannerSsaiAdErrorPublisher = korePlayerProperties.ssaiAdBreakErrors.map { errors ->
            val formattedErrorsString =
                if (errors.isNullOrEmpty()) i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]
                else errors.joinToString { error ->
                    "${error.id} ${error.type}:${error.code?.let { " [${it.toInt()}]" } ?: ""}${error.message?.let { " \"$it\"" } ?: ""} @${error.timestampInSeconds}s"
                }
            // Each error renders as id, type, an optional code shown with toInt in brackets, an
            // optional quoted message, and the timestamp in seconds. For example, id a1 of type T
            // with code 402 and no message gives "a1 T: [402] @12.5s".
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_BANNER_SSAI_AD_ERROR,
                "message" to formattedErrorsString
            )
        }.withInitialValue(
            i18n.t(
                JasperKWordTranslation.DEBUG_OVERLAY_BANNER_SSAI_AD_ERROR,
                "message" to i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE])
        )

        // Computed once per build. Row visibility is fixed from then on, because the items
        // themselves are built only once.
        val isTvPlatform = platform.isTv()
        // Only the first row can be null. Rows that pass no infoText to createInfoButton copy
        // their own label text.
        return mutableListOf<ListItemViewModel?>(
            createInfoButton(
                label = csaiAdEventPublisher,
                infoText = adEventLog.map { adEvents ->
                    adEvents.joinToString("\n") { adEvent ->
                        "${adEvent.first} - ${adEvent.second}"
                    }
                },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LOGS_LABEL,
            ).takeIf {
                // The ad event row, together with its copyable event log, is left out on TV
                // platforms.
                isTvPlatform.not()
            },
            createInfoButton(
                label = videoAdUnitPublisher,
                infoText = imaParametersPublisher.map { imaParameters ->
                    imaParameters?.adTag ?: ""
                },
            ),
            createInfoButton(
                label = videoAdErrorPublisher,
            ),
            createInfoButton(
                label = pauseAdUnitPublisher,
                infoText = pauseAdDataPublisher.map { pauseAdData ->
                    pauseAdData.adParameters.adUnit
                },
            ),
            createInfoButton(
                label = pauseAdCustomParamPublisher,
                infoText = pauseAdDataPublisher.map { pauseAdData ->
                    pauseAdData.adParameters.customParams.toString()
                },
            ),
            DebugInfoTextViewModelImpl(pauseAdSizePublisher),
            DebugInfoTextViewModelImpl(pauseAdRequestedPublisher),
            createInfoButton(
                label = pauseAdErrorPublisher,
            ),
            createInfoButton(
                label = bannerAdUnitPublisher,
                infoText = bannerAdDataPublisher.map { bannerAdData ->
                    bannerAdData.adParameters.adUnit
                },
            ),
            createInfoButton(
                label = bannerAdCustomParamPublisher,
                infoText = bannerAdDataPublisher.map { bannerAdData ->
                    bannerAdData.adParameters.customParams.toString()
                },
            ),
            DebugInfoTextViewModelImpl(bannerAdSizePublisher),
            DebugInfoTextViewModelImpl(bannerAdRequestedPublisher),
            createInfoButton(
                label = bannerAdErrorPublisher,
            ),
            createInfoButton(
                label = bannerSsaiAdErrorPublisher,
            )
        ).filterNotNull().toMutableList()
    }

    /**
     * TV shows the two JSON blobs behind modal buttons. Other platforms get inline copy buttons
     * plus a button that opens the configuration explorer.
     */
    private fun configurationItems(): MutableList<ListItemViewModel> {
        val isTvPlatform = platform.isTv()
        return if (isTvPlatform) {
            mutableListOf<ListItemViewModel?>(
                createOpenInfoModalButton(
                    label = just("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_LABEL]}"),
                    infoText = just(brandConfigurationJson),
                ),
                createOpenInfoModalButton(
                    label = just("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL]}"),
                    infoText = just(configurationOverridesJson),
                ),
            )
        } else {
            mutableListOf<ListItemViewModel?>(
                createInfoButton(
                    label = just("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_LABEL]}: "),
                    infoText = just(brandConfigurationJson)
                ),
                createInfoButton(
                    label = just("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL]}: "),
                    infoText = just(configurationOverridesJson)
                ),
                OpenConfigurationExplorerButtonViewModelImpl(
                    i18N = i18n,
                    label = just("${i18n[JasperKWordTranslation.DEBUG_OVERLAY_CONFIGURATION_EXPLORER_LABEL]}: "),
                    configurationExplorerUseCase = configurationExplorerUseCase,
                    backendConfiguration = backendConfiguration,
                    toastUseCase = toastUseCase,
                )
            )
        }.filterNotNull().toMutableList()
    }

    /**
     * The stack trace is shown in a modal on TV. Elsewhere it is placed in the row label and in
     * the copy text. A null stackTrace shows as the no-value text.
     */
    private fun errorItems(): MutableList<ListItemViewModel> {
        val isTvPlatform = platform.isTv()
        return if (isTvPlatform) {
            mutableListOf(
                createOpenInfoModalButton(
                    label = just(i18n[JasperKWordTranslation.DEBUG_OVERLAY_ERROR_STACK_TRACE]),
                    infoText = korePlayerProperties.jasperPlayerError.map { error ->
                        error.stackTrace ?: i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]
                    },
                )
            )
        } else {
            mutableListOf(
                createInfoButton(
                    label = korePlayerProperties.jasperPlayerError.map { error ->
                        "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_ERROR_STACK_TRACE]}: ${error.stackTrace ?: i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]}"
                    },
                    infoText = korePlayerProperties.jasperPlayerError.map { error ->
                        error.stackTrace ?: i18n[JasperKWordTranslation.DEBUG_OVERLAY_NO_VALUE]
                    },
                )
            )
        }
    }

    /**
     * Toggle for the global debug mode flag, plus a row showing the debug log stack of the shared
     * logger instance.
     */
    private fun debugModeItems(): MutableList<ListItemViewModel> {

        // JasperLogger.getInstance() is a shared instance, so the logs shown here are the same
        // logs kept by that shared logger.
        val jasperLogger = JasperLogger.getInstance()

        // Both the button label and the action are rebuilt whenever debugModeEnabled emits. Each
        // action therefore captures the value it was built from.
        return mutableListOf(
            DebugActionButtonViewModelImpl(
                label = just(i18n[JasperKWordTranslation.DEBUG_OVERLAY_DEBUG_MODE_LABEL]),
                buttonLabel = JasperConfiguration.debugModeEnabled.map { enabled ->
                    if (enabled) i18n[JasperKWordTranslation.DEBUG_OVERLAY_DEBUG_MODE_ENABLED]
                    else i18n[JasperKWordTranslation.DEBUG_OVERLAY_DEBUG_MODE_DISABLED]
                },
                platform = platform,
                actionBlock = JasperConfiguration.debugModeEnabled.map { enabled ->
                    ViewModelAction {
                        // Sets the flag to the opposite of the captured value. For example, a tap
                        // while enabled is true writes false, and the new emission then replaces
                        // this action.
                        JasperConfiguration.debugModeEnabled.value = !enabled
                    }
                }
            ),
            createInfoButton(
                label = jasperLogger.debugLogStack.map { logs ->
                    if (logs.isEmpty()) {
                        // An empty log stack is shown as logs disabled, not as an empty log.
                        i18n[JasperKWordTranslation.DEBUG_OVERLAY_LOGS_DISABLED_LABEL] + ":"
                    } else {
                        i18n[JasperKWordTranslation.DEBUG_OVERLAY_LOGS_LABEL] + ":"
                    }
                },
                infoText = jasperLogger.debugLogStack.map { logs ->
                    if (logs.isEmpty()) {
                        // The copy text follows the same rule as the label, so an empty stack
                        // copies a disabled message, never an empty string.
                        i18n[JasperKWordTranslation.DEBUG_OVERLAY_LOGS_DISABLED_MESSAGE]
                    } else {
                        // Logs are copied one per line, in the order the stack holds them.
                        logs.toList().joinToString("\n")
                    }
                },
            )
        )
    }

    /**
     * The snapshot version is shown on every platform. The copy button for the encoded snapshot is
     * added only off TV.
     */
    private fun instanceSnapshotItems(): MutableList<ListItemViewModel> {
        val snapshotVersionItem = DebugInfoTextViewModelImpl(
            just(
                "${i18n[JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_VERSION_LABEL]}: $instanceSnapshotVersion",
            )
        )
        // Same TV check used by the other section builders.
        return if (platform.isTv()) {
            mutableListOf(snapshotVersionItem)
        } else {
            mutableListOf(
                snapshotVersionItem,
                CopyInstanceSnapshotButtonViewModelImpl(
                    i18N = i18n,
                    label = "${
                        i18n[JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_LABEL]
                    }: ",
                    encodedInstanceSnapshot = encodedInstanceSnapshot,
                    clipboardUseCase = clipboardUseCase,
                    toastUseCase = toastUseCase,
                )
            )
        }
    }

    /**
     * Returns no rows on TV. Elsewhere it returns one row whose copy text lists every interaction
     * as "instant - interaction", one per line.
     */
    private fun userInteractionItems(): List<ListItemViewModel> {
        val isTvPlatform = platform.isTv()
        if (isTvPlatform) return emptyList()

        return listOf(
            createInfoButton(
                label = just(i18n[JasperKWordTranslation.DEBUG_OVERLAY_USER_INTERACTIONS_LABEL]),
                infoText = userInteractionLog.map { userInteractions ->
                    userInteractions.joinToString("\n") { userInteraction ->
                        userInteraction.first.toString() + " - " + userInteraction.second
                    }
                },
                buttonLabel = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LOGS_LABEL,
            ),
        )
    }

    /**
     * When infoText is null the button copies its label text, so label-only rows still have
     * something to copy.
     */
    private fun createInfoButton(
        label: Publisher<String>,
        infoText: Publisher<String>? = null,
        buttonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
    ) : DebugInfoButtonViewModelImpl {
        return DebugInfoButtonViewModelImpl(
            i18N = i18n,
            label = label,
            infoText = infoText ?: label,
            clipboardUseCase = clipboardUseCase,
            toastUseCase = toastUseCase,
            buttonLabel = buttonLabel,
            platform = platform,
        )
    }

    /**
     * On click, shows a modal through the weak navigationDelegate. The modal closes itself through
     * the same delegate.
     */
    private fun createOpenInfoModalButton(
        label: Publisher<String>,
        infoText: Publisher<String>,
        openButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_VIEW_LABEL,
        copyButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
        closeButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_CLOSE_LABEL
    ) : OpenInfoModalButtonViewModelImpl {
        // The click handler reads navigationDelegate when clicked, so the delegate can be set
        // after the rows are built.
        return OpenInfoModalButtonViewModelImpl(
            i18N = i18n,
            label = label,
            openButtonLabel = openButtonLabel,
            onClick = {
                navigationDelegate?.showModal(
                    DebugInfoModalViewModalImpl(
                        i18N = i18n,
                        infoText = label,
                        label = infoText,
                        clipboardUseCase = clipboardUseCase,
                        toastUseCase = toastUseCase,
                        copyButtonLabel = copyButtonLabel,
                        closeButtonLabel = closeButtonLabel,
                        platform = platform,
                        onClose = { navigationDelegate?.closeModal() }
                    )
                )
            }
        )
    }

    private companion object
}
