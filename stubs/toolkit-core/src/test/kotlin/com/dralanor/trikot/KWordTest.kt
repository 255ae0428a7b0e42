package com.dralanor.trikot

import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.kword.KwordLoader
import org.junit.Assert.assertEquals
import org.junit.Test

class KWordTest {
    private class Key(override val translationKey: String) : KWordKey

    private val i18n = DefaultI18N().also { KwordLoader.setCurrentLanguageCodes(it, listOf("/translations/test"), arrayOf("en", "fr")) }

    @Test
    fun laterLanguageCodesOverrideAndMissingKeysShowThemselves() {
        assertEquals("Bonjour {{name}}", i18n[Key("greeting")])
        assertEquals("Close", i18n[Key("menu.close")])
        assertEquals("unknown", i18n[Key("unknown")])
    }

    @Test
    fun substitutesValuesAndPicksPluralForms() {
        assertEquals("Bonjour Ana", i18n.t(Key("greeting"), "name" to "Ana"))
        assertEquals("No items", i18n.t(Key("items"), 0))
        assertEquals("1 item", i18n.t(Key("items"), 1))
        assertEquals("3 items", i18n.t(Key("items"), 3))
    }
}
