/*
 * Chooses a theme text color for a stock variation: positive for an increase, negative for a
 * decrease, and primary for null or any other value.
 */
package com.evtara.media.news.android.widget.stock

import androidx.compose.runtime.Composable
import androidx.glance.unit.ColorProvider
import com.evtara.media.news.android.theme.NewsWidgetTheme
import com.evtara.media.news.base.model.StockVariationType

@Composable
fun StockVariationType?.toTextColorProvider(): ColorProvider = when (this) {
    StockVariationType.INCREASE -> NewsWidgetTheme.colors.textPositive
    StockVariationType.DECREASE -> NewsWidgetTheme.colors.textNegative
    else -> NewsWidgetTheme.colors.textPrimary
}
