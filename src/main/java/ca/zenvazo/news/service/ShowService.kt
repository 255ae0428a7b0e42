/*
 * Declares show listings and episode lookups as Publishers of lists. Episodes are requested by
 * content id, an optional type that may be null, and an authentication flag.
 */
package ca.zenvazo.news.service

import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity
import org.reactivestreams.Publisher

interface ShowService {
    fun getShows(): Publisher<List<ContentPresentationEntity>>
    fun getEpisodes(contentId: String, type: String?, isAuthenticated: Boolean): Publisher<List<ViewableContentPresentationEntity>>
}
