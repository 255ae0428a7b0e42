package com.evtara.media.news.android.ui.markets.graph

import android.view.View
import android.view.accessibility.AccessibilityManager

import com.evtara.media.news.viewmodel.markets.graph.GraphDataPoint

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [GraphDataPoint] emissions and announces each point's [GraphDataPoint.contentDescription]
 * for accessibility.
 */
internal class AccessibilityAnnouncer(
    private val accessibilityManager: AccessibilityManager?,
    private val view: View
) : FlowCollector<GraphDataPoint?> {

    /**
     * Each emission gives at most one announcement; a null point is skipped.
     */
    override suspend fun emit(value: GraphDataPoint?) = value.announce()

    /**
     * Announces the content description of this point if accessibility is enabled.
     * Does nothing for a null point.
     */
    private fun GraphDataPoint?.announce() {
        if (this == null) return

        // A null manager counts as disabled, so nothing is announced.
        if (accessibilityManager?.isEnabled == true) {
            // Make sure to interrupt any existing announcements
            accessibilityManager.interrupt()
            view.announceForAccessibility(contentDescription)
        }
    }
}
