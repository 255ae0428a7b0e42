/*
 * Retries publishers after transient HTTP failures, waiting between attempts. retryWhen routes
 * each error through nextBackoffPublisher. Only an HttpResponseException with a retryable status
 * waits for a timer of the policy's next backoff before resubscribing. A Stop backoff or any other
 * error re-emits the error and ends the stream. Each error calls nextBackoff on the same policy
 * object. Retries can be switched on with fixed values or with publishers combined at run time.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.retryWhen
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.backoff.Backoff
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * 408 is request timeout. The rest are server errors, 500 and 502 to 504, which leaves out 501 and
 * all 4xx except 408.
 */
private fun isRetryableStatusCode(statusCode: Int): Boolean {
    return statusCode in listOf(408, 500, 502, 503, 504)
}

private fun nextBackoffPublisher(backoffPolicy: BackoffPolicy, timerFactory: TimerFactory, error: Throwable): Publisher<*> {
    if (error is HttpResponseException) {
        if (isRetryableStatusCode(error.httpResponse.statusCode)) {
            // Stop means the policy allows no further attempts, so the original error is returned.
            // Next carries the wait duration.
            val backoffTimer = when(val backoffDuration = backoffPolicy.nextBackoff()) {
                is Backoff.Stop -> return Publishers.error<Any>(error)
                is Backoff.Next -> backoffDuration
            }

            // The timer's emission is the signal for retryWhen to resubscribe.
            return Publishers.timer(backoffTimer.duration, timerFactory)
        } else {
            return Publishers.error<Any>(error)
        }
    } else {
        return Publishers.error<Any>(error)
    }
}

private fun backoffForError(backoffPolicy: BackoffPolicy, timerFactory: TimerFactory, error: Throwable): Publisher<*> {
    return nextBackoffPublisher(backoffPolicy, timerFactory, error)
}

private fun backoffOnErrors(backoffPolicy: BackoffPolicy, timerFactory: TimerFactory, errorPublisher: Publisher<Throwable>): Publisher<*> {
    // A newer error replaces any timer still pending for an earlier one.
    return errorPublisher.switchMap { backoffForError(backoffPolicy, timerFactory, it) }
}

private fun <T> Publisher<T>.retryWithBackoff(backoffPolicy: BackoffPolicy, timerFactory: TimerFactory): Publisher<T> {
    return this.retryWhen { backoffOnErrors(backoffPolicy, timerFactory, it) }
}

/**
 * The pair comes from safeCombine: the enabled flag first, then the policy.
 */
private fun <T> applyBackoffIfEnabled(publisher: Publisher<T>, timerFactory: TimerFactory, pair: Pair<Boolean, BackoffPolicy>): Publisher<T> {
    val (enabled, backoffPolicy) = pair
    return if (enabled) {
        publisher.retryWithBackoff(backoffPolicy, timerFactory)
    } else {
        publisher
    }
}

/**
 * The flag is read once, when the chain is built.
 */
internal fun <T> Publisher<T>.applyHttpRetryBackoff(enabled: Boolean, backoffPolicy: BackoffPolicy, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> {
    return if (enabled) {
        this.retryWithBackoff(backoffPolicy, timerFactory)
    } else {
        this
    }
}

/**
 * Whenever either input emits, switchMap cancels the current subscription and rebuilds the wrapped
 * source, so a change of flag or policy restarts the request.
 */
internal fun <T> Publisher<T>.applyHttpRetryBackoff(enabled: Publisher<Boolean>, backoffPolicy: Publisher<BackoffPolicy>, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> {
    return enabled.safeCombine(backoffPolicy).switchMap { applyBackoffIfEnabled(this, timerFactory, it) }
}
