/*
 * Builds and runs content-list requests against a CAPI base URL. getContentList returns a cold
 * publisher, so nothing is built or sent until something subscribes. It then calls buildRequest
 * and executes the result with a content-item list serializer, logging any failure.
 */
package ca.zenvazo.jasper.api.capi.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.capi.helper.getJasperCapiBaseUrl
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiListResponseSerializer
import ca.zenvazo.jasper.api.capi.repository.DemoRepository
import ca.zenvazo.jasper.api.config.models.baseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class CapiDemoRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val platformInformation: JasperPlatformInformation,
    private val capiConfiguration: JasperCapiBrandApiConfiguration
) : BaseHttpRepository(httpRequestFactory), DemoRepository {

    override val apiId = "CAPI"

    companion object {
        /**
         * Sent as $top in both query shapes, so each request asks for at most 50 results.
         */
        const val MAX_RESULT = 50
    }

    override fun getContentList(
        include: String?,
        language: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean
    ): Publisher<List<CapiContentItem>> =
        ColdPublisher { cancellableManager ->
            buildRequest(
                "/contents/",
                destination,
                language,
                include,
                searchValue,
                idList,
                extraParams,
                liveStreamOnly
            ).onSuccessReturn {
                // Executes with the subscriber's cancellable manager, decoding the body as a list
                // response of content items.
                Promise.from(execute(it, CapiListResponseSerializer(CapiContentItem.serializer()), cancellableManager))
            }.onError {
                // A failure with no exception message is logged as "unknown error".
                JasperLogger.instance.e("DemoCapiRepositoryImpl", it.message ?: "unknown error")
            }
        }

    /**
     * Only assembles the request, as an already-resolved Promise that getContentList chains onto.
     */
    internal fun buildRequest(
        path: String,
        destination: String,
        lang: String,
        include: String?,
        searchValue: String?,
        ids: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean
    ): Promise<RequestBuilder> {
        val capiUrl = getJasperCapiBaseUrl(capiConfiguration.baseUrlOrDefault, platformInformation, destination)
        return Promise.resolve(
            RequestBuilder().apply {
                baseUrl = capiUrl
                // Inside apply, a bare path names the parameter, so this. is needed to set the
                // builder's property.
                this.path = path
                headers = mapOf("Content-Type" to "application/json")
                // Map.plus lets an extraParams entry replace any built parameter with the same
                // key. For example, liveStreamOnly false, include null, ids null and searchValue
                // "news" give $lang, id set to an empty string, $top 50 and $search news.
                parameters = (if (liveStreamOnly) {
                    listOfNotNull(
                        "\$lang" to lang,
                        include?.let { "\$include" to it },
                        "\$top" to MAX_RESULT.toString(),
                        "type" to "stream"
                    ).toMap()
                } else {
                    // Unlike the live-stream shape, id and $search are always sent, as empty
                    // strings when null; listOfNotNull drops only the include pair.
                    listOfNotNull(
                        "\$lang" to lang,
                        include?.let { "\$include" to it },
                        "id" to (ids ?: ""),
                        "\$top" to MAX_RESULT.toString(),
                        "\$search" to (searchValue ?: "")
                    ).toMap()
                }).plus(extraParams)
            }
        )
    }
}
