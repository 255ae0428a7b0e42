/*
 * Returns a fixed sections result for previews, shaped by the preview state given at construction.
 * Neither method uses the requested section type, and each call to sections returns a new
 * single-emission flow.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.SectionViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetSectionsUseCasePreview(
    private val previewState: PreviewState
) : GetSectionsUseCase {
    override fun sections(sectionType: SectionType): Flow<DataState<List<SectionViewData>, Throwable>> {
        return when (previewState) {
            // Builds ten sections with ids "0" to "9" and names "Section 0" to "Section 9",
            // emitted once.
            PreviewState.DATA -> flowOf(stateDataData((0..9).map {
                SectionViewData(
                    id = it.toString(),
                    name = "Section $it"
                )
            }))
            PreviewState.ERROR -> flowOf(stateDataError(Throwable("")))
            PreviewState.LOADING -> flowOf(stateDataPending())
        }
    }

    /**
     * Always reports success without doing anything, so the flow from sections is never updated.
     */
    override suspend fun refresh(sectionType: SectionType): Result<Unit> {
        return Result.success(Unit)
    }
}
