/*
 * Extension functions turn a stream of media durations into a stream of just one of its three
 * fields, mapping each emitted item on its own. The optional variants keep absence: when the
 * incoming optional holds no duration, they emit an empty optional.
 */
@file:JvmName("JasperMediaDurationKt")

package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.map
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * @suppress
 */
fun Publisher<JasperMediaDuration>.total(): Publisher<Duration> = map(JasperMediaDuration::total)

fun Publisher<JasperMediaDuration>.actual(): Publisher<Duration> = map(JasperMediaDuration::actual)

fun Publisher<JasperMediaDuration>.content(): Publisher<Duration> = map(JasperMediaDuration::content)

/**
 * A present duration is wrapped as its total, and an absent one becomes JasperOptional(null)
 * instead of being dropped, so downstream still receives one item for each upstream item.
 */
fun Publisher<JasperOptional<JasperMediaDuration>>.optionalTotal(): Publisher<JasperOptional<Duration?>> =
    map { durationOptional ->
        durationOptional.value?.let {
            JasperOptional(
                it.total
            )
        } ?: JasperOptional(null)
    }

fun Publisher<JasperOptional<JasperMediaDuration>>.optionalActual(): Publisher<JasperOptional<Duration?>> =
    map { durationOptional ->
        durationOptional.value?.let {
            JasperOptional(
                it.actual
            )
        } ?: JasperOptional(null)
    }

fun Publisher<JasperOptional<JasperMediaDuration>>.optionalContent(): Publisher<JasperOptional<Duration?>> =
    map { durationOptional ->
        durationOptional.value?.let {
            JasperOptional(
                it.content
            )
        } ?: JasperOptional(null)
    }
