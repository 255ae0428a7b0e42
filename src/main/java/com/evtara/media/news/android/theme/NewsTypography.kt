package com.evtara.media.news.android.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles, the Compose counterpart of [NewsWidgetTypography].
 */
@Immutable
class NewsTypography(
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val subheadline1: TextStyle,
    val subheadline2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val button: TextStyle,
    val cta1: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val footnote: TextStyle,
    val tag: TextStyle,
    val updatedTime: TextStyle,
)

/**
 * Readers with no provider above them get newsTypography().
 */
val LocalNewsTypography: ProvidableCompositionLocal<NewsTypography> = staticCompositionLocalOf { newsTypography() }

/**
 * The sizes and weights follow newsWidgetTypography(); each role takes its brand font family.
 */
fun newsTypography(): NewsTypography = NewsTypography(
    headline1 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.headline),
    headline2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.headline),
    headline3 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.headline),
    headline4 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.headline),
    headline5 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.headline),
    headline6 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.headline),
    subheadline1 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.subheadline),
    subheadline2 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.subheadline),
    body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.body),
    body2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.body),
    body3 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.body),
    button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.button),
    cta1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.button),
    caption1 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.caption),
    caption2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.caption),
    footnote = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.caption),
    tag = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.tag),
    updatedTime = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.caption),
)
