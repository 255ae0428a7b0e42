package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: providing a different scope recomposes all of the content below it.
 */
internal val LocalPauseableScope: ProvidableCompositionLocal<PauseableScope> =
    staticCompositionLocalOf { PauseableScope() }

/**
 * This component creates a scope where child composables can register themselves to be managed as a collective.
 */
@Composable
internal fun PauseableScope(
    scope: PauseableScope = remember { PauseableScope() },
    content: @Composable () -> Unit
) {
    // The default scope is remembered, so it survives recomposition and is not recreated.
    CompositionLocalProvider(LocalPauseableScope provides scope, content = content)
}
