/*
 * Decides whether to ask the user for an in-app rating by checking stored rating counters against
 * remote configuration each time the stored rating record is emitted. Each check reads the current
 * configuration and the favorite section list once, and every threshold must pass. When a prompt
 * is shown, callers should call updateLastPromptDate so the retry delay counts from that moment.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class PromptInAppRatingUseCaseImpl(
    private val storage: StorageRepository,
    private val configuration: ConfigurationUseCase,
    private val favoriteSections: FavoriteSectionsRepository,
) : PromptInAppRatingUseCase {
    /**
     * Configuration and favorite sections are read with first(), so a change to either one alone
     * does not emit a new value. Only a new stored rating record triggers a fresh check.
     */
    override val promptInAppRating: Flow<Boolean> =
        storage.inAppRatingFlow
            .map { rating ->
                val config = configuration.configuration.first()?.inAppRating

                // A missing or disabled config blocks the prompt whatever the counters are.
                if (config == null || !config.enabled) {
                    return@map false
                }

                // Day counts use inWholeDays, which rounds down. For example, 47 hours since
                // install counts as 1 day, so a daysSinceInstall of 2 is not yet met.
                val now = Clock.System.now()

                // Check if session count threshold is reached
                val sessionReached = rating.numberOfSessions >= config.numberOfSessions

                // Check if enough days have passed since install
                val installAgeReached =
                    (now - Instant.fromEpochMilliseconds(rating.firstInstallDateEpoch)).inWholeDays >=
                        config.daysSinceInstall

                // Check if enough days have passed since last prompt
                val daysBeforeRetryReached = rating.lastPromptDateEpoch?.let {
                    (now - Instant.fromEpochMilliseconds(it)).inWholeDays >=
                        config.daysBeforeRetry
                } ?: true

                // Check if a threshold number of video or article have been opened
                val videoOrArticlesOpenReached =
                    rating.videoOrArticleOpen >= config.numberOfVideoOrArticleOpen

                // Check if a threshold number of favorite section is reached
                val favoriteSectionReached = favoriteSections
                    .favoriteSections(SectionType.SECTION)
                    .first().size >= config.numberOfFavoriteSection

                // A null lastPromptDateEpoch means no prompt has been shown yet, so the retry
                // check passes.
                sessionReached &&
                    installAgeReached &&
                    daysBeforeRetryReached &&
                    videoOrArticlesOpenReached &&
                    favoriteSectionReached
            }

    override fun updateLastPromptDate() {
        // Copies the whole stored record so the other counters are kept and only the prompt
        // timestamp changes.
        storage.inAppRating = storage.inAppRating.copy(lastPromptDateEpoch = Clock.System.now().toEpochMilliseconds())
    }
}
