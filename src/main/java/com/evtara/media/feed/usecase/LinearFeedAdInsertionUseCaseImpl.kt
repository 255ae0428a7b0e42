/*
 * Inserts ad components into linear feed paging data as separators. Each gap is checked against
 * the placement's first index and repeat frequency, both scaled by span, and a match yields a
 * centered ad numbered by a running count.
 */
package com.evtara.media.feed.usecase

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import com.evtara.media.feed.model.FeedAdPlacement
import com.evtara.media.feed.usecase.model.FeedAd
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import org.koin.core.annotation.Single

@Single
class LinearFeedAdInsertionUseCaseImpl : LinearFeedAdInsertionUseCase {

    override fun insertAds(
        pagingData: PagingData<LinearFeedComponent>,
        adUnit: String,
        adPlacement: FeedAdPlacement,
        span: Int,
    ): PagingData<LinearFeedComponent> {
        // Captured by the separator lambda and incremented each time an ad is created, so
        // successive ads get increasing indices.
        var adCount = 0
        return pagingData.insertSeparators { before, _ ->
            val currentIndex = before?.let { component ->
                (component as? LinearFeedComponent.Content)?.index?.plus(1)
            } ?: 0

            if (shouldInsertAd(currentIndex, adPlacement, span)) {
                createAdContent(adUnit, adPlacement.slotName, adCount++)
            } else {
                null
            }
        }
    }

    fun shouldInsertAd(
        currentItemIndex: Int,
        adPlacement: FeedAdPlacement,
        span: Int,
    ): Boolean {
        // Example: firstIndex 2, span 2 and repeatFrequency 3 give ads at 4, 10, 16; at 10, index
        // is 6 and 6 % 6 is 0.
        val index = currentItemIndex - adPlacement.firstIndex * span
        return when {
            currentItemIndex == adPlacement.firstIndex * span -> true
            adPlacement.repeatFrequency == null -> false
            // Positions at or before the first slot never repeat.
            index <= 0 -> false
            index % (adPlacement.repeatFrequency * span) != 0 -> false
            else -> true
        }
    }

    fun createAdContent(
        adUnit: String,
        slotName: String,
        index: Int,
    ) = LinearFeedComponent.AdContent(
        item = FeedAd(
            adUnit = adUnit,
            slotName = slotName,
            style = null,
            alignment = FeedAd.Alignment.CENTER,
        ),
        index = index,
    )
}
