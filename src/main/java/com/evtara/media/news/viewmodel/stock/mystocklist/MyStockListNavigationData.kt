/*
 * Holds one Boolean marked @Serializable, so kotlinx.serialization can encode it as navigation
 * data.
 */
package com.evtara.media.news.viewmodel.stock.mystocklist

import kotlinx.serialization.Serializable

@Serializable
data class MyStockListNavigationData(
    val startInEditing: Boolean,
)
