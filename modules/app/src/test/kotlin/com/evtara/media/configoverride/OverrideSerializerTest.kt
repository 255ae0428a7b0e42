package com.evtara.media.configoverride

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.news.configuration.ArticleConfigurationOverrideSerializer
import com.evtara.media.news.configuration.ChromecastConfigurationOverrideSerializer
import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.configuration.SectionsFeedConfigurationOverrideSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** Config overrides: the platform's block wins over the top-level value; a map set to null takes its default. */
class OverrideSerializerTest {
    private val config = """{"applicationId":"base","ios":{"applicationId":"ios-app"},"android":{"applicationId":"android-app"}}"""

    private fun applicationId(platform: ConfigOverridePlatform) =
        Json.decodeFromString(ChromecastConfigurationOverrideSerializer(platform, ConfigOverrideFormFactor.PHONE), config).applicationId

    @Test
    fun eachPlatformTakesItsOwnOverrideBlock() {
        assertEquals("ios-app", applicationId(ConfigOverridePlatform.IOS))
        assertEquals("android-app", applicationId(ConfigOverridePlatform.ANDROID))
    }

    @Test
    fun aMapSetToNullTakesItsDefault() {
        val article = Json.decodeFromString(
            ArticleConfigurationOverrideSerializer(ConfigOverridePlatform.ANDROID, ConfigOverrideFormFactor.PHONE),
            """{"patternToDeepLink":null}""",
        )
        assertEquals(emptyMap<String, String>(), article.patternToDeepLink)
    }

    @Test
    fun aSectionsTopBarImageTakesItsLowerCaseAlignment() {
        val sections = Json.decodeFromString(
            SectionsFeedConfigurationOverrideSerializer(ConfigOverridePlatform.ANDROID, ConfigOverrideFormFactor.PHONE),
            """{"sectionId":"news","topAppBarImage":{"alignment":"center"}}""",
        )
        assertEquals(ItemAlignment.CENTER, sections.topAppBarImage.alignment)
    }
}
