/*
 * Abstracts creating a DateFormatter for a given pattern string.
 */
package com.evtara.media.news.base.factories

import com.evtara.media.news.base.formatter.DateFormatter

interface DateFormatterFactory {
    fun createDateFormatter(format: String): DateFormatter
}
