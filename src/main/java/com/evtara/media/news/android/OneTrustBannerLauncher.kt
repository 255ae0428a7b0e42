/*
 * Shows the OneTrust consent banner, logs its completion and then initializes the activity's
 * post-consent service.
 */
package com.evtara.media.news.android

import com.evtara.media.onetrust.OneTrust
import com.newrelic.agent.android.instrumentation.LogInstrumentation

object OneTrustBannerLauncher {
    suspend fun launch(activity: MainActivity) {
        with(OneTrust.instance) {
            showBanner(activity)
            LogInstrumentation.i("MainActivity", "OneTrust banner completed")
            // Runs only after showBanner returns.
            activity.getPostConsentService().initialize(activity)
        }
    }
}
