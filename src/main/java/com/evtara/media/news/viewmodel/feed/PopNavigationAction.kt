/*
 * Adapts the navigation manager to a plain function; each call asks it to pop.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager

class PopNavigationAction(private val navigationManager: NewsNavigationManager) : () -> Unit {
    override fun invoke() {
        navigationManager.pop()
    }
}
