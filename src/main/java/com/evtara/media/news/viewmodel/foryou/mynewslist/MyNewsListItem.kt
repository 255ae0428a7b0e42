/*
 * Wraps one tab's observable customize-sections content so that each tab carries its own stream.
 */
package com.evtara.media.news.viewmodel.foryou.mynewslist

import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContent
import kotlinx.coroutines.flow.StateFlow

data class MyNewsListItem(val content: StateFlow<CustomizeSectionsContent>)
