/*
 * Reads and writes the selected market chart time period straight through to StorageRepository and
 * holds no state of its own, so each get returns whatever is stored there.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import org.koin.core.annotation.Factory

@Factory
class GetSetMarketChartTimePeriodUseCaseImpl(
    private val storageRepository: StorageRepository
) : GetSetMarketChartTimePeriodUseCase {
    override var marketChartTimePeriod: MarketChartTimePeriod
        get() {
            return storageRepository.marketChartTimePeriod
        }
        set(value) {
            storageRepository.marketChartTimePeriod = value
        }
}
