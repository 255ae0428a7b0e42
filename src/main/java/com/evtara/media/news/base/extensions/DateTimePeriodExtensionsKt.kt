/*
 * Derives a whole-week count from a period's days component.
 */
package com.evtara.media.news.base.extensions

import kotlinx.datetime.DateTimePeriod

/**
 * Integer division drops leftover days, so 13 days gives 1.
 */
val DateTimePeriod.weeks: Int get() = this.days / 7
