/*
 * Renders a news feed ad by passing the ad content's id, ad unit id, slot name and accessibility
 * label, along with the caller's map of ad containers, to BMHideableAdContainer.
 */
package com.evtara.media.news.android.ui.feed.content.ad

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.ads.BMHideableAdContainer
import com.evtara.media.news.viewmodel.components.content.NewsAdContent

@Composable
@Suppress("ktlint:standard:function-naming")
internal fun NewsAdView(
    content: NewsAdContent,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier
) = BMHideableAdContainer(
    containerId = content.id,
    adUnitId = content.adUnitID,
    slotName = content.slotName,
    containers = adContainers,
    modifier = modifier,
    contentDescription = content.accessibilityLabel
)
