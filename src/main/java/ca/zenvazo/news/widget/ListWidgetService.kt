/*
 * Supplies the rows of the list widget. The service gives each host a factory that loads stored
 * articles and turns each one into a row view. onDataSetChanged fills widgetItems, and getCount
 * and getViewAt then read that list, so a reload must finish before rows are built. The framework
 * lets these calls block, so articles and images are loaded synchronously.
 */
package ca.zenvazo.news.widget

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ca.zenvazo.news.R
import com.evtara.media.news.sdk.model.news.NewsArticleModel
import com.evtara.media.news.sdk.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return ListRemoteViewsFactory(this.applicationContext)
    }

    class ListRemoteViewsFactory(private val context: Context) : RemoteViewsFactory {

        private var widgetItems: List<NewsArticleModel> = emptyList()
        private var job: Job = Job()

        override fun onCreate() {}

        /**
         * runBlocking waits for its child launch, so the new list is in place before this returns.
         * Any previous job is cancelled and joined first. If the load fails, the old list stays
         * and the exception is reported.
         */
        override fun onDataSetChanged() = runBlocking {
            job.cancelAndJoin()
            job = launch {
                try {
                    widgetItems = WidgetUtil().getArticlesFromPreferences()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        override fun onDestroy() {
            job.cancel()
        }

        override fun getCount(): Int = widgetItems.size

        override fun getViewAt(position: Int): RemoteViews? {
            var rView: RemoteViews? = null
            // A position with no item yields no row. For example, position 5 in a list of 5 items
            // skips straight to the fallback.
            widgetItems.getOrNull(position)?.let { article ->
                try {
                    // Only hand out the view once it is fully built
                    val views = RemoteViews(context.packageName, R.layout.widget_list_item)
                    views.setTextViewText(R.id.tv_headline, article.headline)
                    try {
                        // get() blocks until Glide delivers the bitmap. Any failure shows the
                        // placeholder image instead of dropping the row.
                        val bitmap = Glide.with(context).asBitmap().load(article.imageUrl)
                            .submit().get()
                        views.setImageViewBitmap(R.id.iv_image, bitmap)
                    } catch (e: Exception) {
                        views.setImageViewResource(R.id.iv_image, R.drawable.img_card_placeholder)
                    }
                    val timeElapsed = TimeUtils.getTimeElapsed(article.modifiedDate)
                    views.setTextViewText(
                        R.id.tv_time_elapsed,
                        "$timeElapsed ${WidgetUtil.getSectionText(article.section)}"
                    )
                    views.setTextViewText(
                        R.id.tv_section_title,
                        WidgetUtil.getTopStoryText(article.topStory)
                    )
                    // The top-story label is hidden when topStory is null or empty.
                    views.setViewVisibility(
                        R.id.tv_section_title,
                        if (article.topStory.isNullOrEmpty()) View.GONE else View.VISIBLE
                    )

                    views.setOnClickFillInIntent(R.id.widget_item_root,
                        Intent().apply {
                            // This extra is merged into the provider's DEEPLINK_ACTION template.
                            // Underscores become dots before the id is added to the article deep
                            // link, so a_b becomes a.b.
                            putExtra(EXTRA_ITEM, article.contentId.replace("_", "."))
                        })
                    rView = views
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // getLoadingView returns null, so a missing item or a failed build returns null.
            return rView ?: loadingView
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        /**
         * The row's position serves as its id.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = true
    }
}
