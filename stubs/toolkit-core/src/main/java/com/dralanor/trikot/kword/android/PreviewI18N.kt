// Stand-in for the toolkit's design-preview translations: written from its callers in this project.
package com.dralanor.trikot.kword.android

import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.KwordLoader
import java.io.File

/** Translations read from the file at [path]; with no such file, every key gives itself. */
class PreviewI18N(path: String) : DefaultI18N() {
    init {
        File(path).takeIf { it.isFile }?.let { changeLocaleStrings(KwordLoader.parseTranslations(it.readText())) }
    }
}
