/*
 * Kermit Logger shortcut that returns a logger tagged "Feed".
 */
package com.evtara.media.feed.utils

import co.touchlab.kermit.Logger

internal fun Logger.Companion.withFeedTag(): Logger = withTag("Feed")
