/*
 * Reads translation file text by path. The caller here treats null as a load failure.
 */
package ca.zenvazo.jasper.i18n

internal interface TranslationFileLoader {

    fun loadTranslationFile(path: String): String?
}
