// Stand-in for the Material Components theme adapter for Compose (not served by the registry): it reads the
// Activity theme's Material colours and hands them to Compose's MaterialTheme.
package com.google.android.material.composethemeadapter

import android.content.Context
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun MdcTheme(
    context: Context = LocalContext.current,
    content: @Composable () -> Unit,
) {
    val colors = remember(context.theme) {
        val attributes = context.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark, android.R.attr.colorAccent,
                android.R.attr.colorBackground, android.R.attr.isLightTheme,
            )
        )
        val defaults = lightColors()
        fun color(index: Int, default: Color) =
            if (attributes.hasValue(index)) Color(attributes.getColor(index, 0)) else default
        val base = if (attributes.getBoolean(4, true)) defaults else darkColors()
        base.copy(
            primary = color(0, base.primary),
            primaryVariant = color(1, base.primaryVariant),
            secondary = color(2, base.secondary),
            background = color(3, base.background),
            surface = color(3, base.surface),
        ).also { attributes.recycle() }
    }
    MaterialTheme(colors = colors, content = content)
}
