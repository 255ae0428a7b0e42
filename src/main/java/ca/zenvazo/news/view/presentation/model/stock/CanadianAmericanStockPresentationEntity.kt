/*
 * Carries one stock quote for display, with price changes, volume and a flag for whether it is
 * Canadian. Its constructor rejects an empty symbol or name.
 */
package ca.zenvazo.news.view.presentation.model.stock

import ca.zenvazo.news.view.presentation.PresentationEntityException
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity

data class CanadianAmericanStockPresentationEntity(val symbol: String,
                                               val name: String,
                                               val price: Float,
                                               val netChng: Float,
                                               val pctChng: Float,
                                               val totalVolume: Long,
                                               val isCanadianEntity: Boolean): ContentPresentationEntity{
    /**
     * Runs on every construction, including copy(), so no instance can hold an empty symbol or
     * name; a whitespace-only value still passes.
     */
    init {
        try {
            require(symbol.isNotEmpty()) { "open must not be blank" }
            require(name.isNotEmpty()) { "high must not be blank" }
        } catch (e: IllegalArgumentException){
            // The IllegalArgumentException from require is wrapped, so callers only need to catch
            // PresentationEntityException.
            throw PresentationEntityException(e)
        }

    }
}
