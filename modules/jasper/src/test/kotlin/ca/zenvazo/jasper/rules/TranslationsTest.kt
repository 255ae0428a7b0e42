package ca.zenvazo.jasper.rules

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperUILanguage
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The player's translation tables hold every key the code declares, in English and French. */
class TranslationsTest {
    private fun table(language: JasperUILanguage): Map<String, String> {
        val text = javaClass.getResource("/translations-jasper/translation-jasper.${language.code}.json")!!.readText()
        return Json.decodeFromString(text)
    }

    private val declaredKeys: List<String> = JasperKWordTranslation.Companion::class.java.declaredMethods
        .filter { it.parameterCount == 0 && it.returnType == JasperKWordTranslation::class.java }
        .map { (it.invoke(JasperKWordTranslation.Companion) as JasperKWordTranslation).translationKey }

    @Test
    fun everyDeclaredKeyHasAnEnglishAndAFrenchText() {
        val english = table(JasperUILanguage.EN)
        val french = table(JasperUILanguage.FR)

        assertTrue(declaredKeys.size > 100)
        assertEquals(emptyList<String>(), declaredKeys.filter { english[it].isNullOrBlank() })
        assertEquals(emptyList<String>(), declaredKeys.filter { french[it].isNullOrBlank() })
        // A key built from its string reads the same entry as the constant.
        assertEquals(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN, JasperKWordTranslation.valueOf("tooltip_watch_again"))
    }
}
