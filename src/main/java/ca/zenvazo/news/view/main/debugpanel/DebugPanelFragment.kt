/*
 * Hosts a full-screen Compose debug panel and carries out the panel's actions. In onCreate the
 * fragment registers itself as the view model's navigation delegate. From then on the view model
 * calls back into it to copy or share a token, open deep links or a web view, reset stored data,
 * show toasts and end the process. Panel data is reloaded on every resume.
 */
package ca.zenvazo.news.view.main.debugpanel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.notification.DeepLinkUtil
import ca.zenvazo.news.service.FlavorNavigationService
import ca.zenvazo.news.util.ui.ToolbarUtil
import ca.zenvazo.news.view.base.BaseFragment
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter
import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.composethemeadapter.MdcTheme
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import javax.inject.Inject
import kotlin.system.exitProcess

class DebugPanelFragment : BaseFragment(), BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener, DebugNavigationDelegate {

    @BindView(R.id.appBar)
    lateinit var appBar: AppBarLayout

    @Inject
    lateinit var breakingNewsLocalStorage: BreakingNewsLocalStorage

    @Inject
    lateinit var navigationService: FlavorNavigationService

    /**
     * Obtained when the fragment object is constructed, before onCreate, so the application's
     * service locator must already be available at that point.
     */
    val viewModel: DebugPanelViewModel = NewsApp.instance.serviceLocator.viewModelFactory.debugPanelViewModel()
    /**
     * Owns the subscription that resetBreakingNews creates.
     */
    private val cancellableManager: CancellableManager = CancellableManager()
    /**
     * Resolved lazily on the first copy, so that first use must happen while the fragment is
     * attached; a null activity would make the cast to the non-null type throw.
     */
    private val clipboardManager: ClipboardManager by lazy {
        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    companion object {
        fun newInstance(): DebugPanelFragment {
            return DebugPanelFragment()
        }
    }

    override fun onPageSelected() {
        // not implemented
    }

    /**
     * Deliberately a no-op for this delegate method.
     */
    override fun toggleTouchVisualizer() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_debug_panel, container, false)

        // The Compose content is wrapped in MdcTheme so the panel takes its colors and typography
        // from the view-based Material theme.
        val composeView: ComposeView = view.requireViewById(R.id.compose_view)
        composeView.setContent {
            MdcTheme {
                DebugPanelView(viewModel)
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any view exists, so every panel action can reach this fragment.
        viewModel.setNavigationDelegate(this)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so values changed while away show up on return.
        viewModel.refreshData()
    }

    override fun updateToolbar() {
        ToolbarUtil.newBuilder()
            .withBackButtonAction { onNavigateBack() }
            .withDisplayShowTitleEnabled(true)
            .withDisplayShowHomeEnabled(true)
            .withDisplayHomeAsUpEnabled(true)
            .withHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_menu_back))
            .withTitle(getString(R.string.debug_title))
            .withDarkTheme(false)
            .build(this, appBar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu keeps options added by other fragments out of this screen's toolbar.
        menu.clear()
    }

    override fun onNavigateBack(): Boolean {
        super.onNavigateBack()
        // Allowing state loss lets the back action dismiss the dialog even after its state has
        // been saved.
        dismissAllowingStateLoss()
        return false
    }

    override fun copyBrazeToken(token: String) {
        copyToClipboard(token)
    }

    private fun copyToClipboard(token: String) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Debug", token))
        Toast.makeText(activity, getString(R.string.debug_copy_confirmation), Toast.LENGTH_SHORT).show()
    }

    override fun shareBrazeToken(token: String) {
        activity?.also {
            IntentUtil.sendSharingIntent(
                it,
                null,
                getString(R.string.debug_share_title, getString(R.string.app_name)),
                token
            )
        }
    }

    /**
     * Exit is posted 1000 ms later on the root view, which leaves time for any message to show; if
     * the view is already gone, nothing is scheduled.
     */
    override fun exitApp() {
        view?.rootView?.postDelayed(
            {
                exitProcess(0)
            },
            1000
        )
    }

    override fun resetBreakingNews() {
        // first() takes only one emission from the reset, so the confirmation toast shows once.
        breakingNewsLocalStorage.reset().first().subscribe(cancellableManager) {
            Toast.makeText(activity, getString(R.string.debug_breaking_news_reset), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showDebugError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun didResetTopicalCard() {
        Toast.makeText(activity, getString(R.string.debug_topical_cards_reset), Toast.LENGTH_SHORT).show()
    }

    override fun didSaveTopicalCard() {
        Toast.makeText(activity, getString(R.string.debug_topical_cards_saved), Toast.LENGTH_SHORT).show()
    }

    override fun executeDeeplink(deeplinkUrl: String) {
        // The application context is used for navigation, and nothing happens if the fragment is
        // detached.
        activity?.applicationContext?.also {
            DeepLinkUtil.navigateToDeepLink(it, deeplinkUrl)
        }
    }

    override fun openWebView(webViewUrl: String) {
        // The same URL is passed for both of the first two arguments, with a fixed title.
        navigationService.navigateToSimpleWebViewWithUrl(webViewUrl, webViewUrl, "Debug WebView", false, false)
    }

    override fun resetAppRatingData() {
        // The toast is shown right after reset() returns, without waiting on any result.
        NewsApp.instance.serviceLocator.appRatingRepository.reset()
        Toast.makeText(activity, getString(R.string.debug_app_rating_data_reset), Toast.LENGTH_SHORT).show()
    }
}
