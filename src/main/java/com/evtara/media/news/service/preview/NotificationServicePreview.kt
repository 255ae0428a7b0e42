/*
 * Notification service whose execute returns at once, doing no work.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.news.service.NotificationService

class NotificationServicePreview : NotificationService {
    override fun execute() = Unit
}
