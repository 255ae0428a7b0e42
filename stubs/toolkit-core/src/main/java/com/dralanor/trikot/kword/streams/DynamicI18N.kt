// Stand-in for the toolkit's language-switching translations: written from its callers in this project.
package com.dralanor.trikot.kword.streams

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.kword.KWordSource
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import org.reactivestreams.Publisher

/** Translations whose language can change: [i18N] emits the table in use. */
interface DynamicI18N : I18N {
    val i18N: Publisher<I18N>

    /** The table in use now. */
    val currentI18N: I18N

    /** The code of the language in use. */
    val language: BehaviorSubject<String>
}

/** One table per language code; lookups go to the current language's table: [defaultLanguageCode]'s. */
class MultiLanguageI18N(
    private val defaultLanguageCode: String,
    private val languages: Map<String, I18N>
) : DynamicI18N {
    private val current = BehaviorSubjectImpl(languages.getValue(defaultLanguageCode))

    override val currentI18N: I18N get() = current.value!!

    override val language: BehaviorSubject<String> = BehaviorSubjectImpl(defaultLanguageCode)

    override val i18N: Publisher<I18N> get() = current

    override fun get(key: KWordKey): String = currentI18N[key]
    override fun t(key: KWordKey): String = currentI18N.t(key)
    override fun t(key: KWordKey, vararg interpolations: Pair<String, String>): String = currentI18N.t(key, *interpolations)
    override fun t(key: KWordKey, count: Int, vararg interpolations: Pair<String, String>): String =
        currentI18N.t(key, count, *interpolations)

    override fun changeLocaleStrings(source: KWordSource) = currentI18N.changeLocaleStrings(source)
    override fun changeLocaleStrings(strings: Map<String, String>) = currentI18N.changeLocaleStrings(strings)
}
