package ca.zenvazo.jasper.rules

import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPerformanceRestrictionsBitrate
import ca.zenvazo.jasper.api.config.models.JasperBrandPerformanceRestrictionsGroup
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPerformanceRestrictionsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.getBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.mergeWith
import com.dralanor.trikot.http.HttpConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The brand configuration: what the configuration service sends, and how overrides merge into it. */
class BrandConfigurationMergeTest {

    @Test
    fun theServedConfigurationPointsTheContentApiAtItsBaseUrl() {
        // The shape the replacement server serves for jasperConfig.json.
        val json = """{"api":{"capi":{"baseUrl":"http://localhost:8765/capi","usePlaybackEndpoint":false}},"other":1}"""
        val configuration = HttpConfiguration.json.decodeFromString(JasperBrandConfiguration.serializer(), json)

        assertEquals("http://localhost:8765/capi", configuration.apiConfiguration?.capiBrandApiConfiguration.getBaseUrlOrDefault())
        assertNull(configuration.playerConfiguration)
    }

    @Test
    fun dominantValuesWinSectionsMergeAndMissingSectionsAreKept() {
        val remote = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = "never", shareEnabled = true),
            apiConfiguration = JasperBrandApiConfiguration(capiBrandApiConfiguration = JasperCapiBrandApiConfiguration(baseUrl = "remote")),
        )
        val hostOverride = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = "always"),
            chromecastConfiguration = JasperBrandChromecastConfiguration(enabled = false),
        )

        val merged = remote.mergeWith(hostOverride)

        assertEquals("always", merged.playerConfiguration?.autoPlayStrategy)
        // A value the override leaves out stays, and so does a section it doesn't have.
        assertEquals(true, merged.playerConfiguration?.shareEnabled)
        assertEquals("remote", merged.apiConfiguration?.capiBrandApiConfiguration?.baseUrl)
        assertFalse(merged.chromecastConfiguration?.enabled ?: true)
        // notConfigured merges as "nothing to change".
        assertEquals(merged, merged.mergeWith(JasperBrandConfiguration.notConfigured))
    }

    @Test
    fun anOverrideGroupWithoutABitrateKeepsTheServedBitrateCap() {
        val cap = JasperBrandPerformanceRestrictionsBitrate(enabled = true, maximumInKbps = 4500)
        val remote = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                performanceRestrictions = JasperBrandPlayerPerformanceRestrictionsConfiguration(vod = JasperBrandPerformanceRestrictionsGroup(cap))
            ),
        )
        val hostOverride = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                performanceRestrictions = JasperBrandPlayerPerformanceRestrictionsConfiguration(vod = JasperBrandPerformanceRestrictionsGroup())
            ),
        )

        assertEquals(cap, remote.mergeWith(hostOverride).playerConfiguration?.performanceRestrictions?.vod?.bitrate)
    }

    @Test
    fun backoffSettingsMergeFieldByField() {
        val base = JasperBrandPlayerHttpBackoffPolicyConfiguration(initialIntervalInMilliseconds = 500, maximumNumberOfRetries = 3)
        val merged = base.mergeWith(JasperBrandPlayerHttpBackoffPolicyConfiguration(maximumNumberOfRetries = 5))

        assertEquals(500L, merged.initialIntervalInMilliseconds)
        assertEquals(5, merged.maximumNumberOfRetries)
    }
}
