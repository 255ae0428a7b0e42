package ca.zenvazo.news.view.main.webview.base

import androidx.viewpager2.widget.ViewPager2
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity

/**
 * Follows the pages of the article pager: the page left is paused and the page reached resumed,
 * its share button shown as its content allows, and its content marked as seen.
 */
class WebViewPageChangeCallback(
    private val activity: BaseWebViewActivity<*>,
    private val contentList: List<WebViewPresentationEntity>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (activity.lastPosition != position) {
            activity.pauseWebview(activity.lastPosition)
            activity.resumeWebview(position)
        }
        activity.lastPosition = position
        activity.hasMovedToInitialPosition = activity.hasMovedToInitialPosition || position == activity.initialPosition
        activity.updateMenuButton()
        contentList.getOrNull(position)?.let { activity.contentIsSeen(it) }
    }
}
