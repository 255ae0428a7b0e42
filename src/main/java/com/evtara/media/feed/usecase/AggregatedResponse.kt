/*
 * Carries one request's type, id, optional size and from values, and its possibly null items.
 */
package com.evtara.media.feed.usecase

public class AggregatedResponse(
    public val type: PageFeedRequestType,
    public val id: String,
    public val size: Int? = null,
    public val from: Int? = null,
    public val items: Array<FeedCollectionItem?>
)
