/*
 * Holds a cluster's per-size option for showing a bottom border.
 */
package com.evtara.media.feed.viewmodel.content

data class ClusterLayoutSettings(
    val showBottomBorder: Boolean,
)
