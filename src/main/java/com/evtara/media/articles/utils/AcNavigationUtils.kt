package com.evtara.media.articles.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import com.evtara.media.articles.bootstrap.AcSharingProvider

/**
 * What the article screens open outside themselves: a web page, and the system share sheet.
 */
object AcNavigationUtils {
    private const val ACTION_ARTICLE_SHARED = "com.evtara.media.articles.ARTICLE_SHARED"
    private var pendingShareReceiver: BroadcastReceiver? = null

    /**
     * Opens [url] in the app that handles it (the browser for a web page).
     */
    fun navigateToUrl(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun navigateToUrl(url: String, activity: Activity) = navigateToUrl(url, context = activity as Context)

    /**
     * Shows the share sheet for the article (its title as subject, its address as text), without
     * the apps of [blockedSharingProviders]; [onShared] gets the package of the app the reader
     * picked.
     */
    fun shareArticle(
        articleTitle: String?,
        url: String,
        blockedSharingProviders: List<AcSharingProvider>,
        context: Context,
        onShared: (String) -> Unit,
    ) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, articleTitle.orEmpty())
            putExtra(Intent.EXTRA_TEXT, url)
        }
        val appContext = context.applicationContext
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                chosen?.let { onShared(it.packageName) }
                runCatching { appContext.unregisterReceiver(this) }
                if (pendingShareReceiver === this) pendingShareReceiver = null
            }
        }
        pendingShareReceiver?.let { runCatching { appContext.unregisterReceiver(it) } }
        pendingShareReceiver = receiver
        ContextCompat.registerReceiver(
            appContext, receiver, IntentFilter(ACTION_ARTICLE_SHARED), ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        val callback = PendingIntent.getBroadcast(
            appContext,
            0,
            Intent(ACTION_ARTICLE_SHARED).setPackage(appContext.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val chooser = createChooserWithoutBlockedProviders(
            context, send, callback.intentSender, articleTitle.orEmpty(), blockedSharingProviders,
        )
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    fun shareArticle(
        articleTitle: String?,
        url: String,
        blockedSharingProviders: List<AcSharingProvider>,
        activity: Activity,
        handleShareToService: (String) -> Unit,
    ) = shareArticle(articleTitle, url, blockedSharingProviders, context = activity as Context, onShared = handleShareToService)
}
