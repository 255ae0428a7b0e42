/*
 * Implements AcAnalyticsReceiver without adding any members of its own.
 */
package com.evtara.media.articles.analytics

internal class AcNoopAnalyticsReceiver() : AcAnalyticsReceiver
