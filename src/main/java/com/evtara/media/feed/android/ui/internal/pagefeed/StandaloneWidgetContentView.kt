/*
 * Draws a standalone widget at full width by handing its inner content to the cluster widget view
 * factory that the surrounding composition provides.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.viewmodel.content.StandaloneWidgetContent

@Composable
fun StandaloneWidgetContentView(content: StandaloneWidgetContent, modifier: Modifier = Modifier) {
  // The nearest enclosing provider of this composition local decides which factory draws the
  // widget.
  val clusterWidgetViewFactory = LocalClusterWidgetViewFactory.current

  // The widget always spans the full width, whatever modifier the caller passes.
  clusterWidgetViewFactory.Widget(content.widget.content, modifier.fillMaxWidth())
}
