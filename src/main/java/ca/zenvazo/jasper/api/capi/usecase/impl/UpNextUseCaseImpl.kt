/*
 * Resolves the item to play next. getUpNextContentItem fetches one item by id through the content
 * use case. The proposal path asks the repository for an up-next proposal for each UI language,
 * passing the subscriptions from the current JWT payload, wraps it in a DataState, and then
 * fetches the proposed item again by its id with no location.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.UpNextUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.jwt.getSubscriptions
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class UpNextUseCaseImpl(
    private val contentUseCase: JasperContentUseCase,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val capiRepository: CapiRepository,
    private val uiLanguage: Publisher<JasperLanguage>
) : UpNextUseCase, CapiUseCase {

    override fun getUpNextContentItem(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<JasperCapiContentItem, Throwable>> {
        // The location only supplies its encrypted value, and a null location passes null.
        return fetchContent(contentId, destinationCode, location)
    }

    override fun getUpNextProposalContentItemForContentId(
        contentId: String,
        destinationCode: String
    ): Publisher<DataState<JasperCapiContentItem, Throwable>> {
        // Each new UI language restarts the proposal request and drops the one in progress.
        return uiLanguage
            .switchMap { language -> upNextProposalFor(contentId, destinationCode, language) }
    }

    private fun fetchContent(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<JasperCapiContentItem, Throwable>> {
        return contentUseCase.fetchContentById(
            contentId,
            destinationCode,
            location?.encryptedLocation
        )
    }

    private fun upNextProposalFor(
        contentId: String,
        destinationCode: String,
        uiLanguage: JasperLanguage
    ): Publisher<DataState<JasperCapiContentItem, Throwable>> {
        // The include string is rebuilt on every language emission.
        val include: String = buildInclude(JasperCapiContentItem.Fields.values())
        // The JWT payload is read when the request is built, and a null payload sends null
        // subscriptions.
        return capiRepository.getUpNextProposal(
            contentId,
            uiLanguage,
            destinationCode,
            include,
            authenticationUseCase.jwtPayload?.getSubscriptions()
        )
            .mapToDataState<JasperCapiContentItem, Throwable>()
            .switchMapDataState<JasperCapiContentItem, JasperCapiContentItem> {
                // The proposal is fetched again through the content use case, so the item the
                // caller gets comes from fetchContentById.
                upNextContentItemFor(
                    destinationCode,
                    it
                )
            }
    }

    private fun upNextContentItemFor(
        destinationCode: String,
        it: JasperCapiContentItem
    ): Publisher<DataState<JasperCapiContentItem, Throwable>> {
        // Only the proposal's id is used, and the location is null, so no encrypted location is
        // sent.
        return getUpNextContentItem(
            it.id,
            destinationCode,
            null
        )
    }
}
