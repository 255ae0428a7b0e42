/*
 * Tracks when the current manifest URL was issued and refreshes it before it expires. The first
 * time playback reaches PLAYING, fetchManifestUrl reads the session's manifest URL. It decodes the
 * creation time from the URL's pnkh query parameter into manifestCreatedAt and schedules one timer
 * for the remaining lifetime. When that timer fires, refreshManifest asks the session for a new
 * URL, passes the new pnkh to the callback and schedules the next timer. Returning from background
 * to foreground recomputes the delay and restarts the timer, while isErrorFromExpiredManifest
 * reads the same shared lifetime state to classify player errors.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerManifestExpirationConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.refreshDelayInMinutesOrDefault
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.Base64Coder
import ca.zenvazo.jasper.utils.TimeProvider
import ca.zenvazo.jasper.utils.TimeProviderImpl

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import io.ktor.http.Url

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

internal class RefreshManifestMonitor(
    private val firstStateOccurrenceMonitor: FirstStateOccurrenceMonitor,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val onManifestUrlPnkhParametersUpdated: (String) -> Unit,
    manifestExpirationConfiguration: JasperBrandPlayerManifestExpirationConfiguration?,
    private val applicationState: Publisher<ApplicationState>,
    private val platformInformation: JasperPlatformInformation,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val timeProvider: TimeProvider = TimeProviderImpl()
) {
    companion object

    /**
     * Stays null until a pnkh timestamp parses, and becomes null again if a later pnkh fails to
     * parse; null means no timer is scheduled and nothing is treated as expired.
     */
    private var manifestCreatedAt: Instant? = null
    private val manifestExpirationEnabled = manifestExpirationConfiguration.isEnabled()
    private val refreshDelayInMinutes: Int = manifestExpirationConfiguration.refreshDelayInMinutesOrDefault
    /**
     * Empty when there is no configuration, so isErrorFromExpiredManifest can only return false
     * then.
     */
    private val expiredManifestErrorCodes: Array<Int?> = manifestExpirationConfiguration?.expiredManifestErrorCodes ?: emptyArray()

    /**
     * All reads and writes of the timer go through this atomic reference via the property below.
     */
    private val refreshTimerRef = atomic<Timer?>(null)
    private var refreshTimer: Timer?
        get() = refreshTimerRef.value
        set(value) {
            refreshTimerRef.value = value
        }

    fun isErrorFromExpiredManifest(error: JasperPlayerError): Boolean {
        // The result is true only when all three hold: the lifetime is known and has run out, the
        // platform is initialized, and the error's platform code is listed in the configured
        // codes.
        return isManifestExpired() &&
            platformInformation.platform.takeUnless { it == JasperPlatform.UNINITIALIZED }?.let {
                expiredManifestErrorCodes.contains(element = error.platformCode)
            } == true
    }

    /**
     * Returns null without a creation time; otherwise creation plus the delay minus now, floored
     * at zero. Example with a 30-minute delay: created at 1000 s and now 2000 s gives 2800 − 2000
     * = 800 s; with now 3000 s the result is ZERO.
     */
    private fun getRemainingManifestLifetime(): Duration? {
        val createdAt = manifestCreatedAt ?: return null
        val expirationTime = createdAt + refreshDelayInMinutes.minutes
        val now = timeProvider.now()
        val remaining = expirationTime - now
        return if (remaining.isPositive()) remaining else Duration.ZERO
    }

    private fun fetchManifestUrl(cancellableManager: CancellableManager): Promise<String> {
        return Promise.from(
            currentPlaybackSession.sessionInfo().filterIsData().map { it.value.manifestMetadata.manifestUrl },
            cancellableManager
        )
            .onSuccess { manifestUrl ->
                val pnkh = extractPnkhParameter(manifestUrl)
                // A missing or undecodable pnkh both leave the creation time null, and the else
                // branch below then skips the timer.
                manifestCreatedAt = pnkh?.let { parsePnkhTimestamp(it) }

                JasperLogger.getInstance().d(
                    "RefreshManifestMonitor",
                    "Initial manifest creation timestamp: $manifestCreatedAt"
                )

                val delay = getRemainingManifestLifetime()
                if (delay != null) {
                    // If the lifetime is already ZERO, scheduleRefresh returns without creating a
                    // timer.
                    scheduleRefresh(cancellableManager, delay)
                } else {
                    JasperLogger.getInstance().d(
                        "RefreshManifestMonitor",
                        "No pnkh token found, skipping manifest refresh timer"
                    )
                }
            }
    }

    private fun extractPnkhParameter(manifestUrl: String): String? {
        // A URL that fails to parse yields null instead of throwing, just like a URL with no pnkh
        // parameter.
        return runCatching {
            Url(manifestUrl)
        }.getOrNull()?.parameters?.get("pnkh")
    }

    // The decoded pnkh token starts with the creation time in epoch seconds, followed by "_"
    private fun parsePnkhTimestamp(pnkhValue: String): Instant? {
        // Any failure, such as invalid Base64 or a non-numeric prefix, yields null. If there is no
        // "_", the whole decoded text is parsed as the number.
        return runCatching {
            val decoded = Base64Coder.decode(pnkhValue)
            val timestampSeconds = decoded.substringBefore("_").toLong()
            Instant.fromEpochSeconds(timestampSeconds)
        }.getOrNull()
    }

    private fun restartRefreshTimer(cancellableManager: CancellableManager) {
        val delay = getRemainingManifestLifetime()
        // Cancelling first keeps at most one timer alive, even when no new timer is scheduled.
        refreshTimer?.cancel()
        refreshTimer = null

        when (delay) {
            null -> JasperLogger.getInstance().d(
                "RefreshManifestMonitor",
                "No pnkh token, skipping timer restart"
            )

            // No refresh is started here, and the timer stays cleared, so isManifestExpired
            // reports true until a new pnkh arrives.
            Duration.ZERO -> JasperLogger.getInstance().d(
                "RefreshManifestMonitor",
                "Manifest needs immediate refresh"
            )

            else -> {
                JasperLogger.getInstance().d(
                    "RefreshManifestMonitor",
                    "Restarting timer with delay: $delay"
                )
                scheduleRefresh(cancellableManager, delay)
            }
        }
    }

    fun observeManifestExpiration(
        cancellableManagerProvider: CancellableManagerProvider,
        isOfflinePlaybackRequest: Boolean
    ) {
        // Offline requests and disabled configurations take the else branch and start no
        // observation.
        if (manifestExpirationEnabled && !isOfflinePlaybackRequest) {
            firstStateOccurrenceMonitor.monitorFirstOccurrenceOfState(
                JasperPlayerState.PLAYING,
                cancellableManagerProvider
            ) { cancellableManager ->
                fetchManifestUrl(cancellableManager)
                    .onSuccess {
                        // The foreground listener starts only after the first URL fetch succeeds,
                        // so a restart always has a creation time to work from.
                        observeApplicationState(cancellableManager)
                    }
            }
        } else {
            cancellableManagerProvider.cancelPreviousAndCreate()
        }
    }

    /**
     * A null lifetime (no creation time) counts as not expired.
     */
    private fun isManifestExpired() = getRemainingManifestLifetime()?.isZero() == true

    private fun observeApplicationState(cancellableManager: CancellableManager) {
        applicationState
            .withPreviousValue()
            .subscribe(cancellableManager) { (previous, current) ->
                if (previous == ApplicationState.BACKGROUND && current == ApplicationState.FOREGROUND) {
                    // Only a BACKGROUND to FOREGROUND transition restarts the timer, with the
                    // delay recomputed from the current time.
                    restartRefreshTimer(cancellableManager)
                }
            }
    }

    private fun scheduleRefresh(cancellableManager: CancellableManager, delay: Duration) {
        // Zero or negative delays schedule nothing.
        if (!delay.isPositive()) return

        refreshTimer?.cancel()
        refreshTimer = timerFactory.single(delay) {
            refreshManifest(cancellableManager)
        }

        // Registers cleanup so cancelling the manager also stops and clears the pending timer.
        cancellableManager.add {
            refreshTimer?.cancel()
            refreshTimer = null
        }
    }

    private fun refreshManifest(cancellableManager: CancellableManager) {
        Promise.from(currentPlaybackSession, cancellableManager)
            .onSuccessReturn { it.refreshManifestUrl() }
            .onSuccess { sessionInfo ->
                val pnkh = extractPnkhParameter(sessionInfo.manifestUrl) ?: return@onSuccess
                manifestCreatedAt = parsePnkhTimestamp(pnkh)

                JasperLogger.getInstance().d(
                    "RefreshManifestMonitor",
                    "onManifestUrlPNKHParametersUpdated: $pnkh"
                )

                // The callback receives the raw pnkh value, not the decoded timestamp.
                onManifestUrlPnkhParametersUpdated(pnkh)

                // A null lifetime, meaning the new pnkh could not be parsed, stops rescheduling.
                getRemainingManifestLifetime()?.let { delay ->
                    scheduleRefresh(cancellableManager, delay)
                }
            }
    }
}
