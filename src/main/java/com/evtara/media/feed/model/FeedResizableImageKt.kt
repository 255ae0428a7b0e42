/*
 * Extension functions that resolve an Arcxp image element, a string or a content item through
 * ArcxpImageResolver. A non-null result is wrapped in FeedArcxpResizableImage, and a null result
 * gives null. The JvmName annotation fixes the class name that Java callers see.
 */
@file:JvmName("FeedResizableImageKt")

package com.evtara.media.feed.model

import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver

fun ArcxpContentElement.Image.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? =
    arcxpImageResolver.resolveImage(this)?.let { FeedArcxpResizableImage(it) }

fun String.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? =
    arcxpImageResolver.resolveImage(this)?.let { FeedArcxpResizableImage(it) }

fun ArcxpContent.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? {
    return arcxpImageResolver.resolveImage(this)?.let { FeedArcxpResizableImage(it) }
}
