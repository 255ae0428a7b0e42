/*
 * Exposes app color resources as properties on Color.Companion, so theme code can write
 * Color.brand and the like. Each getter is composable and calls colorResource on every read, so
 * the value is resolved against the current context and can only be read during composition.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.evtara.media.articles.android.R

@get:Composable
val Color.Companion.brand: Color get() = colorResource(id = R.color.ac_brand)

@get:Composable
val Color.Companion.gray0D: Color get() = colorResource(id = R.color.ac_gray0d)

@get:Composable
val Color.Companion.gray100: Color get() = colorResource(id = R.color.ac_gray100)

@get:Composable
val Color.Companion.gray20: Color get() = colorResource(id = R.color.ac_gray20)

@get:Composable
val Color.Companion.gray32: Color get() = colorResource(id = R.color.ac_gray32)

@get:Composable
val Color.Companion.gray50: Color get() = colorResource(id = R.color.ac_gray50)

@get:Composable
val Color.Companion.gray800: Color get() = colorResource(id = R.color.ac_gray800)

@get:Composable
val Color.Companion.hyperLink: Color get() = colorResource(id = R.color.ac_hyperlink)

/**
 * The dark and light schemes both use this color for the snackbar background and the primary
 * border, and the light scheme also uses it for the shimmer.
 */
@get:Composable
val Color.Companion.gray150: Color get() = colorResource(id = R.color.ac_gray150)
