/*
 * Supplies a fixed company profile for previews, whatever symbol is asked for. companyInfo wraps
 * one hard-coded StockCompanyInfoViewData in a data state. refresh reports success without
 * touching that profile, so callers never see a pending or error state from this class.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetStockCompanyInfoUseCase
import com.evtara.media.news.usecase.StockCompanyInfoViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetStockCompanyInfoUseCasePreview : GetStockCompanyInfoUseCase {
    override fun companyInfo(symbol: String): Flow<DataState<StockCompanyInfoViewData, Throwable>> {
        // flowOf emits this single value and then completes, so each new collector gets the same
        // profile once and no later update arrives. The symbol argument plays no part.
        return flowOf(
            stateDataData(
                StockCompanyInfoViewData(
                    description =
                        "Example Grain Systems, Inc., manufactures portable and stationary grain handling, storage and " +
                            "conditioning equipment. The Company's products include augers, belt conveyors, grain storage bins, " +
                            "grain handling accessories, and grain aeration equipment.",
                    section = "Industrial",
                    industry = "Machinery-Diversified",
                    address =
                        listOf(
                            "100 Sample Road",
                            "Sampletown, MB A1A 1A1",
                            "Canada",
                        ),
                    phoneNumber = "1-555-010-0100",
                    webSite =
                        StockCompanyInfoViewData.WebAddress(
                            displayName = "www.grainsystems.example",
                            url = "https://www.grainsystems.example",
                        ),
                    officers =
                        listOf(
                            StockCompanyInfoViewData.Officer(
                                name = "Alex Martin",
                                position = "Chief Executive Officer",
                            ),
                            StockCompanyInfoViewData.Officer(
                                name = "Jordan Lee",
                                position = "President/COO",
                            ),
                            StockCompanyInfoViewData.Officer(
                                name = "Sam Taylor",
                                position = "Senior VP/ Sustainability & External Affairs",
                            ),
                        ),
                ),
            ),
        )
    }

    /**
     * Returns success at once and changes nothing, so a refresh never makes companyInfo emit
     * again.
     */
    override suspend fun refresh(symbol: String) = Result.success(Unit)
}
