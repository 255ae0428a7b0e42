/*
 * Finds the up-next item for a piece of content and builds a playback context for it, or builds
 * one for a given content id. getUpNextProposal works in two rounds. It first asks the repository
 * for the proposal while reading the authentication flag, then fetches the full content of the
 * proposed id and maps it with that flag. getUpNextPlaybackContextById does a single fetch plus
 * the flag. Both take the flag from JasperAuthenticationUseCase, and the proposal call also sends
 * subscriptions from its JWT payload.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class CapiUpNextDataAdapterImpl(
    private val repository: CapiRepository,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val cancellableManager: CancellableManager
) : UpNextDataAdapter {
    override fun getUpNextProposal(
        request: UpNextDataAdapter.GetUpNextProposalRequest
    ): Promise<JasperContentPlaybackContext> {
        // The same include value serves the proposal and the follow-up fetch, so both ask for
        // every CapiContentItem field.
        val include = buildIncludeQueryParam(CapiContentItem.Fields.entries)
        // Subscriptions are null when there is no JWT payload.
        return Promise.all(
            repository.getUpNextProposal(
                contentId = request.contentId,
                language = request.uiLanguage,
                destination = request.destination,
                include = include,
                subscriptions = authenticationUseCase.jwtPayload?.getSubscriptions()
            ),
            authenticationUseCase.isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { results ->
            val (nextContent, isAuthenticated) = results
            // The proposal itself is not mapped. Its id is used to fetch the full item, with no
            // encrypted location, and that item is what reaches the mapper.
            Promise.from(
                repository.getContentById(
                    contentId = nextContent.id,
                    language = request.uiLanguage,
                    destination = request.destination,
                    encryptedLocation = null,
                    include = include),
                cancellableManager = cancellableManager
            ).onSuccessReturn { content ->
                Promise.resolve(
                    CapiPlaybackContextMapper(isAuthenticated = isAuthenticated).mapNotNull(
                        Pair(content, null)
                    )
                )
            }
        }
    }

    override fun getUpNextPlaybackContextById(
        request: UpNextDataAdapter.GetUpNextPlaybackContextByIdRequest
    ): Promise<JasperContentPlaybackContext> {
        // Unlike the proposal path, this one forwards the request's encrypted location when one is
        // present.
        return Promise.all(
            repository.getContentById(
                contentId = request.contentId,
                language = request.uiLanguage,
                destination = request.destination,
                encryptedLocation = request.location?.encryptedLocation,
                include = buildIncludeQueryParam(CapiContentItem.Fields.entries)
            ).toPromise(),
            authenticationUseCase.isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { results ->
            val (content, isAuthenticated) = results
            Promise.resolve(
                CapiPlaybackContextMapper(isAuthenticated = isAuthenticated).mapNotNull(
                    Pair(content, null)
                )
            )
        }
    }
}
