/*
 * Picks theme colours for a nullable stock variation: increases get the positive colour and
 * decreases the negative one, while null or any other variation falls back to the primary text
 * colour.
 */
package com.evtara.media.news.android.ui.stocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.base.model.StockVariationType

@Composable
fun StockVariationType?.toImageColor(): Color =
    when (this) {
        StockVariationType.INCREASE -> NewsTheme.colors.imagePositive
        StockVariationType.DECREASE -> NewsTheme.colors.imageNegative
        else -> NewsTheme.colors.textPrimary
    }

/**
 * Same mapping as toImageColor, but using the text palette's positive and negative colours.
 */
@Composable
fun StockVariationType?.toTextColor(): Color =
    when (this) {
        StockVariationType.INCREASE -> NewsTheme.colors.textPositive
        StockVariationType.DECREASE -> NewsTheme.colors.textNegative
        else -> NewsTheme.colors.textPrimary
    }
