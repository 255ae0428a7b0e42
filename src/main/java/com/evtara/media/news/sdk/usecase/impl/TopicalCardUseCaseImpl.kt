/*
 * Builds a topical card view model from whatever card the selection use case returns.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.factories.ViewModelFactory
import com.evtara.media.news.sdk.usecase.TopicalCardUseCase
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel

internal class TopicalCardUseCaseImpl(
    private val selectTopicalCardUseCase: SelectTopicalCardUseCaseImpl,
    private val viewModelFactory: ViewModelFactory
) : TopicalCardUseCase {
    /**
     * A getter, so each read calls the factory again with the card selected at that moment.
     */
    override val topicalCaseViewModel: TopicalCardViewModel
        get() = viewModelFactory.topicalCardViewModel(selectTopicalCardUseCase.getTopicalCard())
}
