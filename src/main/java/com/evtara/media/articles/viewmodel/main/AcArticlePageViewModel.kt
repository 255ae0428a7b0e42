/*
 * Contract for one article page that can be identified in lists: callers invoke load() and report
 * fullscreen changes, and read the current article state, the navigation bar and a Flow of the
 * loaded flag.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.Flow

public interface AcArticlePageViewModel : VMDViewModel, VMDIdentifiableContent {
    public fun load()
    public fun onArticleFullscreenUpdated(isFullscreen: Boolean)
    public val articleState: AcArticleStateViewModel
    public val navigationBar: AcNavigationBarViewModel
    public val isLoaded: Flow<Boolean>
}
