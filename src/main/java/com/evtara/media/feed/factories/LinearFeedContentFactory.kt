/*
 * Declares how one linear feed component becomes view content, and how callers package the story
 * settings, error content factory and coroutine scope that an implementation receives when it is
 * injected.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * A factory class to create LinearFeedComponentContent
 */
interface LinearFeedContentFactory {

    /**
     * The navigation listener defaults to null, so content can be built without navigation
     * handling.
     */
    fun content(
        component: LinearFeedComponent,
        navigationListener: PageFeedViewNavigationListener? = null
    ): LinearFeedComponentContent

    companion object {

        fun parameters(
            storySettings: StorySettings,
            feedErrorFactory: FeedErrorContentFactory,
            coroutineScope: CoroutineScope
        ): ParametersHolder =
            parametersOf(
                storySettings,
                feedErrorFactory,
                coroutineScope
            )
    }
}
