/*
 * Defines stream operators built from small pair helpers, which are passed to filter and map as
 * function references. distinctDate passes an Instant only when its whole-second value changes.
 * throttle wraps ThrottleProcessor, and updateOnlyIf and updateOnlyIfAll gate values on boolean
 * predicate streams.
 */
package ca.zenvazo.jasper.extension

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration
import kotlin.time.Instant
import org.reactivestreams.Publisher

internal fun isDateChanged(pair: Pair<Instant?, Instant>): Boolean {
    val (firstDate, secondDate) = pair
    // Compares whole-second string forms, so 10:00:00.2 followed by 10:00:00.9 counts as
    // unchanged. A null previous value counts as changed.
    return if (firstDate != null) firstDate.stripNanosecond().toString() != secondDate.stripNanosecond()
        .toString() else true
}

/**
 * A null entry counts as false, and an empty list gives true.
 */
internal fun allTrue(booleans: List<Boolean?>) = booleans.all { it == true }

internal fun getSecondDate(pair: Pair<*, Instant>) = pair.second

internal fun <T> getFirstValue(pair: Pair<T, *>) = pair.first

internal fun isPredicateTrue(pair: Pair<*, Boolean>) = pair.second

/**
 * withPreviousValue pairs the prior item with the current one. distinctUntilChanged then drops
 * exact repeats that survive the filter.
 */
internal fun Publisher<Instant>.distinctDate(): Publisher<Instant> {
    return this
        .withPreviousValue()
        .filter(::isDateChanged)
        .map(::getSecondDate)
        .distinctUntilChanged()
}

fun <T> Publisher<T>.throttle(
    timeout: Duration,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
): Publisher<T> =
    ThrottleProcessor(
        parentPublisher = this,
        timeout = timeout,
        timerFactory = timerFactory
    )

/**
 * A value passes only in combined pairs whose predicate is true, and nothing is emitted while the
 * predicate is false.
 */
fun <T> Publisher<T>.updateOnlyIf(predicatePublisher: Publisher<Boolean>): Publisher<T> {
    return this
        .safeCombine(predicatePublisher)
        .filter(::isPredicateTrue)
        .map(::getFirstValue)
}

fun <T> Publisher<T>.updateOnlyIfAll(vararg predicatePublishers: Publisher<Boolean>): Publisher<T> {
    // The predicates are combined into one list stream and reduced with allTrue, so every
    // predicate must be true.
    return this.updateOnlyIf(predicatePublishers.toList().combine().map(::allTrue))
}
