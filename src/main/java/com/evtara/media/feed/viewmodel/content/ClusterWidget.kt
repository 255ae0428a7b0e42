/*
 * Wraps cluster widget content in a standalone, tall or wide placement.
 */
package com.evtara.media.feed.viewmodel.content

sealed class ClusterWidget(
    val content: ClusterWidgetContent
) {
    /**
     * Taken from the content's runtime class name, so every variant shares it; empty when the
     * class has no name.
     */
    val contentType: String = content::class.simpleName ?: ""

    class Standalone(
        content: ClusterWidgetContent
    ) : ClusterWidget(content)

    class Tall(
        content: ClusterWidgetContent
    ) : ClusterWidget(content)

    class Wide(
        content: ClusterWidgetContent
    ) : ClusterWidget(content)
}
