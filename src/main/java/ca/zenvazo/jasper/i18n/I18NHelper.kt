/*
 * Reads a bundled file from the translations-jasper resources as UTF-8 text, or returns null when
 * it is absent.
 */
package ca.zenvazo.jasper.i18n

import com.dralanor.trikot.kword.KWord
import kotlin.io.readBytes

internal object I18NHelper : TranslationFileLoader {

    override fun loadTranslationFile(path: String): String? {
        return KWord::class.java.getResource("/translations-jasper/$path")?.readBytes()?.toString(Charsets.UTF_8)
    }
}
