/*
 * A function value that asks the navigation manager to pop on every invocation.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager

class PopNavigationCallback(private val navigationManager: NewsNavigationManager) : () -> Unit {
    override fun invoke() {
        navigationManager.pop()
    }
}
