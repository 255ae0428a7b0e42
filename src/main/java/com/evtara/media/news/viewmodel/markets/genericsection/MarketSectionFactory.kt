package com.evtara.media.news.viewmodel.markets.genericsection

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.StockCountry
import com.dralanor.trikot.kword.I18N

/**
 * The when is exhaustive, so adding a StockCountry fails compilation until it has a title and a
 * see-all label.
 */
fun StockCountry.getSectionTitle(i18n: I18N): String {
    return when (this) {
        StockCountry.CANADA -> {
            i18n.get(KWordTranslation.MARKETS_CANADIAN_STOCKS_TITLE)
        }
        StockCountry.USA -> {
            i18n.get(KWordTranslation.MARKETS_US_STOCKS_TITLE)
        }
    }
}

fun StockCountry.getSeeAllLabel(i18n: I18N): String {
    return when (this) {
        StockCountry.CANADA -> {
            i18n.get(KWordTranslation.MARKETS_CANADIAN_STOCKS_SEE_ALL)
        }
        StockCountry.USA -> {
            i18n.get(KWordTranslation.MARKETS_US_STOCKS_SEE_ALL)
        }
    }
}
