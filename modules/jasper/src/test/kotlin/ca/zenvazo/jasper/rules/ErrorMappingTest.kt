package ca.zenvazo.jasper.rules

import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorLanguagesConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperPlatformErrorFallback
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.usecase.impl.ErrorConfigurationMapperUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Which brand-configured message a player error shows. */
class ErrorMappingTest {
    private val drmMobile = JasperBrandErrorConfiguration(internalCode = "D1")
    private val drmWeb = JasperBrandErrorConfiguration(internalCode = "D2")
    private val notFound = JasperBrandErrorConfiguration(internalCode = "N1")
    private val unknown = JasperBrandErrorConfiguration(internalCode = "U1")
    private val errors = JasperBrandErrorsConfiguration(
        drmMobile = drmMobile,
        drmWeb = drmWeb,
        manifestNotFound = notFound,
        unknown = unknown,
        platformErrorFallback = arrayOf(
            JasperPlatformErrorFallback(
                errorCodes = arrayOf("1002"),
                languages = JasperBrandErrorLanguagesConfiguration(en = "Decoder failed"),
                allowUserRetry = false,
            )
        ),
    )

    @Test
    fun errorsMapToTheirPlatformsEntries() {
        val android = ErrorConfigurationMapperUseCaseImpl(errors, JasperPlatform.ANDROID)
        val web = ErrorConfigurationMapperUseCaseImpl(errors, JasperPlatform.WEB)

        assertSame(drmMobile, android.configurationValue(JasperPlayerError(JasperPlayerErrorType.DRM)))
        assertSame(drmWeb, web.configurationValue(JasperPlayerError(JasperPlayerErrorType.DRM)))
        // The manifest's 404 and an HTTP 404 show the same "not found" message.
        assertSame(notFound, android.configurationValue(JasperPlayerError(JasperPlayerErrorType.MANIFEST_NOT_FOUND)))
        assertSame(notFound, android.configurationValue(JasperPlayerError(JasperPlayerErrorType.HTTP_NOT_FOUND)))
    }

    @Test
    fun aNativeErrorUsesThePlatformFallbackForItsCodeElseTheUnknownEntry() {
        val mapper = ErrorConfigurationMapperUseCaseImpl(errors, JasperPlatform.ANDROID)

        val fallback = mapper.configurationValue(JasperPlayerError(JasperPlayerErrorType.NATIVE_PLAYER, platformCode = 1002))
        assertEquals(JasperBrandErrorConfiguration("U1", false, JasperBrandErrorLanguagesConfiguration(en = "Decoder failed")), fallback)
        assertSame(unknown, mapper.configurationValue(JasperPlayerError(JasperPlayerErrorType.NATIVE_PLAYER, platformCode = 7)))
    }
}
