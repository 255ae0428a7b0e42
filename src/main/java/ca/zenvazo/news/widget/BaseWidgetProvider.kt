package ca.zenvazo.news.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import ca.zenvazo.news.BuildConfig
import ca.zenvazo.news.notification.DeepLinkUtil

/**
 * Fill-in extra key carrying the clicked article's dotted content id.
 */
const val EXTRA_ITEM: String = "ca.zenvazo.news.widget.EXTRA_ITEM"
const val DEEPLINK_ACTION: String = "ca.zenvazo.news.widget.DEEPLINK_ACTION"

/**
 * A home-screen widget: every update puts the provider's views on each of its widgets, and a tap on
 * an item (the DEEPLINK_ACTION template filled with EXTRA_ITEM) opens that article's deep link.
 */
abstract class BaseWidgetProvider : AppWidgetProvider() {

    abstract fun getRemoteViews(context: Context, appWidgetIds: IntArray, appWidgetId: Int): RemoteViews

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            appWidgetManager.updateAppWidget(appWidgetId, getRemoteViews(context, appWidgetIds, appWidgetId))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == DEEPLINK_ACTION) {
            intent.getStringExtra(EXTRA_ITEM)?.let { contentId ->
                DeepLinkUtil.navigateToDeepLink(context, BuildConfig.BRAND.getDeeplinkHost() + "article/" + contentId)
            }
        }
    }
}
