/*
 * Models what a stock list row can show: an image, a tappable image, a name with an optional
 * secondary name, or a text value with an optional variation type. Each variant is visible and not
 * loading by default, and builds its id from its own data.
 */
package com.evtara.media.news.viewmodel.stock.list

import com.evtara.media.news.base.model.StockVariationType
import com.dralanor.pilot.components.content.PilotLocalImageContent

sealed interface StockListRowElementContent {
    val id: String
    val isLoading: Boolean
    val isVisible: Boolean

    data class Image(
        val image: PilotLocalImageContent,
        override val isLoading: Boolean = false,
        override val isVisible: Boolean = true
    ) : StockListRowElementContent {
        override val id = image.imageResource.toString()
    }

    data class ImageButton(
        val image: PilotLocalImageContent,
        val action: () -> Unit,
        override val isLoading: Boolean = false,
        override val isVisible: Boolean = true
    ) : StockListRowElementContent {
        /**
         * The id comes from the image resource alone, so an Image and an ImageButton showing the
         * same resource get the same id.
         */
        override val id = image.imageResource.toString()
    }

    data class Name(
        val name: String,
        val secondaryName: String? = null,
        override val isLoading: Boolean = false,
        override val isVisible: Boolean = true
    ) : StockListRowElementContent {
        /**
         * The secondary name plays no part in the id.
         */
        override val id = name
    }

    data class Value(
        val idSuffix: String,
        val text: String,
        val variationType: StockVariationType?,
        override val isLoading: Boolean = false,
        override val isVisible: Boolean = true
    ) : StockListRowElementContent {
        /**
         * Joins text and suffix with a hyphen, so text "1.2%" with idSuffix "change" gives
         * "1.2%-change".
         */
        override val id = "$text-$idSuffix"
    }
}
