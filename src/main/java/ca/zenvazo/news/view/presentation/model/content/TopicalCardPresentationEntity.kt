/*
 * Wraps a topical card view model so it can serve as content.
 */
package ca.zenvazo.news.view.presentation.model.content

import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel

data class TopicalCardPresentationEntity(
    val viewModel: TopicalCardViewModel
) : ContentPresentationEntity
