/*
 * Carries optional styling for one feed item and gives each nullable style field a non-null value
 * by falling back to a fixed default. Only the aspect ratio has no default and stays nullable.
 */
package com.evtara.media.feed.viewmodel.content

data class FeedItemStyles(
    internal val itemDistribution: FeedItemDistribution? = null,
    val imageAspectRatio: FeedAspectRatio? = null,
    internal val imageHorizontalWeight: Float? = null,
    internal val overline: FeedTextStyle? = null,
    internal val headline: FeedTextStyle? = null,
    internal val description: FeedTextStyle? = null,
    internal val displayDateAndByline: FeedTextStyle? = null,
    internal val imageOverlayStyle: ImageOverlayStyle? = null
){
    /**
     * Each default is worked out once, when the object is built, not on every read.
     */
    val itemDistributionOrDefault = itemDistribution ?: FeedItemDistribution.VERTICAL
    val imageHorizontalWeightOrDefault = imageHorizontalWeight ?: 0.5f
    val overlineOrDefault = overline ?: FeedTextStyle()
    val headlineOrDefault = headline ?: FeedTextStyle()
    val descriptionOrDefault = description ?: FeedTextStyle()
    val displayDateAndBylineOrDefault = displayDateAndByline ?: FeedTextStyle()
    val imageOverlayStyleOrDefault = imageOverlayStyle ?: ImageOverlayStyle()
}
