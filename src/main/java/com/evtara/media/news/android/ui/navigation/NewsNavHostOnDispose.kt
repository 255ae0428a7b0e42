/*
 * Disposal result that sets both the navigation manager's route listener and its action listener
 * to null.
 */
package com.evtara.media.news.android.ui.navigation

import androidx.compose.runtime.DisposableEffectResult
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager

internal class NewsNavHostOnDispose(
    private val manager: NewsNavigationManager,
) : DisposableEffectResult {
    override fun dispose() {
        manager.setListener(null)
        manager.setActionListener(null)
    }
}
