/*
 * Widget content shown in a cluster exposes only an identifier.
 */
package com.evtara.media.feed.viewmodel.content

interface ClusterWidgetContent {
    val id: String
}
