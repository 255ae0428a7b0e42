/*
 * Opens DeeplinkActivity with a deep link string, using intent action and extra names read from
 * string resources.
 */
package ca.zenvazo.news.notification

import android.content.Context
import android.content.Intent
import android.util.Log

import ca.zenvazo.news.R
import ca.zenvazo.news.view.deeplink.DeeplinkActivity

object DeepLinkUtil {

    fun navigateToDeepLink(context: Context, deepLink: String) {
        Log.i("DeepLinkUtil", "onDeepLink $deepLink")

        val intentKey = context.resources.getString(R.string.deeplink_intent_extra)
        val action = context.resources.getString(R.string.deeplink_intent_action)

        Intent(context, DeeplinkActivity::class.java).apply {
            // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK replaces the
            // existing task so DeeplinkActivity becomes its root.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            this.action = action
        }.apply {
            putExtra(intentKey, deepLink)
            putExtra(DeeplinkActivity.KEY_OPEN_FROM_PUSH, true)
            context.startActivity(this)
        }
    }
}
