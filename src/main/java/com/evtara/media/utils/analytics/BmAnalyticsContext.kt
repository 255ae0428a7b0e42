/*
 * Defines a serializable analytics context that can link to a parent context.
 */
package com.evtara.media.utils.analytics

import java.io.Serializable

interface BmAnalyticsContext : Serializable {
    /**
     * Null means this context has no parent.
     */
    val parentContext: BmAnalyticsContext?
}
