/*
 * Registers a ClusterWidgetFactory with Koin whose canHandle answers false for any
 * ClusterWidgetData, and whose clusterWidget throws IllegalStateException for whatever data it is
 * given.
 */
package com.evtara.media.news.viewmodel.feed.arcxp

import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import org.koin.core.annotation.Factory

@Factory
internal class NewsClusterWidgetFactory :
    ClusterWidgetFactory {
    override fun canHandle(data: ClusterWidgetData): Boolean {
        return false
    }

    override fun clusterWidget(data: ClusterWidgetData): ClusterWidget {
        throw IllegalStateException("NewsClusterWidgetFactory is not implemented yet")
    }
}
