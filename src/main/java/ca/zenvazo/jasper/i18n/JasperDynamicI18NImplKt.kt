/*
 * Extensions that turn a stream of I18N instances into a stream of strings by applying get or t to
 * each emitted instance. The text is recomputed whenever a new instance arrives, for example from
 * JasperDynamicI18N.i18N on a language change. The JvmName fixes the name of the Java facade
 * class.
 */
@file:JvmName("JasperDynamicI18NImplKt")

package ca.zenvazo.jasper.i18n

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

internal fun Publisher<I18N>.get(key: KWordKey): Publisher<String> {
    return map { n -> getString(key, n ) }
}

internal fun Publisher<I18N>.t(key: KWordKey): Publisher<String> {
    return this.map { n -> translateKey(key, n) }
}

private fun translateKey(key: KWordKey, n: I18N) = n.t(key)

internal fun Publisher<I18N>.t(key: KWordKey, vararg arguments: Pair<String, String>): Publisher<String> {
    return map { n -> translateKeyWithArguments(key, arguments, n) }
}

private fun translateKeyWithArguments(key: KWordKey, arguments: Array<out Pair<String, String>>, n: I18N) =
    n.t(key, *arguments)

/**
 * The count and arguments are captured once and reused for every emitted instance.
 */
internal fun Publisher<I18N>.t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): Publisher<String> {
    return map { n -> translateKeyWithCount(key, count, arguments, n)}
}

private fun getString(key: KWordKey, n: I18N) = n.get(key)

private fun translateKeyWithCount(
    key: KWordKey,
    count: Int,
    arguments: Array<out Pair<String, String>>,
    n: I18N
) =
    n.t(key, count, *arguments)
