/*
 * Keeps the debug panel's visibility and filter selection, and turns them into a UI state. The
 * filter list in filtersState is combined with the provider's action flow, so each filter change
 * or new action list gives a DebugUiState that holds only the actions the enabled filters accept.
 * uiState starts collecting as soon as the object is built and holds the initial state until both
 * sources emit. Gestures, flings and the close click only set isVisible and call the show or hide
 * callback, which does nothing until it is assigned.
 */
package com.welredor.android.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class DebugViewModel(
    debugActionProvider: DebugActionProvider,
) {

    var isVisible: Boolean = false
        private set

    var onShowGesture: () -> Unit = {}
    var onHideGesture: () -> Unit = {}

    fun onOpenGesture() {
        isVisible = true
        onShowGesture()
    }

    fun onCloseGesture() {
        isVisible = false
        onHideGesture()
    }

    /**
     * Declared before uiState because combine and stateIn read scope and filtersState while the
     * object is being built; placed below, they would still be null then.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val filtersState = MutableStateFlow(initialUiState().filters)

    val uiState: StateFlow<DebugUiState> = filtersState.combine(
        debugActionProvider.debugActions,
    ) { filters, actions ->
        DebugUiState(
            filters = filters,
            actions = actions.filterActions(filters),
        )
    }.stateIn(scope, SharingStarted.Eagerly, initialUiState())

    private fun initialUiState(): DebugUiState {
        return DebugUiState(
            filters = listOf(
                Filter.ALL to true,
                Filter.EVENTS to false,
                Filter.IDENTITY to false,
                Filter.TARGETING to false,
                Filter.COHORTS to false,
            ),
            actions = emptyList(),
        )
    }

    private fun List<DebugAction>.filterActions(
        currentFilters: List<Pair<Filter, Boolean>>
    ): List<DebugAction> = filter(currentFilters.actionPredicate())

    // An action is shown when at least one enabled filter accepts it.
    private fun List<Pair<Filter, Boolean>>.actionPredicate(): (DebugAction) -> Boolean {
        return { action -> any { (filter, enabled) -> enabled && filter.instanceFilter(action) } }
    }

    fun onFlingDetected(velocityX: Float) {
        // Only strong flings act: above 5000 hides and below -5000 shows, while 3000 or -3000
        // leaves visibility as it is.
        if (velocityX > 5_000) {
            isVisible = false
            onHideGesture()
        } else if (velocityX < -5_000) {
            isVisible = true
            onShowGesture()
        }
    }

    fun onCloseClicked() {
        isVisible = false
        onHideGesture()
    }

    fun onFilterClicked(clickedFilter: Filter) {
        // Clicking ALL always resets the list to ALL alone, so ALL cannot be switched off
        // directly.
        val newFilters = if (clickedFilter == Filter.ALL) {
            listOf(
                Filter.ALL to true,
                Filter.EVENTS to false,
                Filter.IDENTITY to false,
                Filter.TARGETING to false,
                Filter.COHORTS to false,
            )
        } else {
            // Example: with only ALL on, clicking EVENTS turns EVENTS on, and normalizing then
            // turns ALL off. Clicking EVENTS again leaves nothing on, so ALL comes back on.
            uiState.value.filters.map {
                if (it.first == clickedFilter) {
                    it.invertFilter()
                } else {
                    it
                }
            }
        }
        filtersState.value = newFilters.normalizeFilters()
    }

    private fun Pair<Filter, Boolean>.invertFilter() = first to !second

    // ALL is enabled exactly when no other filter is enabled.
    private fun List<Pair<Filter, Boolean>>.normalizeFilters(): List<Pair<Filter, Boolean>> {
        return map { (filter, enabled) ->
            if (filter == Filter.ALL) {
                filter to !any { (filter, enabled) -> enabled && filter != Filter.ALL }
            } else filter to enabled
        }
    }
}
