package ca.zenvazo.jasper.authentication

import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.utils.JasperImmutableBehaviorSubject
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.timeout
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

/**
 * Reactive access token observable that emits a single resolved token
 * when the auth token data state is available.
 *
 * If the state is pending, it waits up to [timeout] for it to resolve.
 * On timeout or error, it falls back to the last known token.
 */
internal fun JasperImmutableBehaviorSubject<DataState<JasperAuthToken, Throwable>>.awaitAccessToken(
    timeout: Duration = 10.seconds
): Promise<JasperOptional<String>> {
    // switchMap drops the previous timer whenever a new state arrives, so a pending state resolved
    // within the timeout yields that data. The promise takes the first emitted state.
    return Promise.from(switchMap { state -> state.timeoutIfPending(timeout) })
        .onSuccessReturn { state ->
            val accessToken = (state.value as? JasperAuthToken.Value)?.accessToken
            Promise.resolve(JasperOptional(accessToken))
        }
        .onErrorReturn {
            // On timeout, falls back to whatever token the subject holds at that moment.
            val accessToken = this.value?.value?.accessToken
            Promise.resolve(JasperOptional(accessToken))
        }
}

/**
 * If pending, fails after [timeout] to unblock the pipeline.
 * If ready, passes through immediately.
 */
private fun DataState<JasperAuthToken, Throwable>.timeoutIfPending(
    timeout: Duration
): Publisher<out DataState<JasperAuthToken, Throwable>> {
    return if (this is DataState.Pending) {
        // Emits nothing and fails once the timeout elapses.
        Publishers.never<DataState<JasperAuthToken, Throwable>>().timeout(timeout)
    } else {
        just(this)
    }
}

/**
 * NotSet both when there is no state and when the state carries no token.
 */
internal fun JasperImmutableBehaviorSubject<DataState<JasperAuthToken, Throwable>>.currentValue():
    JasperAuthToken = value?.value ?: JasperAuthToken.NotSet
