/*
 * Declares a factory that reports whether it supports a given ClusterWidgetData and, if so, builds
 * a ClusterWidget from it. The companion packs an optional analytics context into Koin parameters.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

interface ClusterWidgetFactory {
    fun canHandle(data: ClusterWidgetData): Boolean

    fun clusterWidget(data: ClusterWidgetData): ClusterWidget

    companion object {
        /**
         * A null context is still passed as the single parameter, so the holder always holds
         * exactly one value.
         */
        fun parameters(analyticsContext: BmAnalyticsContext?): ParametersHolder =
            parametersOf(analyticsContext)
    }
}
