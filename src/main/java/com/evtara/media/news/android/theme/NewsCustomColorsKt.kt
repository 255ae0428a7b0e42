/*
 * Exposes the app's palette as composable extension properties on Color.Companion. Each one reads
 * a color resource through colorResource, which resolves it against the current composition's
 * Android context and theme. Because the getters are composable, they can only be read during
 * composition, and each read calls getColor again rather than caching a value.
 */
@file:JvmName("NewsCustomColorsKt")

package com.evtara.media.news.android.theme

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.evtara.media.news.android.R

/**
 * Turns a color resource id into a Compose Color using LocalContext. It is ReadOnlyComposable
 * because it only reads a composition local and emits nothing, so other read-only composables may
 * call it. The lint check on reading resources from LocalContext is suppressed for this function.
 */
@Composable
@ReadOnlyComposable
@SuppressLint("LocalContextResourcesRead")
fun colorResource(@ColorRes colorId: Int): Color {
    // The lookup follows whatever Context the surrounding composition provides, including any
    // theme that Context carries.
    val context = LocalContext.current
    // getColor returns an ARGB Int, which Color(Int) reads as 0xAARRGGBB. Passing the theme lets
    // theme-dependent color resources resolve against it. An unknown id makes getColor throw
    // Resources.NotFoundException.
    return Color(context.resources.getColor(colorId, context.theme))
}

/**
 * Every palette getter below has this shape: a composable get() reading the R.color entry with the
 * same name. Adding a shade therefore needs both a color resource and a matching getter.
 */
val Color.Companion.yellow50: Color
    @Composable get() = colorResource(R.color.yellow50)

val Color.Companion.red60: Color
    @Composable get() = colorResource(R.color.red60)

val Color.Companion.red50: Color
    @Composable get() = colorResource(R.color.red50)

val Color.Companion.red40: Color
    @Composable get() = colorResource(R.color.red40)

val Color.Companion.red30: Color
    @Composable get() = colorResource(R.color.red30)

val Color.Companion.green60: Color
    @Composable get() = colorResource(R.color.green60)

val Color.Companion.green50: Color
    @Composable get() = colorResource(R.color.green50)

val Color.Companion.green30: Color
    @Composable get() = colorResource(R.color.green30)

val Color.Companion.blue95: Color
    @Composable get() = colorResource(R.color.blue95)

val Color.Companion.blue93: Color
    @Composable get() = colorResource(R.color.blue93)

val Color.Companion.blue90: Color
    @Composable get() = colorResource(R.color.blue90)

val Color.Companion.blue85: Color
    @Composable get() = colorResource(R.color.blue85)

val Color.Companion.blue80: Color
    @Composable get() = colorResource(R.color.blue80)

val Color.Companion.blue60: Color
    @Composable get() = colorResource(R.color.blue60)

val Color.Companion.blue55: Color
    @Composable get() = colorResource(R.color.blue55)

val Color.Companion.blue50: Color
    @Composable get() = colorResource(R.color.blue50)

val Color.Companion.blue30: Color
    @Composable get() = colorResource(R.color.blue30)

val Color.Companion.blue20: Color
    @Composable get() = colorResource(R.color.blue20)

val Color.Companion.blue10: Color
    @Composable get() = colorResource(R.color.blue10)

val Color.Companion.blue5: Color
    @Composable get() = colorResource(R.color.blue5)

val Color.Companion.gray97: Color
    @Composable get() = colorResource(R.color.gray97)

val Color.Companion.gray95: Color
    @Composable get() = colorResource(R.color.gray95)

val Color.Companion.gray90: Color
    @Composable get() = colorResource(R.color.gray90)

val Color.Companion.gray85: Color
    @Composable get() = colorResource(R.color.gray85)

val Color.Companion.gray80: Color
    @Composable get() = colorResource(R.color.gray80)

val Color.Companion.gray50: Color
    @Composable get() = colorResource(R.color.gray50)

val Color.Companion.gray40: Color
    @Composable get() = colorResource(R.color.gray40)

val Color.Companion.gray30: Color
    @Composable get() = colorResource(R.color.gray30)

val Color.Companion.gray20: Color
    @Composable get() = colorResource(R.color.gray20)

val Color.Companion.gray15: Color
    @Composable get() = colorResource(R.color.gray15)

val Color.Companion.gray10: Color
    @Composable get() = colorResource(R.color.gray10)

val Color.Companion.gray5: Color
    @Composable get() = colorResource(R.color.gray5)
