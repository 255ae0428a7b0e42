/*
 * Sends SSAI ad beacons through SSAIBeaconingRepository and logs every outcome. sendQuartileBeacon
 * picks the URLs listed for the requested event type and, only when that list is missing or empty,
 * rebuilds each GENERIC URL with et and cn query parameters instead. The chosen list goes to
 * sendBeacon, which issues one request per URL and logs success or error with the URL's 1-based
 * position. Errors are only logged; nothing is retried or returned to the caller.
 */
package ca.zenvazo.jasper.ssai.beaconing.impl

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.ssai.SSAIBeaconingRepository
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url

internal class SSAIBeaconingUseCaseImpl(
    private val ssaiBeaconingRepository: SSAIBeaconingRepository,
) : SSAIBeaconingUseCase {
    override fun sendBeacon(
        urls: List<String>?,
        type: JasperSSAIMetadata.EventCallback.AdEventCallbackType,
    ) {
        // A null list sends nothing; each URL gets its own request and its own log line.
        urls?.forEachIndexed { index, url ->
            ssaiBeaconingRepository
                .sendBeacon(url)
                .onSuccess { response ->
                    logBeaconSuccess(index, urls, type, response)
                }.onError { error ->
                    logBeaconError(index, urls, type, error)
                }
        }
    }

    override fun sendQuartileBeacon(
        currentBeaconingUrls: Map<JasperSSAIMetadata.EventCallback.AdEventCallbackType, List<String>>,
        type: JasperSSAIMetadata.EventCallback.AdEventCallbackType,
    ) {
        val quartileUrls = currentBeaconingUrls[type]
        val genericUrls = currentBeaconingUrls[JasperSSAIMetadata.EventCallback.AdEventCallbackType.GENERIC]

        // Example: with only GENERIC mapped to [g] and an empty list for type T, g is rebuilt with
        // cn set to T.type and sent; if GENERIC is absent too, sendBeacon receives null and sends
        // nothing.
        if (quartileUrls.isNullOrEmpty()) {
            val quartileUrlsFromGeneric = genericUrls?.map { Url(it).buildBeaconUrl(type.type) }
            sendBeacon(quartileUrlsFromGeneric, type)
        } else {
            sendBeacon(quartileUrls, type)
        }
    }

    /**
     * Put `et=i` and `cn=$query` ahead of the existing query parameters of
     * the current [Url] before building the new beaconing url string.
     *
     * ( `https://url/onPurpose/beaconing?existing=param` ==> `https://url/onPurpose/beaconing?et=i&cn=firstQuartile&existing=param` )
     */
    private fun Url.buildBeaconUrl(callbackNameQueryParameter: String): String =
        URLBuilder(
            protocol = protocol,
            host = host,
            pathSegments = pathSegments,
            parameters =
                ParametersBuilder()
                    .apply {
                        append("et", "i")
                        append("cn", callbackNameQueryParameter)
                        // Existing parameters come after the new ones, so a URL that already
                        // carries et or cn ends up with both values.
                        appendAll(parameters)
                    }.build(),
        ).build().toString()

    private companion object {
        inline fun logBeaconSuccess(
            index: Int,
            urls: List<String>,
            type: JasperSSAIMetadata.EventCallback.AdEventCallbackType,
            response: String,
        ) {
            // index + 1 makes the position 1-based: the second of three URLs logs as 2 of 3.
            JasperLogger.instance.d(
                TAG,
                "Successfully sent SSAI beaconing url ${index + 1} of ${urls.size} for $type",
            )
        }

        inline fun logBeaconError(
            index: Int,
            urls: List<String>,
            type: JasperSSAIMetadata.EventCallback.AdEventCallbackType,
            error: Throwable,
        ) {
            JasperLogger.instance.e(
                TAG,
                "Error when sending SSAI beaconing on url ${index + 1} of ${urls.size} for $type event with error: ${error.message}",
            )
        }

        const val TAG = "SSAIBeaconingUseCase"
    }
}
