/*
 * Exposes a breaking-news message stream, a consumed marker, manual refresh and timed auto-refresh
 * for either the home page or one local entry, all keyed by a collection alias read from the app
 * configuration. Each operation first resolves the alias from the configuration (Home uses the
 * home alias, Local matches by id) and then delegates to the breaking-news repository. The stream
 * follows configuration changes, while refresh and auto-refresh read only the current
 * configuration snapshot.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.Logger
import com.evtara.media.news.repository.BreakingNewsRepository
import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.utils.startSingleAutoRefresh
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessage
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
class GetBreakingNewsMessageUseCaseImpl(
    private val repository: BreakingNewsRepository,
    private val configurationRepository: ConfigurationRepository,
) : GetBreakingNewsMessageUseCase {

    /**
     * Null configurations are skipped, and transformLatest cancels the previous repository stream
     * whenever a new configuration arrives, so only the latest alias is observed.
     */
    override fun breakingNewsMessage(
        breakingNewsTarget: BreakingNewsTarget,
    ): Flow<BreakingNewsMessage?> =
        configurationRepository.configuration
            .filterNotNull()
            .transformLatest { configuration ->
                val flow: Flow<BreakingNewsMessage?>? = when (breakingNewsTarget) {
                    BreakingNewsTarget.Home -> {
                        configuration.home.breakingNewsCollectionAlias?.let { breakingNewsCollectionAlias ->
                            repository.breakingNewsMessage(
                                breakingNewsTarget,
                                breakingNewsCollectionAlias
                            )
                        }
                    }

                    is BreakingNewsTarget.Local -> {
                        // No matching local id or no alias gives a null flow.
                        configuration.local.list
                            .firstOrNull { it.id == breakingNewsTarget.localId }
                            ?.breakingNewsCollectionAlias?.let { breakingNewsCollectionAlias ->
                                repository.breakingNewsMessage(
                                    breakingNewsTarget,
                                    breakingNewsCollectionAlias
                                )
                            }
                    }
                }
                // Without an alias, a single null is emitted, so collectors see no message rather
                // than a stale one.
                emitAll(flow ?: flowOf(null))
            }

    override fun breakingNewsMessageConsumed(
        breakingNewsTarget: BreakingNewsTarget,
        breakingNewsId: String,
    ) = repository.breakingNewsMessageConsumed(breakingNewsTarget, breakingNewsId)

    override suspend fun refresh(breakingNewsTarget: BreakingNewsTarget): Result<Unit> =
        runCatching {
            // This return leaves refresh directly, so the failure bypasses onFailure and is not
            // logged.
            val configuration = configurationRepository.configuration.value
                ?: return Result.failure(Exception("Configuration not available"))

            // A missing alias skips the repository call and still counts as success.
            when (breakingNewsTarget) {
                BreakingNewsTarget.Home -> {
                    configuration.home.breakingNewsCollectionAlias?.let { breakingNewsCollectionAlias ->
                        repository.refresh(breakingNewsCollectionAlias)
                    }
                }

                is BreakingNewsTarget.Local -> {
                    configuration.local.list
                        .firstOrNull { it.id == breakingNewsTarget.localId }
                        ?.breakingNewsCollectionAlias?.let { breakingNewsCollectionAlias ->
                            repository.refresh(breakingNewsCollectionAlias)
                        }
                }
            }
            // Makes the block's result Unit whatever the when branch evaluated to.
            Unit
        }.onFailure { e ->
            Logger.w("Feed", e, "Caught error ${e.message}")
        }

    override suspend fun startAutoRefresh(
        breakingNewsTarget: BreakingNewsTarget,
        refreshOnStart: Boolean,
    ) {
        // With no configuration yet, auto-refresh is never scheduled.
        val configuration = configurationRepository.configuration.value
            ?: return
        // The interval is configured in seconds, so 60 gives one minute between refreshes.
        coroutineScope {
            startSingleAutoRefresh(
                duration = configuration.intervals.breakingNews.toDuration(DurationUnit.SECONDS),
                startImmediately = refreshOnStart,
                action = { refresh(breakingNewsTarget) })
        }
    }
}
