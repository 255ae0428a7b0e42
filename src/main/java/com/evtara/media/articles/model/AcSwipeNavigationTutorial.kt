/*
 * Holds one serializable integer count that starts at zero.
 */
package com.evtara.media.articles.model

import kotlinx.serialization.Serializable

/**
 * A missing count field decodes as zero because of the default.
 */
@Serializable
data class AcSwipeNavigationTutorial(val articleSeenCount: Int = 0)
