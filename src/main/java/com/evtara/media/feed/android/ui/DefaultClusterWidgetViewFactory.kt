/*
 * Open factory for drawing a cluster widget. The default ignores the content and lays out an empty
 * Box with the given modifier, so a subclass must override Widget to render anything.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.viewmodel.content.ClusterWidgetContent

open class DefaultClusterWidgetViewFactory {
    @Composable
    open fun Widget(content: ClusterWidgetContent, modifier: Modifier) {
        Box(modifier)
    }
}
