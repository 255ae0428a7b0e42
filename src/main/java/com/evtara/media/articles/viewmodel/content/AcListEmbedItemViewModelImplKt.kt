/*
 * Chooses the marker text for a list item from its list type, zero-based index and nesting depth.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.utils.indexToLetter
import com.evtara.media.articles.utils.indexToRoman

fun buildIndicator(
    listType: ArticleViewData.BodyContent.ListContent.ListType,
    index: Int,
    indent: Int
): String = when (listType) {
    ArticleViewData.BodyContent.ListContent.ListType.UNORDERED -> "\u2022"
    ArticleViewData.BodyContent.ListContent.ListType.ORDERED -> {
        // Numbering style cycles with the nesting level.
        when (indent % 3) {
            // Depths 0, 3 and 6 use numbers, so index 2 shows "3.". A negative indent gives a
            // negative remainder in Kotlin and falls to the else branch.
            0 -> "${index + 1}."
            1 -> "${indexToLetter(index)}."
            2 -> "${indexToRoman(index)}."
            else -> "${index + 1}."
        }
    }
}
