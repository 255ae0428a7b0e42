/*
 * Returns a one-value flow holding a data state with four fixed local sections, Montreal, Quebec,
 * Toronto and Ottawa, each keyed by a /local/ path.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.SectionViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FavoriteLocalSectionsUseCasePreview : FavoriteLocalSectionsUseCase {

    /**
     * The temporary selection flow is never collected, so selection changes leave the emitted list
     * and its order unchanged.
     */
    override fun localSections(temporarySelectedSectionIdFlow: Flow<String?>): Flow<DataState<List<SectionViewData>, Throwable>> {
        return flowOf(
            DataState.data(
                listOf(
                    SectionViewData("/local/montreal", "Montreal"),
                    SectionViewData("/local/quebec", "Quebec"),
                    SectionViewData("/local/toronto", "Toronto"),
                    SectionViewData("/local/ottawa", "Ottawa")
                )
            )
        )
    }
}
