/*
 * Defines the default widget text styles, each setting only font size and bold or normal weight,
 * and exposes them through a static composition local. Glance content that reads the local gets
 * this set unless a provider higher up supplies another one.
 */
package com.evtara.media.news.android.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle

/**
 * When no provider is present, reads fall back to the set built by newsWidgetTypography(). Because
 * the local is static, providing a new value recomposes the whole subtree under the provider
 * rather than only its readers.
 */
public val LocalNewsWidgetTypography: ProvidableCompositionLocal<NewsWidgetTypography> =
  staticCompositionLocalOf { newsWidgetTypography() }

/**
 * Default typography for widgets: each style sets only font size and weight.
 */
public fun newsWidgetTypography(): NewsWidgetTypography =
  NewsWidgetTypography(
    headline1 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold),
    headline2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    headline3 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    headline4 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    headline5 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    headline6 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    subheadline1 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal),
    subheadline2 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal),
    body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    body2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    caption1 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
    caption2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal),
    tag = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
  )
