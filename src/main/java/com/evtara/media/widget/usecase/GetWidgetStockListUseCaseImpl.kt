/*
 * Builds the stock widget's favorites view data by watching the stock configuration and, when
 * favorite symbols exist, mapping the repository's stock list states through the view-data
 * factory. Each new configuration cancels the previous inner stream through transformLatest, so
 * only the latest favorites drive the output. Refresh is a separate call that turns repository
 * errors into a Result.
 */
package com.evtara.media.widget.usecase

import co.touchlab.kermit.Logger

import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory
import com.evtara.media.widget.repository.WidgetStocksInfoRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.stateDataData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

import org.koin.core.annotation.Factory

@Factory
class GetWidgetStockListUseCaseImpl(
    private val configRepository: WidgetConfigurationRepository,
    private val stocksInfoRepository: WidgetStocksInfoRepository,
    private val favoritesViewDataFactory: FavoritesStockViewDataFactory
) : GetWidgetStockListUseCase {
    override fun getStockInfo(limit: Int?): Flow<DataState<FavoritesStockViewData, Throwable>> {
        return configRepository.stockConfiguration.transformLatest { config ->
            emitAll(
                if (config != null && config.favoriteSymbols.isNotEmpty()) {
                    stocksInfoRepository.stockListInfo(
                        limit
                    ).mapValue {
                        favoritesViewDataFactory.build(
                            config.favoriteSymbols,
                            it
                        )
                    }
                } else {
                    // No favorites configured: emit an empty view data
                    flowOf(
                        stateDataData(
                            FavoritesStockViewData(
                                null,
                                null,
                                emptyList()
                            )
                        )
                    )
                }
            )
        }
    }

    override suspend fun refresh(limit: Int?): Result<Unit> {
        // Any throwable from the repository is logged with the Feed tag and returned as a failure
        // instead of propagating.
        return try {
            stocksInfoRepository.refresh(limit)
            Result.success(Unit)
        } catch (t: Throwable) {
            Logger.w("Caught error ${t.message}", t, "Feed")
            Result.failure(t)
        }
    }
}
