/*
 * Builds one widget's list view: rows come from ListWidgetService, and a separate view shows when
 * the list is empty. Row taps go to a broadcast template that BaseWidgetProvider.onReceive
 * handles. Every widget in the batch is then told to reload its list.
 */
package ca.zenvazo.news.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import ca.zenvazo.news.R

class ListWidgetProvider : BaseWidgetProvider() {
    override fun getRemoteViews(
        context: Context,
        appWidgetIds: IntArray,
        appWidgetId: Int
    ): RemoteViews {
        val views =
            RemoteViews(context.packageName, R.layout.widget_layout_large)

        // Set up widget empty view
        views.setEmptyView(R.id.list_view, R.id.empty_view)

        // Set up the collection
        val intent = Intent(context, ListWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Putting the intent, extras included, into its data URI makes the intents for
            // different widget ids unequal, so each widget gets its own adapter.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        views.setRemoteAdapter(R.id.list_view, intent)

        // Set up the click template that broadcasts the deeplink action for list items
        val urlIntent = Intent(context, ListWidgetProvider::class.java).apply {
            action = DEEPLINK_ACTION
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        // Each widget id gets its own request code. FLAG_MUTABLE lets each row's fill-in intent
        // add EXTRA_ITEM to this template, and FLAG_UPDATE_CURRENT replaces the extras of a
        // matching existing intent.
        val pendingIntent = PendingIntent.getBroadcast(
            context, appWidgetId, urlIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        views.setPendingIntentTemplate(R.id.list_view, pendingIntent)

        // Re-notify widget of the current collection data. Trigger onDataSetChanged in
        // ListRemoteViewsFactory
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
            appWidgetIds,
            R.id.list_view
        )

        return views
    }
}
