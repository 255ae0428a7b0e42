/*
 * Adds no members of its own and only exposes AnalyticsReceiver's contract under a use-case type.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.analytics.receiver.AnalyticsReceiver

interface AnalyticsUseCase: AnalyticsReceiver
