/*
 * SmartIdService implementation whose execute does nothing and returns Unit.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.news.service.SmartIdService

class SmartIdServicePreview : SmartIdService {
    override fun execute() = Unit
}
