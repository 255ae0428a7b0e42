/*
 * Defines the article text styles, a factory with defaults, and a composition local that falls
 * back to those defaults when no theme provides one.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Immutable
class ArticleTypography(
    val primary: TextStyle,
    val primaryBold: TextStyle,
    val mediumBold: TextStyle,
    val alternateBold: TextStyle,
    val smallUnderline: TextStyle,
)

val LocalArticleTypography = staticCompositionLocalOf {  articleTypography() }

/**
 * The first four defaults set only weight and family and leave size unspecified; primaryBold and
 * alternateBold are identical by default; smallUnderline alone fixes size, 12 sp on 16 sp lines.
 */
fun articleTypography(primary : TextStyle = androidx.compose.ui.text.TextStyle(
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
),
                      primaryBold : TextStyle = androidx.compose.ui.text.TextStyle(
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.Default,
),
                      mediumBold : TextStyle = androidx.compose.ui.text.TextStyle(
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily.Default,
),
                      alternateBold : TextStyle = androidx.compose.ui.text.TextStyle(
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily.Default,
),
                      smallUnderline : TextStyle = androidx.compose.ui.text.TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline
)): ArticleTypography {
    // Arguments are positional and all TextStyle, so a swapped order would still compile but
    // assign the wrong styles.
    return com.evtara.media.articles.ui.theme.ArticleTypography(primary, primaryBold, mediumBold, alternateBold, smallUnderline)
}
