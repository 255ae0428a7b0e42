/*
 * Builds the analytics use case for one player by turning each of five platform analytics
 * integrations (Braze, Comscore, Welredor, mParticle, New Relic) into a promise of a telemetry
 * listener. For each integration, the code requires two things before it does anything: the
 * platform supplies a provider, and the brand configuration enables that integration. It then
 * calls the provider's configure, and only when that succeeds does it resolve a listener wired to
 * the player's publishers; every other path yields a rejected promise. Configure failures pass
 * through reportAnalyticsError, which surfaces only unsupported analytics versions on the shared
 * player error subject. The five promises are then handed to AnalyticsUseCaseImpl.
 */
package ca.zenvazo.jasper.player.factory

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProviderImpl
import ca.zenvazo.jasper.analytics.usecase.AnalyticsUseCase
import ca.zenvazo.jasper.analytics.usecase.AnalyticsUseCaseImpl
import ca.zenvazo.jasper.analytics.versions.UnsupportedAnalyticsVersion
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsLiveEventMilestoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsPulseConfiguration
import ca.zenvazo.jasper.api.config.models.versionEnforcementEnabledOrDefault
import ca.zenvazo.jasper.player.JasperPlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.listeners.BrazeAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.ComscoreAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.MParticleAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.NewRelicAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.WelredorAnalyticsTelemetryListener
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Delegating JasperPlayerProperties to playerProperties is what lets the New Relic branch use
 * nativePlayer and isCasting unqualified; they are the player's publishers, not state owned by
 * this factory.
 */
class AnalyticsUseCaseFactory(
    private val playerProperties: JasperPlayerProperties,
    private val configuration: JasperConfigurationProvider,
    private val dependencyProvider: KorePlayerDependencyProvider,
    private val contentMetadata: Publisher<JasperContentMetadata>,
) : JasperPlayerProperties by playerProperties {
    /**
     * Brand and destination code are read once, when the factory is constructed, and every call to
     * createAnalyticsUseCase reuses them for Comscore, Welredor, mParticle and New Relic.
     */
    private val brand = configuration.backendConfiguration.brand
    private val destinationCode = configuration.backendConfiguration.destinationCode
    /**
     * Only the Welredor listener consumes this, as its UI language publisher.
     */
    private val uiLanguage = dependencyProvider.uiLanguage
    /**
     * A single tracks provider per factory is shared by the Welredor, mParticle and New Relic
     * listeners, so they report the same track selection.
     */
    private val playerTracksProvider = AnalyticsPlayerTracksProviderImpl(
        playbackLanguageProvider = dependencyProvider.playbackLanguageProvider,
        userSettingsUseCase = dependencyProvider.userSettingsUseCase,
        selectedTextTrack = playerProperties.selectedTextTrack,
        selectedVideoTrack = playerProperties.selectedVideoTrack,
    )

    /**
     * Starts configuring every enabled integration at once and returns without waiting, so the
     * returned use case holds five promises that settle later. The publishers passed in are
     * forwarded to listeners rather than read here. cancellableManager is used only for the New
     * Relic wait on the native player. A second call runs configure on each provider again and
     * builds new listeners, all sharing this factory's playerTracksProvider.
     */
    fun createAnalyticsUseCase(
        telemetryEventPublisher: TelemetryEventPublisher,
        analyticsProgressiveCurrentTimestamp: Publisher<Duration>,
        playerAdsProperties: PlayerAdsProperties,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        liveBufferEnabled: Publisher<Boolean>,
        applicationStatePublisher: Publisher<ApplicationState>,
        jasperPlayerError: BehaviorSubject<JasperPlayerError>,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        getPlayerStateBeforeBackground: () -> JasperPlayerState,
        cancellableManager: CancellableManager,
    ): AnalyticsUseCase {
        // May be null; in that case every branch below falls through its ?.let chain to a rejected
        // promise.
        val analyticsConfiguration = configuration.analyticsConfiguration
        val versionName = dependencyProvider.platformConfigurationUseCase.versionName
        val platformInformation = dependencyProvider.platformInformation
        val platform = platformInformation.platform

        // A branch needs both a platform provider and a brand configuration whose enabled is
        // exactly true, so a null enabled counts as off. If either is missing, the inner let
        // yields null and the outer elvis replaces the whole expression with a rejected promise.
        // As a result, each of the five values handed on is a promise and never null. The other
        // four integrations repeat this shape.
        val brazeConfiguration = dependencyProvider.platformAnalyticsProvider.brazeAnalyticsProvider?.let { brazeAnalyticsProvider ->
            analyticsConfiguration?.braze?.takeIf { it.enabled == true }?.let { braze ->
                brazeAnalyticsProvider.configure(
                    JasperPlatformBrazeAnalyticsConfiguration(
                        brandAnalyticsConfiguration = braze,
                        versionEnforcementEnabled = analyticsConfiguration.versionEnforcementEnabledOrDefault,
                    )
                ).onSuccessReturn {
                    // The listener is constructed only inside the success path, so no Braze
                    // listener exists unless the provider accepted the configuration.
                    Promise.resolve(
                        BrazeAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformTelemetryProvider = brazeAnalyticsProvider,
                            configuration = braze,
                            currentTimestamp = analyticsProgressiveCurrentTimestamp,
                            duration = mediaDuration,
                        )
                    )
                }.onErrorReturn { e ->
                    reportAnalyticsError(jasperPlayerError, e)
                    // The rejection carries a fresh, message-less Throwable rather than e.
                    // Consumers of the promise learn only that Braze is unavailable, not why; an
                    // unsupported version alone reaches the player, through reportAnalyticsError.
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // Same gating as Braze, but this listener also receives the ad playback time in seconds
        // and the live buffer flag alongside the content timestamp and duration.
        val comscoreConfiguration = dependencyProvider.platformAnalyticsProvider.comscoreAnalyticsProvider?.let { comscoreAnalyticsProvider ->
            analyticsConfiguration?.comscore?.takeIf { it.enabled == true }?.let { comscore ->
                comscoreAnalyticsProvider.configure(
                    JasperPlatformComscoreAnalyticsConfiguration(
                        brandAnalyticsConfiguration = comscore,
                        versionEnforcementEnabled = analyticsConfiguration.versionEnforcementEnabledOrDefault,
                    )
                ).onSuccessReturn {
                    // defaultStationCode is converted with toString, and a null code stays null
                    // instead of becoming text.
                    Promise.resolve(
                        ComscoreAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformTelemetryProvider = comscoreAnalyticsProvider,
                            brand = brand,
                            destination = destinationCode,
                            currentTimestamp = analyticsProgressiveCurrentTimestamp,
                            adCurrentTimestampInSeconds = playerAdsProperties.adCurrentTime,
                            defaultStationCode = comscore.defaultStationCode?.toString(),
                            liveBufferEnabled = liveBufferEnabled,
                            mediaDuration = mediaDuration
                        )
                    )
                }.onErrorReturn { e ->
                    reportAnalyticsError(jasperPlayerError, e)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // Welredor is the only listener given the player view size and UI language publishers, and
        // it takes no timestamp or duration.
        val welredorConfiguration = dependencyProvider.platformAnalyticsProvider.welredorAnalyticsProvider?.let { welredorAnalyticsProvider ->
            analyticsConfiguration?.welredor?.takeIf { it.enabled == true }?.let {
                // Here it is the enabled Welredor brand configuration, not the provider.
                welredorAnalyticsProvider.configure(
                    JasperPlatformWelredorAnalyticsConfiguration(
                        brandAnalyticsConfiguration = it,
                        versionEnforcementEnabled = analyticsConfiguration.versionEnforcementEnabledOrDefault,
                    )
                ).onSuccessReturn {
                    // Inside this block, it is the configure result rather than the Welredor brand
                    // configuration. To read brand settings here, the outer lambda parameter must
                    // be named first; this listener currently takes nothing from the brand
                    // configuration.
                    Promise.resolve(
                        WelredorAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            welredorProvider = welredorAnalyticsProvider,
                            playerTracksProvider = playerTracksProvider,
                            platform = platform,
                            destinationCode = destinationCode,
                            playerViewSizePublisher = playerViewSize,
                            brand = brand,
                            hostApplicationAnalyticsInformation = dependencyProvider.hostApplicationAnalyticsInformation,
                            uiLanguagePublisher = uiLanguage,
                        )
                    )
                }.onErrorReturn { e ->
                    reportAnalyticsError(jasperPlayerError, e)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // mParticle gets the widest set of inputs, including player state, picture-in-picture,
        // autoplay and start-permission publishers from the delegated player properties.
        val mParticleConfiguration = dependencyProvider.platformAnalyticsProvider.mParticleAnalyticsProvider?.let { mParticleAnalyticsProvider ->
            analyticsConfiguration?.mParticle?.takeIf { it.enabled == true }?.let { mParticle ->
                mParticleAnalyticsProvider.configure(
                    JasperPlatformMParticleAnalyticsConfiguration(
                        brandAnalyticsConfiguration = mParticle,
                        versionEnforcementEnabled = analyticsConfiguration.versionEnforcementEnabledOrDefault,
                    )
                ).onSuccessReturn {
                    // Pulse and live event milestone settings fall back to their DEFAULT objects
                    // when the brand configuration leaves them null. In the arguments below,
                    // configuration is the factory's JasperConfigurationProvider, not the
                    // mParticle brand configuration. isHdrCompatibleDevice is true when either
                    // format is supported: HDR10 false with Dolby Vision true gives true, and only
                    // both false gives false.
                    Promise.resolve(
                        MParticleAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformAnalyticsProvider = mParticleAnalyticsProvider,
                            analyticsPlayerTracksProvider = playerTracksProvider,
                            currentTimestamp = analyticsProgressiveCurrentTimestamp,
                            selectedVideoTrack = playerProperties.selectedVideoTrack,
                            contentMetadata = contentMetadata,
                            destinationCode = destinationCode,
                            manifestType = dependencyProvider.manifestType,
                            applicationState = applicationStatePublisher,
                            configuration = configuration,
                            playerState = playerProperties.playerState,
                            isPictureInPictureActive = playerProperties.isPictureInPictureActive,
                            isAutoPlayAllowed = playerProperties.isAutoPlayAllowed,
                            isPlayerAllowedToStartPlaying = playerProperties.isPlayerAllowedToStartPlaying,
                            pulseConfiguration = mParticle.pulse ?: JasperMParticleAnalyticsPulseConfiguration.DEFAULT,
                            liveEventMilestoneConfiguration = mParticle.liveEventMilestone ?: JasperMParticleAnalyticsLiveEventMilestoneConfiguration.DEFAULT,
                            hostApplicationAnalyticsInformation = dependencyProvider.hostApplicationAnalyticsInformation,
                            platformInformation = platformInformation,
                            platformVersion = versionName,
                            userSettingsUseCase = dependencyProvider.userSettingsUseCase,
                            profileId = dependencyProvider.profileId,
                            isHdrCompatibleDevice = playerProperties.supportedHDRFormat.isHDR10Supported || playerProperties.supportedHDRFormat.isDolbyVisionSupported
                        )
                    )
                }.onErrorReturn { e ->
                    reportAnalyticsError(jasperPlayerError, e)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // New Relic is configured in two stages: first with the brand configuration alone, then
        // again with the native player instance once one exists. Its listener is resolved after
        // the first stage, so it can exist before tracking is ready. newRelicReadyToTrackPublisher
        // starts at false and tells the listener when the second stage has succeeded.
        val newRelicConfiguration =
            dependencyProvider.platformAnalyticsProvider.newRelicAnalyticsProvider?.let { newRelicAnalyticsProvider ->
                val newRelicReadyToTrackPublisher = Publishers.behaviorSubject(false)

                // Within this block, configuration names the New Relic platform configuration and
                // shadows the factory field of the same name. Both configure calls receive this
                // one object.
                analyticsConfiguration?.newRelic?.takeIf { it.enabled == true }?.let { jasperBrandNewRelicAnalyticsConfiguration ->
                    val configuration = JasperPlatformNewRelicAnalyticsConfiguration(
                        brandAnalyticsConfiguration = jasperBrandNewRelicAnalyticsConfiguration,
                        versionEnforcementEnabled = analyticsConfiguration.versionEnforcementEnabledOrDefault,
                    )

                    // First stage: only when this succeeds is the wait for the native player
                    // started and the listener resolved.
                    newRelicAnalyticsProvider.configure(
                        configuration = configuration,
                    ).onSuccessReturn {
                        // Once the native player is available, finish configuring New Relic with it
                        Promise.from(
                            nativePlayer.filterNotNull { it },
                            cancellableManager,
                        ).onSuccess {
                            // Second configure, with the first non-null native player taken by
                            // Promise.from. The subscription is tied to cancellableManager, and a
                            // player emitted later is not passed to configure again by this code.
                            newRelicAnalyticsProvider.configure(
                                configuration = configuration,
                                playerInstance = it,
                            ).onSuccess {
                                // Setting the subject to true is the listener's signal that its
                                // trackers are configured. It stays false if this stage fails or
                                // never runs.
                                newRelicReadyToTrackPublisher.value = true
                                // Configuration completion is reported only after the second
                                // stage. The call is skipped when the publisher has no telemetry
                                // listener.
                                telemetryEventPublisher.telemetryListener?.setConfigurationCompleted("NewRelic")
                            }.onError { e: Throwable ->
                                reportAnalyticsError(jasperPlayerError, e)
                                // A second-stage failure cannot reject the listener promise, which
                                // was already resolved below. The listener remains, with the ready
                                // flag left at false, and completion is reported with the error.
                                telemetryEventPublisher.telemetryListener?.setConfigurationCompleted("NewRelic", e)
                            }
                        }

                        // Resolved right after the first stage, without waiting for the native
                        // player. The listener gets the same non-null filtered native player
                        // stream as the second stage.
                        Promise.resolve(
                            NewRelicAnalyticsTelemetryListener(
                                telemetryEventPublisher = telemetryEventPublisher,
                                platformAnalyticsProvider = newRelicAnalyticsProvider,
                                platformInformation = platformInformation,
                                analyticsPlayerTracksProvider = playerTracksProvider,
                                platformVersion = versionName,
                                brand = brand,
                                manifestType = dependencyProvider.manifestType,
                                applicationState = applicationStatePublisher,
                                connectivity = dependencyProvider.connectivityUseCase.connectivity,
                                playerError = jasperPlayerError,
                                manifestWebVTTValidationState = manifestWebVTTValidationState,
                                accountId = dependencyProvider.accountId,
                                deviceId = dependencyProvider.deviceId,
                                subscriptions = dependencyProvider.subscriptions,
                                newRelicTrackersConfigured = newRelicReadyToTrackPublisher,
                                isCasting = isCasting,
                                nativePlayer = nativePlayer.filterNotNull { it },
                                errorConfigurationMapperUseCase = dependencyProvider.errorConfigurationMapperUseCase,
                                getPlayerStateBeforeBackground = getPlayerStateBeforeBackground,
                                playerStallState = dependencyProvider.playbackStallRecoveryMonitor.playerStallState,
                                isPictureInPictureActive = playerProperties.isPictureInPictureActive,
                                supportedHDRFormat = playerProperties.supportedHDRFormat,
                                supportsUHD = platformInformation.isUHDAvailable)
                        )
                    }.onErrorReturn { e ->
                        reportAnalyticsError(jasperPlayerError, e)
                        // As in the other branches, the original error is reported but not carried
                        // in the rejection.
                        Promise.reject(Throwable())
                    }
                }
            } ?: Promise.reject(Throwable())

        // The arguments are positional, in the order braze, comscore, welredor, mParticle,
        // newRelic. Reordering them here or in AnalyticsUseCaseImpl would hand a promise to the
        // wrong integration without a compile error, since all five share a Promise type.
        return AnalyticsUseCaseImpl(
            brazeConfiguration,
            comscoreConfiguration,
            welredorConfiguration,
            mParticleConfiguration,
            newRelicConfiguration
        )
    }

    /**
     * Only UnsupportedAnalyticsVersion becomes a visible player error. Every other configure
     * failure stops here and shows up only as that integration's rejected promise.
     */
    private fun reportAnalyticsError(
        jasperPlayerError: BehaviorSubject<JasperPlayerError>,
        analyticsError: Throwable,
    ) {
        if (analyticsError is UnsupportedAnalyticsVersion) {
            // Published as a non-retriable error that names the rejected analytics integration,
            // taken from the exception's analytic field. Because this sets the value of a subject
            // shared by all five branches, a later failing integration replaces the error set by
            // an earlier one.
            jasperPlayerError.value = JasperPlayerError(
                type = JasperPlayerErrorType.UNSUPPORTED_ANALYTICS_VERSION,
                canBeRetried = JasperPlayerError.CanBeRetried.DISABLED,
                analyticsVersion = analyticsError.analytic,
            )
        }
    }
}
