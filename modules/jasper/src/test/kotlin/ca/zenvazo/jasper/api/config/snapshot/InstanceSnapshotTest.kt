package ca.zenvazo.jasper.api.config.snapshot

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The instance snapshot the debug overlay copies, and loads again from its JSON. */
class InstanceSnapshotTest {

    @Test
    fun eachBackendConfigurationReadsBackAsWritten() {
        val brand = JasperBrand.entries.first()
        for (backend in listOf(
            JasperBackendConfiguration.CAPI(destinationCode = "news_android", brand = brand),
            JasperBackendConfiguration.CapiWithFlexmonSecurity(destinationCode = "news_android", destinationId = "42", brand = brand),
            JasperBackendConfiguration.Flexmon(brand = brand),
        )) {
            val json = Json.encodeToString(JasperInstanceSnapshot.serializer(), JasperInstanceSnapshot(backendConfiguration = backend))
            assertEquals(backend, Json.decodeFromString(JasperInstanceSnapshot.serializer(), json).backendConfiguration)
        }
    }
}
