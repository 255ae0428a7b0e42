/*
 * Builds a text summary of the stored in-app rating counters against the configured thresholds,
 * recomputed whenever either the stored rating state or the configuration emits. Each line reads
 * current/required, and when the configuration or its rating section is null the flow emits
 * "Error" instead.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetInAppRatingStatusUseCase
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory

@Factory
class GetInAppRatingStatusUseCaseImpl(
    storageRepository: StorageRepository,
    configurationUseCase: ConfigurationUseCase
) : GetInAppRatingStatusUseCase {
    /**
     * The current time is read inside combine, so the day and minute counts change only when an
     * upstream flow emits, not as time passes.
     */
    private val ratingStatusFlow: Flow<String> =
        storageRepository.inAppRatingFlow.combine(configurationUseCase.configuration) { rating, configuration ->
            val nowInstant = Clock.System.now()

            // When the last prompt or last session time is missing it defaults to now, so those
            // lines show 0.
            configuration?.inAppRating?.let { ratingParameters ->
                """
                Sessions: ${rating.numberOfSessions}/${ratingParameters.numberOfSessions}
                Days since install: ${(nowInstant - Instant.fromEpochMilliseconds(rating.firstInstallDateEpoch)).inWholeDays}/${ratingParameters.daysSinceInstall}
                Days before retry: ${(nowInstant - Instant.fromEpochMilliseconds(rating.lastPromptDateEpoch ?: nowInstant.toEpochMilliseconds())).inWholeDays}/${ratingParameters.daysBeforeRetry}
                Minutes between sessions: ${(nowInstant - Instant.fromEpochMilliseconds(rating.lastSessionEpoch ?: nowInstant.toEpochMilliseconds())).inWholeMinutes}/${ratingParameters.minutesBetweenSessions}
                Number of video + article open: ${rating.videoOrArticleOpen}/${ratingParameters.numberOfVideoOrArticleOpen}
                """.trimIndent()
            } ?: "Error"
        }

    override val inAppRatingStatus: Flow<String>
        get() = ratingStatusFlow
}
