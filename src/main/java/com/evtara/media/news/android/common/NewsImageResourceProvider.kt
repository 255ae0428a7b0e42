/*
 * Turns a generic image resource into a Compose Painter for the configured brand, by looking up
 * the resource's factory in resourceFactories and calling it with that brand.
 */
package com.evtara.media.news.android.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotImageResourceProvider

class NewsImageResourceProvider(
    private val brand: NewsBrand
) : PilotImageResourceProvider {
    @Composable
    override fun painterForResource(resource: PilotImageResource): Painter? {
        // Resources of any other type yield null here.
        return if (resource is NewsImageResource) {
            // getValue throws if a NewsImageResource value has no entry in resourceFactories, so
            // each new value needs a factory there.
            resourceFactories.getValue(resource)(brand)
        } else {
            null
        }
    }
}
