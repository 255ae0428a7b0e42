/*
 * Launches other apps, store listings, web pages and a share sheet from an Activity.
 * openExternalApp falls back to openStorePage when the package has no launch intent. openStorePage
 * tries the market scheme first and, if no activity handles it, falls back to openExternalUrl with
 * the web listing. openExternalUrl logs any failure instead of throwing.
 */
package com.evtara.media.news.android.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.ShareCompat

fun Activity.openExternalApp(packageName: String) {
    val packageManager = packageManager
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)

    when {
        // A null launch intent means no launchable activity was found for the package, for example
        // when it is not installed.
        launchIntent == null -> openStorePage(packageName)
        else -> startActivity(launchIntent)
    }
}

fun Activity.openExternalUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    // runCatching catches any throwable from startActivity, so a URL with no handler is logged and
    // otherwise ignored.
    runCatching { startActivity(intent) }
        .onFailure { Log.e("ActivityExtensions.kt", "Open external browser error", it) }
}

fun Activity.openStorePage(packageName: String) {
    try {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        )
    } catch (error: ActivityNotFoundException) {
        Log.e(
            "ActivityExtensions.kt",
            "Failed to open Google Play Store with packageName $packageName"
        )

        openExternalUrl(
            "https://play.google.com/store/apps/details?id=$packageName&hl=en_CA&gl=US"
        )
    }
}

fun Activity.shareApp(packageName: String) {
    // The shared text is the store web link for packageName, shown through the system chooser.
    ShareCompat.IntentBuilder(this)
        .setType("text/plain")
        .setText("https://play.google.com/store/apps/details?id=$packageName")
        .startChooser()
}
