/*
 * Counts app sessions for in-app rating, using the stored rating record and the current
 * configuration that multiLet passes to its block. A session counts only when none has been
 * recorded yet, or when enough minutes have passed since the last one. When it counts, the new
 * timestamp and the raised count are written back in a single assignment.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.model.InAppRating
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.IncreaseInAppRatingSessionUseCase
import com.evtara.media.utils.extensions.multiLet
import kotlin.time.Clock
import kotlin.time.Instant
import org.koin.core.annotation.Factory

@Factory
internal class IncreaseInAppRatingSessionUseCaseImpl(
    private val storageRepository: StorageRepository,
    private val configurationUseCase: ConfigurationUseCase,
) : IncreaseInAppRatingSessionUseCase {
    override fun increaseSessionCount() {
        multiLet(
            storageRepository.inAppRating,
            configurationUseCase.currentConfiguration,
        ) { inAppRating, configuration ->
            val currentLocalTime = Clock.System.now()
            // For example, with minutesBetweenSessions set to 30, a last session 29 minutes ago is
            // skipped and one 30 minutes ago counts. Because inWholeMinutes truncates, 29.9
            // minutes reads as 29.
            if (
                inAppRating.lastSessionEpoch == null ||
                currentLocalTime
                    .minus(Instant.fromEpochMilliseconds(inAppRating.lastSessionEpoch))
                    .inWholeMinutes >= configuration.inAppRating.minutesBetweenSessions
            ) {
                // This rereads storageRepository.inAppRating instead of using the block's copy. It
                // stores the time as epoch milliseconds and raises numberOfSessions by one.
                storageRepository.inAppRating =
                    storageRepository.inAppRating.copy(
                        lastSessionEpoch = currentLocalTime.toEpochMilliseconds(),
                        numberOfSessions = storageRepository.inAppRating.numberOfSessions + 1,
                    )
            }
        }
    }
}
