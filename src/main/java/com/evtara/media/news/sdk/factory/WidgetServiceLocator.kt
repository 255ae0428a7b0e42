/*
 * Narrow locator that exposes only the news feed use case, for widget code.
 */
package com.evtara.media.news.sdk.factory

import com.evtara.media.news.sdk.usecase.NewsFeedUseCase

interface WidgetServiceLocator {
    val newsFeedUseCase: NewsFeedUseCase
}
