package com.evtara.media.articles.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evtara.media.articles.model.analytics.AcAnalyticsContext

/**
 * Opens the app's own screen for a deep link met in an article (the host app installs it); it
 * throws ActivityNotFoundException when no screen takes the link.
 */
interface AcDeepLinkHandler {
    fun processDeepLinkIntentData(context: Context, uri: Uri, intent: Intent, analyticsContext: AcAnalyticsContext)
}
