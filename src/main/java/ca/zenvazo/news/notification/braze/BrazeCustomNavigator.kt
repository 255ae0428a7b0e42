package ca.zenvazo.news.notification.braze

import android.content.Context
import ca.zenvazo.news.notification.DeepLinkUtil
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

/**
 * Opens the links of Braze pushes and messages through the app's own deep-link entry
 * (DeeplinkActivity); everything else stays Braze's default handling.
 */
class BrazeCustomNavigator : BrazeDeeplinkHandler() {
    override fun gotoUri(context: Context, uriAction: UriAction) {
        DeepLinkUtil.navigateToDeepLink(context, uriAction.uri.toString())
    }
}
