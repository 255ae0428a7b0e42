package com.evtara.media.articles.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.extensions.packages

/**
 * Creates a chooser intent that excludes blocked sharing providers.
 *
 * This function queries for available activities that can handle the share intent,
 * keeps those that belong to blocked providers, and lists them in EXCLUDE_COMPONENTS
 * so they do not appear in the system share sheet.
 *
 * @param context Context used to query package manager
 * @param template Intent template (e.g., ACTION_SEND with extras)
 * @param receiver IntentSender for tracking selection
 * @param title Title for the chooser
 * @param blockedSharingProviders Sharing providers to exclude from options
 * @return Intent configured with blocked providers excluded
 */
internal fun createChooserWithoutBlockedProviders(
    context: Context,
    template: Intent,
    receiver: IntentSender,
    title: String,
    blockedSharingProviders: List<AcSharingProvider>
): Intent {
    // Only activities that can handle the template are found, so blocked packages that aren't
    // installed add nothing.
    val resolved = context.packageManager.queryIntentActivities(template, 0)

    // A provider may map to several package names; all of them are checked.
    val androidBlockedSharingProviders = blockedSharingProviders.flatMap { it.packages() }

    val chooserIntent = Intent.createChooser(template, title, receiver)

    // Every matching activity of a blocked package is excluded, not only the first.
    val excludedComponentNames = resolved
        .filter { it.activityInfo.packageName in androidBlockedSharingProviders }
        .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }

    // The extra is set only when something matched, so with no matches the chooser is left as
    // created.
    if (excludedComponentNames.isNotEmpty()) {
        chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponentNames.toTypedArray())
    }
    return chooserIntent
}
