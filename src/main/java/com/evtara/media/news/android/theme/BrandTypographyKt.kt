/*
 * Declares font families keyed by text role, as extension properties on FontFamily.Companion plus
 * one top-level value. Every one of them resolves to FontFamily.Default, so all roles share the
 * platform's default typeface.
 */
@file:JvmName("BrandTypographyKt")

package com.evtara.media.news.android.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.SystemFontFamily

internal val alternate = FontFamily.Default

internal val FontFamily.Companion.headline: SystemFontFamily
    get() = Default

val FontFamily.Companion.tag: SystemFontFamily
    get() = Default

val FontFamily.Companion.subheadline: SystemFontFamily
    get() = Default

val FontFamily.Companion.body: SystemFontFamily
    get() = Default

internal val FontFamily.Companion.button: SystemFontFamily
    get() = Default

val FontFamily.Companion.caption: SystemFontFamily
    get() = Default
