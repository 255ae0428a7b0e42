/*
 * Supplies a news section list for previews, driven by a MutableStateFlow of PreviewState.
 * myNewsList maps each state with a plain map, so the returned flow is cold: each collector reads
 * stateFlow itself and gets the current state first. refresh rewrites the same flow, moving
 * collectors to pending and then, after one second, back to the list. The section type and
 * favoritesFirst arguments are ignored.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.usecase.MyNewsListItemViewData
import com.evtara.media.news.usecase.MyNewsListUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

class MyNewsListUseCasePreview(previewState: PreviewState) : MyNewsListUseCase {
    /**
     * Public and mutable so a preview can switch states; it starts at the constructor value.
     */
    val stateFlow = MutableStateFlow(previewState)

    /**
     * The name fills both of the first two fields, the flag is false, and the type is always
     * SECTION.
     */
    fun createSection(name: String) = MyNewsListItemViewData(
        name,
        name,
        false,
        SectionType.SECTION
    )

    override fun myNewsList(
        selectedSectionType: Flow<SectionType>,
        favoritesFirst: Boolean
    ): Flow<DataState<List<MyNewsListItemViewData>, Throwable>> {
        // StateFlow skips a value equal to the current one, so setting the same state twice emits
        // nothing new.
        return stateFlow.map { state ->
            when (state) {
                // A fresh list of nine sections, "Section 1" to "Section 9", is built each time
                // DATA is mapped.
                PreviewState.DATA -> stateDataData(
                    listOf(
                        createSection("Section 1"),
                        createSection("Section 2"),
                        createSection("Section 3"),
                        createSection("Section 4"),
                        createSection("Section 5"),
                        createSection("Section 6"),
                        createSection("Section 7"),
                        createSection("Section 8"),
                        createSection("Section 9")
                    )
                )

                // Type arguments come from the function's return type.
                PreviewState.LOADING -> stateDataPending()
                // The error is a bare Throwable with no message.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    /**
     * selectedSectionType is ignored; this always ends at DATA after a one-second suspension.
     */
    override suspend fun refresh(selectedSectionType: SectionType) {
        stateFlow.value = PreviewState.LOADING
        delay(1.seconds)
        stateFlow.value = PreviewState.DATA
    }
}
