package com.evtara.media.news.android.ui.shared.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether an interstitial ad is on screen. The flag is snapshot state, so composables and
 * snapshotFlow readers see each change.
 */
@Stable
class InterstitialState {
    private val visible = mutableStateOf(false)

    @get:JvmName("getIsVisible")
    val isVisible: Boolean get() = visible.value

    fun isVisible(): Boolean = visible.value

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }
}

val LocalInterstitialState = staticCompositionLocalOf { InterstitialState() }

/**
 * Provides one remembered [InterstitialState] to [content].
 */
@Composable
fun InterstitialState(content: @Composable () -> Unit) {
    val state = remember { InterstitialState() }
    CompositionLocalProvider(LocalInterstitialState provides state, content = content)
}
