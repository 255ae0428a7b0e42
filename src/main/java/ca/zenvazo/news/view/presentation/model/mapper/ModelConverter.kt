/*
 * Declares one conversion contract that turns any item, with an optional sector and a sign-in
 * flag, into a viewable content entity or null.
 */
package ca.zenvazo.news.view.presentation.model.mapper

import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity

interface ModelConverter {
    fun convertToContentPresentationEntity(item: Any,
                                           sector: String? = null,
                                           isAuthenticated: Boolean = false): ViewableContentPresentationEntity?
}
