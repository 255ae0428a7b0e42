package start

import android.content.Context
import android.content.Intent
import com.evtara.media.articles.home.AcMainActivity
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData

/**
 * The standalone article reader's start (setting `reader`: article ids, `,` between them, the first
 * shown): a caller starts AcMainActivity by the intent the reader makes for it, which keeps the navigation
 * data in the reader's in-process cache and hands on only its id (extra navigationDataId), so an intent
 * built outside the app's process can't carry it.
 */
object Reader {
    fun intent(app: Context, articles: String): Intent {
        val ids = articles.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        return AcMainActivity.intent(app, AcMainNavigationData(initialArticleId = ids.first(), articlesIds = ids))
    }
}
