/*
 * Resolves a content playback context for the cast player and picks the backend per request from
 * the cast player configuration. getPlaybackContextById waits on that configuration first.
 * fetchPlaybackContext then sends the request to either the CAPI or the RTE cast repository and
 * maps the reply into a JasperContentPlaybackContext.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class CastContentDataAdapterImpl(
    private val castRepositoryProvider: CastRepositoryProvider,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
    private val isAuthenticated: Publisher<Boolean>
) : PlaybackContextDataAdapter {

    /**
     * Each call converts the cast configuration into a promise and, once it succeeds, passes it
     * together with this adapter to fetchPlaybackContext, whose promise becomes the result.
     */
    override fun getPlaybackContextById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.from(castConfigurationUseCase.castPlayerConfiguration)
            .onSuccessReturn { castPlayerConfiguration ->
                return@onSuccessReturn fetchPlaybackContext(this, request, castPlayerConfiguration)
            }
    }

    companion object {
        /**
         * Lives in the companion object, so it takes the adapter explicitly to reach its private
         * castRepositoryProvider and isAuthenticated. As a when expression over the enum, it must
         * cover every JasperApiDataSource value, so adding a value means adding a branch here.
         */
        private fun fetchPlaybackContext(
            implementation: CastContentDataAdapterImpl,
            request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest,
            castPlayerConfiguration: JasperCastPlayerConfiguration
        ) = when (castPlayerConfiguration.backendConfiguration.apiDataSource) {
            // Both CAPI variants share one path. The content fetch, which asks for every
            // CapiContentItem field, and the authentication flag are awaited together with
            // Promise.all, and the resulting pair is destructured for the mapper.
            JasperApiDataSource.CAPI,
            JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY -> Promise.all(
                implementation.castRepositoryProvider.castCapiRepository
                    .getContentById(
                        request.contentId,
                        request.uiLanguage,
                        request.destination,
                        request.encryptedLocation,
                        buildIncludeQueryParam(CapiContentItem.Fields.entries)
                    )
                    .toPromise(),
                implementation.isAuthenticated.toPromise()
            ).onSuccessReturn { (contentItem, isAuthenticated) ->
                mapCapiPlaybackContext(contentItem, isAuthenticated)
            }

            // The RTE path passes the playback language and never consults isAuthenticated.
            JasperApiDataSource.FLEXMON -> Promise.from(
                implementation.castRepositoryProvider.castRteRepository
                    .getContentPlaybackContext(request.contentId, request.uiLanguage, request.playbackLanguage)
            ).onSuccessReturn { contentPlaybackContext ->
                mapRtePlaybackContext(contentPlaybackContext)
            }
        }

        private fun mapCapiPlaybackContext(
            contentItem: CapiContentItem,
            isAuthenticated: Boolean
        ): Promise<JasperContentPlaybackContext> {
            // The mapper receives the content item paired with null as its second input.
            return Promise.resolve(
                CapiPlaybackContextMapper(isAuthenticated)
                    .mapNotNull(contentItem to null)
            )
        }

        private fun mapRtePlaybackContext(
            contentPlaybackContext: RteContentPlaybackContext
        ): Promise<JasperContentPlaybackContext> {
            return Promise.resolve(
                RtePlaybackContextMapper.mapNotNull(contentPlaybackContext)
            )
        }
    }
}
