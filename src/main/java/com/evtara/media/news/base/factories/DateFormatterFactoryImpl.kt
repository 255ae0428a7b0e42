package com.evtara.media.news.base.factories

import com.evtara.media.news.base.formatter.DateFormatter

/**
 * This default factory builds a new DateFormatter on every call and does no caching.
 */
class DateFormatterFactoryImpl : DateFormatterFactory {
    override fun createDateFormatter(format: String): DateFormatter {
        return DateFormatter(format)
    }
}
