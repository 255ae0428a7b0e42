/*
 * Serves translations for whichever UI language was last emitted. At construction it loads one
 * DefaultI18N per language from bundled JSON, merging in caller overrides. It also subscribes to
 * the language stream to keep an atomic current language. Synchronous get and t calls delegate to
 * the instance for that language, while i18N maps each emitted language to its instance.
 */
package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.kword.KWordSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

internal class JasperDynamicI18NImpl(
    language: Publisher<JasperUILanguage>,
    translationFileLoader: TranslationFileLoader,
    private val overrides: Map<JasperUILanguage, Map<String, String>>,
    private val cancellableManager: CancellableManager,
) : JasperDynamicI18N {

    /**
     * Read on every lookup and replaced on each emission. EN is used until the stream emits.
     */
    private val currentLanguage = atomic(JasperUILanguage.EN)

    /**
     * Kotlin runs initializers in declaration order, so this runs before i18nByLanguage and
     * i18nPublisher exist. It touches only currentLanguage, which is declared above.
     */
    init {
        subscribeLanguage(language, currentLanguage)
    }

    /**
     * Every language is loaded eagerly, so a missing translation file makes construction throw.
     */
    private val i18nByLanguage = JasperUILanguage.entries.associateWith { loadI18n(it, translationFileLoader) }
    private val i18nPublisher = language.map { i18nFor(it) }.shared()

    private fun loadI18n(language: JasperUILanguage, translationFileLoader: TranslationFileLoader): DefaultI18N {
        return DefaultI18N().also { i18n ->
            val fileName = "translation-jasper.${language.code}.json"
            // For example, a language whose code is fr reads translation-jasper.fr.json.
            val fileJson = translationFileLoader.loadTranslationFile(fileName)
                ?: throw RuntimeException("Unable to parse JSON at $fileName")
            val data = Json.decodeFromString<Map<String, String>>(fileJson)
            i18n.changeLocaleStrings(data.mergeOverrides(language))
        }
    }

    /**
     * Strings are fixed at construction from files and overrides, so both mutation entry points
     * throw.
     */
    override fun changeLocaleStrings(source: KWordSource) {
        throw IllegalStateException("Not supported")
    }

    override fun changeLocaleStrings(strings: Map<String, String>) {
        throw IllegalStateException("Not supported")
    }

    override fun get(key: KWordKey): String {
        return currentI18N().get(key)
    }

    override val i18N: Publisher<I18N> = i18nPublisher

    override fun t(key: KWordKey): String {
        return currentI18N().t(key)
    }

    override fun t(key: KWordKey, vararg arguments: Pair<String, String>): String {
        return currentI18N().t(key, *arguments)
    }

    override fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): String {
        return currentI18N().t(key, count, *arguments)
    }

    private fun currentI18N(): I18N {
        return i18nFor(currentLanguage.value)
    }

    private fun i18nFor(language: JasperUILanguage): I18N {
        return i18nByLanguage.getValue(language)
    }

    private fun subscribeLanguage(language: Publisher<JasperUILanguage>, atomicLanguage: AtomicRef<JasperUILanguage>) {
        language.subscribe(cancellableManager) {
            setLanguage(atomicLanguage, it)
        }
    }

    private fun setLanguage(atomicLanguage: AtomicRef<JasperUILanguage>, language: JasperUILanguage) {
        atomicLanguage.compareAndSet(atomicLanguage.value, language)
    }

    private fun Map<String, String>.mergeOverrides(language: JasperUILanguage): Map<String, String> {
        // Override values replace file values for the same key. The copy leaves the decoded map
        // unchanged, and a language with no overrides keeps the decoded map.
        val languageOverrides = overrides[language] ?: return this
        return HashMap(this).apply { putAll(languageOverrides) }
    }

}
