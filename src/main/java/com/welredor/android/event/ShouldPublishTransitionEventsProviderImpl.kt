/*
 * Works out whether transition events should be published from two inputs: the configuration's
 * entry/exit aggregation flag and the list of trackers that are currently active. Callers add and
 * remove trackers, and each change updates a shared state flow from a coroutine on the injected
 * scope. The combined result is computed again whenever either input emits.
 */
package com.welredor.android.event

import com.welredor.android.config.ConfigProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ShouldPublishTransitionEventsProviderImpl @Inject constructor(
    configProvider: ConfigProvider,
    @Named("sdkScope") private val scope: CoroutineScope
) : ShouldPublishTransitionEventsProvider {

    /**
     * Starts empty, so the combined flow has a tracker value at once and only waits for the first
     * configuration emission.
     */
    private val activeTrackers = MutableStateFlow<List<TrackerType>>(emptyList())

    /**
     * SharingStarted.Lazily starts the upstream on the first subscriber and keeps it running in
     * the scope. replay = 1 gives later subscribers the latest state.
     */
    private val shouldPublishEvents: Flow<TransitionEventPublishingState> = combine(
        configProvider.configurationFlow.map { it.isEntryExitAggregationEnabled }, activeTrackers
    ) { isAggregationEnabled, currentTrackers ->
        if (isAggregationEnabled && currentTrackers.contains(TrackerType.PAGE)) {
            TransitionEventPublishingState.DISABLED
        } else {
            TransitionEventPublishingState.ENABLED
        }
    }.shareIn(scope, SharingStarted.Lazily, replay = 1)

    override fun addActiveTracker(tracker: TrackerType) {
        scope.launch {
            // Adding the same tracker twice keeps both copies, and List minus removes only the
            // first match, so each add needs a matching remove.
            activeTrackers.emit(activeTrackers.value + tracker)
        }
    }

    override fun getShouldPublishTransitionEvents(): Flow<TransitionEventPublishingState> = shouldPublishEvents

    override fun removeActiveTracker(tracker: TrackerType) {
        scope.launch {
            activeTrackers.emit(activeTrackers.value - tracker)
        }
    }
}
