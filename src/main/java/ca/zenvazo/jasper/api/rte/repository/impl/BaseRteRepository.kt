/*
 * Base for HTTP repositories that build requests against one fixed base URL with a shared header
 * set. buildRequest sets the URL and path, then attaches the map from buildHeaders. That map
 * combines an optional bearer token, a client platform tag computed once from the platform at
 * construction, and uppercased language headers.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.http.RequestBuilder
import io.ktor.http.HttpHeaders
import java.util.Locale

abstract class BaseRteRepository(
    httpRequestFactory: JasperHttpRequestFactory,
    platform: JasperPlatform,
    private val baseUrl: String
) : BaseHttpRepository(httpRequestFactory) {

    companion object {
        const val CLIENT_PLATFORM_HEADER = "X-Client-Platform"
    }

    internal fun buildRequest(
        path: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?
    ): RequestBuilder {
        val builder = RequestBuilder()
        builder.setBaseUrl(baseUrl)
        builder.setPath(path)
        builder.setHeaders(buildHeaders(uiLanguage, playbackLanguage, accessToken))
        return builder
    }

    internal fun buildHeaders(
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?
    ): Map<String, String> {
        // listOfNotNull drops the Authorization pair when accessToken is null, leaving only the
        // three other headers. Locale.ROOT makes the uppercasing independent of the device locale,
        // so "fr" always becomes "FR".
        val headers = listOfNotNull(
            accessToken?.let {
                HttpHeaders.Authorization to "Bearer $it"
            },
            CLIENT_PLATFORM_HEADER to clientPlatform,
            "X-Playback-Language" to playbackLanguage.uppercase(Locale.ROOT),
            "Accept-Language" to uiLanguage.code.uppercase(Locale.ROOT)
        ).toMap()
        return headers
    }

    /**
     * This is evaluated once at construction. WEB, WEB_MOBILE and CHROMECAST share one tag, while
     * WEB_TV gets its own.
     */
    internal val clientPlatform: String = when (platform) {
        JasperPlatform.IOS -> "platform_jasper_ios"
        JasperPlatform.ANDROID -> "platform_jasper_android"
        JasperPlatform.TVOS -> "platform_jasper_tvos"
        JasperPlatform.ANDROID_TV -> "platform_jasper_androidtv"
        JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> "platform_jasper_web"
        JasperPlatform.WEB_TV -> "platform_jasper_html"
        // UNINITIALIZED yields an empty string, which buildHeaders still sends as the
        // X-Client-Platform value.
        JasperPlatform.UNINITIALIZED -> ""
    }
}
