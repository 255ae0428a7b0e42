/*
 * Widget service whose execute does nothing and returns Unit immediately.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.news.service.WidgetService

class WidgetServicePreview : WidgetService {
    override fun execute() = Unit
}
