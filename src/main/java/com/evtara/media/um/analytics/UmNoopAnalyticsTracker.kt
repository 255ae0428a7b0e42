/*
 * Implements UmAnalyticsTracker without overriding anything, so it relies entirely on that
 * interface's default members.
 */
package com.evtara.media.um.analytics

class UmNoopAnalyticsTracker : UmAnalyticsTracker
