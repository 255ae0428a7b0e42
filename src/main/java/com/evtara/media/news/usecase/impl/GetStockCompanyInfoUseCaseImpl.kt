/*
 * Builds company-info view data for one stock symbol and refreshes it on request. Both companyInfo
 * and refresh read the configured symbol suffixes and pass them to hasExcludedSuffix, and they
 * reach the repository only when it returns true. Repository values go through toViewData, which
 * turns blank strings into null, drops blank address lines and builds a full web URL.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.news.base.extensions.nullIfNullOrBlank
import com.evtara.media.news.model.stock.StockCompanyInfo
import com.evtara.media.news.repository.StockCompanyInfoRepository
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetStockCompanyInfoUseCase
import com.evtara.media.news.usecase.StockCompanyInfoViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
class GetStockCompanyInfoUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val companyInfoRepository: StockCompanyInfoRepository
) : GetStockCompanyInfoUseCase {
    /**
     * Each configuration with a non-null suffix list restarts the stream, and transformLatest
     * cancels the previous repository flow. Equal lists in a row are skipped, and a configuration
     * without stocks or suffixes emits nothing.
     */
    override fun companyInfo(symbol: String): Flow<DataState<StockCompanyInfoViewData, Throwable>> {
        return configurationUseCase.configuration
            .mapNotNull { it?.stocks?.symbolSuffixWithoutCompanyInfo }
            .distinctUntilChanged()
            .transformLatest { excludedSuffix ->
                if (hasExcludedSuffix(symbol, excludedSuffix)) {
                    emitAll(companyInfoRepository.companyInfo(symbol).mapValue { it.toViewData() })
                } else {
                    // For example, symbol "ABC.TO" with suffixes [".to"] matches when case is
                    // ignored, so the collector gets one data-error state.
                    emitAll(flowOf(stateDataError(Throwable())))
                }
            }
    }

    /**
     * Reads the current configuration once instead of observing it. Success comes back untouched
     * when the configuration or the list is null or the symbol has a listed suffix, and only a
     * repository throw gives a failure.
     */
    override suspend fun refresh(symbol: String): Result<Unit> {
        val configuration = configurationUseCase.currentConfiguration
        val symbolSuffixWithoutCompanyInfo = configuration?.stocks?.symbolSuffixWithoutCompanyInfo

        return if (configuration == null || symbolSuffixWithoutCompanyInfo == null || !hasExcludedSuffix(
                symbol,
                symbolSuffixWithoutCompanyInfo
            )
        ) {
            Result.success(Unit)
        } else {
            try {
                companyInfoRepository.refresh(symbol)
                Result.success(Unit)
            } catch (throwable: Throwable) {
                // Logs at Warn under tag "Feed" only when the minimum severity allows it, and the
                // throwable is still returned.
                val logger: BaseLogger = Logger
                val message = "Caught error ${throwable.message}"
                if (logger.config.minSeverity <= Severity.Warn) {
                    logger.processLog(Severity.Warn, message, throwable, "Feed")
                }
                Result.failure(throwable)
            }
        }
    }

    // Returns true when the symbol ends with none of the given suffixes (case-insensitive)
    private fun hasExcludedSuffix(symbol: String, symbolSuffixWithoutCompanyInfo: List<String>): Boolean {
        // An empty list accepts every symbol.
        if (symbolSuffixWithoutCompanyInfo.isEmpty()) return true
        return symbolSuffixWithoutCompanyInfo.none { symbol.endsWith(it, ignoreCase = true) }
    }

    private fun StockCompanyInfo.toViewData(): StockCompanyInfoViewData {
        // Prefix https:// when the web address has no http(s) scheme
        val webAddress: StockCompanyInfoViewData.WebAddress? = webAddress.nullIfNullOrBlank()?.let { rawAddress ->
            // Check scheme
            val hasScheme = rawAddress.startsWith("http://", ignoreCase = true) ||
                    rawAddress.startsWith("https://", ignoreCase = true)

            val fullUrl = when {
                hasScheme -> rawAddress
                else -> "https://$rawAddress"
            }

            StockCompanyInfoViewData.WebAddress(
                rawAddress,
                fullUrl
            )
        }

        // Missing address or officer lists become empty lists, and the description is passed on
        // without a blank check.
        return StockCompanyInfoViewData(
            description,
            industrySector.nullIfNullOrBlank(),
            industryGroup.nullIfNullOrBlank(),
            address?.mapNotNull { it.nullIfNullOrBlank() } ?: emptyList(),
            phoneNumber.nullIfNullOrBlank(),
            webAddress,
            executiveOfficers?.map { officer ->
                StockCompanyInfoViewData.Officer(
                    officer.name,
                    officer.position
                )
            } ?: emptyList()
        )
    }

    companion object
}
