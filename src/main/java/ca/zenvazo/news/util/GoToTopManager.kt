/*
 * Ties a go-to-top button to a list's scroll position and to a lifecycle. On resume it makes the
 * button smooth-scroll to the first item, starts listening to scrolls and hides the button. On
 * pause it stops listening and hides the button again, and on destroy it drops both view
 * references. While listening, the button shows only when the list is away from the top and not
 * scrolling down. All resume and pause work depends on the showGoToTop check.
 */
package ca.zenvazo.news.util

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.news.NewsApp

import com.evtara.media.news.sdk.usecase.StorageUseCase

class GoToTopManager(
    private var recyclerView: RecyclerView?,
    private var goToTopView: View?
) : RecyclerView.OnScrollListener(),
    DefaultLifecycleObserver {

    private val storageUseCase: StorageUseCase = NewsApp.instance.serviceLocator.storageUseCase

    // The stored setting is read, but the go-to-top button stays disabled
    private val showGoToTop: () -> Boolean = {
        storageUseCase.showGoToTopButton()
        false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (showGoToTop()) {
            goToTopView?.setOnClickListener {
                recyclerView?.smoothScrollToPosition(0)
            }
            // The listener is added here and removed in onPause, so it is never added twice across
            // resume cycles.
            recyclerView?.addOnScrollListener(this)
            changeGoToTopVisibility(false)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (showGoToTop()) {
            recyclerView?.removeOnScrollListener(this)
            changeGoToTopVisibility(false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Later lifecycle callbacks see null here and do nothing, and the views are no longer held
        // after the owner is destroyed.
        recyclerView = null
        goToTopView = null
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws if the list uses any layout manager other than LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // At the top, or while scrolling down (dy > 0), the button hides. Scrolling up or having
        // no vertical movement shows it; for example, dy = -12 away from item 0 shows it.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            changeGoToTopVisibility(false)
        } else if (dy > 0) {
            changeGoToTopVisibility(false)
        } else {
            changeGoToTopVisibility(true)
        }
    }

    private fun changeGoToTopVisibility(visible: Boolean) {
        // Alpha is set together with visibility, so the button is either 0 and INVISIBLE or 1 and
        // VISIBLE. INVISIBLE still keeps the view's layout space.
        goToTopView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        goToTopView?.alpha = if (visible) 1.0f else 0.0f
    }
}
