/*
 * Starts casting streaming content to a cast receiver and tracks whether this player's cast
 * session is live. The constructor combines the remote connection state with the active player id
 * into a boolean session stream. It starts log and data-privacy monitoring on that stream.
 * startCasting waits for the configuration and UI language, builds a cast request with the current
 * auth token, then sends it on the UI queue. All subscriptions share one CancellableManager, which
 * destroy cancels.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.monitor.CastLogMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

@JasperInternalAPI
open class JasperKoreCastPlayer
    internal constructor(
        private val currentConfiguration: Publisher<JasperConfigurationProvider>,
        private val castRemoteUseCase: JasperCastRemoteUseCase,
        private val castRequestUseCase: CastRequestUseCase,
        private val authTokenHandler: AuthTokenHandler,
        private val uiLanguage: Publisher<JasperUILanguage>,
        private val uiQueue: TrikotDispatchQueue
    ) {
        // Read each time the session stream maps a value, so a later change affects only later
        // emissions. While null, any active player counts as connected.
        var playerId: String? = null

        private val cancellableManager = CancellableManager()
        private val castSessionState: Publisher<Boolean>

        constructor() : this(
            currentConfiguration = JasperBootstrap.castConfigurationUseCase.configuration,
            castRemoteUseCase = JasperBootstrap.castRemoteUseCase,
            castRequestUseCase = JasperBootstrap.castRequestUseCase,
            authTokenHandler = JasperBootstrap.authTokenHandler,
            uiLanguage = JasperBootstrap.uiLanguage,
            uiQueue = UIThreadDispatchQueue()
        )

        init {
            // A new value is emitted whenever either the connection state or the active player id
            // changes.
            castSessionState =
                castRemoteUseCase.castConnectionState
                    .safeCombine(castRemoteUseCase.activePlayerId)
                    .map { isConnectedToPlayer(playerId, it) }
            // Monitoring is bound to cancellableManager, so it stops only when destroy is called.
            CastLogMonitor(castRemoteUseCase).startMonitoring(castSessionState, cancellableManager)
            castRemoteUseCase.monitorDataPrivacy(castSessionState, cancellableManager)
        }

        // After this call, the monitors stop, and promises created from the same manager are
        // cancelled too.
        fun destroy() {
            cancellableManager.cancel()
        }

        fun startCasting(
            playbackRequest: JasperPlaybackRequest.Streaming,
            isLive: Boolean
        ): Promise<Unit> {
            JasperLogger.instance.d(
                "CAST",
                "Start building cast request of content: ${playbackRequest.contentId}"
            )
            // Promise.from is bound to cancellableManager, so destroy cancels a request that has
            // not yet resolved. Once both values are available, the request continues into
            // castContentPromise.
            return Promise
                .from(
                    currentConfiguration.safeCombine(uiLanguage),
                    cancellableManager
                ).onSuccessReturn { castContentPromise(playbackRequest, isLive, it) }
        }

        private fun castContentPromise(
            playbackRequest: JasperPlaybackRequest.Streaming,
            isLive: Boolean,
            configurationUILanguagePair: Pair<JasperConfigurationProvider, JasperUILanguage>
        ): Promise<Unit> {
            val (configuration, language) = configurationUILanguagePair
            // A null request from buildCastRequest rejects the promise with IllegalStateException,
            // and nothing is sent. The auth token is read synchronously as its value at this
            // moment.
            return Promise.create { success, error ->
                val castRequest =
                    castRequestUseCase.buildCastRequest(
                        playbackRequest = playbackRequest,
                        configuration = configuration,
                        isLive = isLive,
                        destinationCode = configuration.backendConfiguration.destinationCode,
                        uiLanguage = language,
                        authToken = authTokenHandler.authTokenDataState.currentValue()
                    ) ?: return@create error(IllegalStateException("Unable to build cast request"))
                JasperLogger.instance.d("CAST", "Start casting content: ${playbackRequest.contentId}")
                // Only the cast call is moved onto the UI queue. The outer promise settles when
                // castContent succeeds or fails.
                uiQueue.dispatch {
                    castRemoteUseCase
                        .castContent(castRequest)
                        .onSuccess(success)
                        .onError(error)
                }
            }
        }

        private fun isConnectedToPlayer(
            registeredPlayerId: String?,
            connectedPlayer: Pair<JasperCastState, JasperOptional<String>>
        ): Boolean {
            val (state, activeId) = connectedPlayer
            // For example, CONNECTING with a registered id "a" and active id "a" gives true. The
            // same state with active id "b" gives false. Any other state gives false whatever the
            // ids.
            return if (state in listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING)) {
                registeredPlayerId == null || activeId.value == registeredPlayerId
            } else {
                false
            }
        }
    }
