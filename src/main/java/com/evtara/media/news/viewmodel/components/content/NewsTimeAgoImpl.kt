/*
 * Produces the relative-time label for a content date, refreshed by a one-minute timer and gated
 * by the configuration's timestamp setting. The timer and the configuration flow are combined, so
 * a new label is computed on each tick or configuration change. The result is shared as a
 * StateFlow in the injected scope while subscribers exist. Without a date, the label is a constant
 * null.
 */
package com.evtara.media.news.viewmodel.components.content

import com.evtara.media.news.base.formatter.ElapsedTimeFormat
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.utils.repeatableTimerFlow
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class NewsTimeAgoImpl(
    i18n: I18N,
    configurationUseCase: ConfigurationUseCase,
    @InjectedParam coroutineScope: CoroutineScope,
    @InjectedParam date: Instant?,
    @InjectedParam forceDisplayTime: Boolean,
) : NewsTimeAgo {
    private val elapsedTimeFormat = ElapsedTimeFormat(i18n)
    /**
     * The initial value is a loading label already formatted from the current time, so subscribers
     * see a plausible text before the first combined emission.
     */
    private val timeAgoState = if (date != null) {
        // combine emits nothing until both the timer and the configuration have emitted at least
        // once.
        repeatableTimerFlow(1.minutes)
            .combine(configurationUseCase.configuration) { _, configuration ->
                // Timestamps are hidden unless forced or enabled by the configuration
                if (!forceDisplayTime && (configuration == null || !configuration.displayContentTimestamp)) {
                    null
                } else {
                    // The visible and accessibility texts each read the clock at emission time, so
                    // both advance as the timer ticks.
                    LoadingText.create(
                        i18n,
                        elapsedTimeFormat.formatElapsedTime(date, Clock.System.now()),
                        false,
                        elapsedTimeFormat.formatElapsedTimeForAccessibility(date, Clock.System.now()),
                    )
                }
            }
            .stateIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = LoadingText.create(
                    i18N = i18n,
                    text = elapsedTimeFormat.formatElapsedTime(date, Clock.System.now()),
                    isLoading = true,
                ),
            )
    } else {
        // With no date there is never a label, whatever the configuration or force flag.
        stateFlowOf<LoadingText?>(null)
    }

    override val timeAgo: StateFlow<LoadingText?>
        get() = timeAgoState
}
