/*
 * Shows a swipeable pager of web pages, one WebView per content entity, with a top bar holding
 * back and share buttons. On create it binds the layout and asks the view model for content using
 * the subclass's arguments. When the list arrives it fills the pager and starts on the page whose
 * trackableUrl matches the one passed in the intent. Pausing and resuming act only on the WebView
 * of the current page, found through the pager's first child, a RecyclerView. Subclasses supply
 * the view model, arguments and the browsing, page-loaded and content-seen hooks; the page-change
 * callback and the WebView clients are handed this activity.
 */
package ca.zenvazo.news.view.main.webview.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.Toast
import androidx.annotation.MenuRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.news.R
import ca.zenvazo.news.databinding.DialogWebviewBinding
import ca.zenvazo.news.databinding.FragmentSimpleWebviewBinding
import ca.zenvazo.news.domain.service.ReportingService
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.util.DarkModeUtils
import ca.zenvazo.news.util.ui.reduceDragSensitivity
import ca.zenvazo.news.util.ui.setDefaultPosition
import ca.zenvazo.news.view.base.BaseActivity
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity
import com.google.android.gms.ads.MobileAds
import com.dralanor.coffeeshop.extensions.resBool
import com.mparticle.MParticle
import io.reactivex.functions.Action
import java.io.Serializable
import javax.inject.Inject

/**
 * The bind step turns JavaScript on for every page, which is the warning suppressed here.
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class BaseWebViewActivity<T : BaseWebViewViewModel> : BaseActivity() {

    /**
     * Set in onCreate; the lazy views below read it, so they must not be touched before
     * setContentView has run.
     */
    lateinit var binding: DialogWebviewBinding

    /**
     * When true on a device that is not a tablet, onResume locks the screen to landscape again.
     */
    internal var isCurrentlyInLandscape = false
    internal var hasMovedToInitialPosition = false

    @Inject
    lateinit var reportingService: ReportingService

    abstract var viewModel: T

    abstract fun allowBrowsing(): Boolean
    abstract val arguments: Map<String, Serializable>
    abstract fun contentIsSeen(entity: WebViewPresentationEntity)

    /**
     * These lazy views read binding on first use, so only code running after onCreate's
     * setContentView may touch them.
     */
    private val shareButton by lazy { binding.barLayout.btnShare }
    internal val pageContainer by lazy { binding.customViewContainer }
    internal val topBar: View by lazy { binding.barLayout.barFrameLayout }
    private val viewPager by lazy { binding.pager }
    private val navigationButton by lazy { binding.barLayout.navigationButton }
    /**
     * Empty until the first fetch emission, so indexing it by the pager position can fail;
     * updateMenuButton and onShareClick catch that.
     */
    private var contentList = listOf<WebViewPresentationEntity>()

    /**
     * The value -1 means no page has been chosen yet. Both fields are set to the starting index
     * once content arrives.
     */
    internal var lastPosition = -1
    internal var initialPosition = -1

    internal abstract fun onPageLoaded(url: String, title: String)

    @MenuRes
    protected fun getMenuResId(): Int {
        return R.menu.menu_webview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_webview)

        binding.barLayout.btnShare.setOnClickListener {
            onShareClick()
        }

        binding.barLayout.navigationButton.setOnClickListener { onBackPressed() }
        binding.barLayout.imgHeaderLogo.visibility = View.VISIBLE

        // The navigation button's spoken label comes from a string resource rather than from the
        // view.
        setNavigationButtonContentDescription()

        updateToolbar()

        // A null emission is ignored. Each non-null emission builds a new adapter and registers
        // another page-change callback.
        viewModel.fetchContent(arguments).observe(this, { response ->
            response?.let { simpleWebViewEntities ->
                contentList = simpleWebViewEntities

                viewPager.adapter = WebViewAdapter(simpleWebViewEntities)
                // The URL sits under BUNDLE_CURRENT_URL in a nested "bundleExtra" bundle. If it is
                // missing it matches no entity and the index falls back to 0. Example: for
                // trackable URLs [a, b, c] and a requested b, the index is 1. With duplicates, the
                // first match wins.
                val trackableUrl =
                    intent.extras?.getBundle("bundleExtra")?.get(BUNDLE_CURRENT_URL)
                // Start on the page matching the requested url, or on the first page
                val index = contentList.find { item ->
                    item.trackableUrl == trackableUrl
                }?.let { contentList.indexOf(it) } ?: 0

                viewPager.setDefaultPosition(index)
                lastPosition = index

                initialPosition = index
                // Must run after contentList and the pager position are set, because it reads
                // both.
                updateMenuButton()
                viewPager.reduceDragSensitivity()

                viewPager.registerOnPageChangeCallback(
                    WebViewPageChangeCallback(this, simpleWebViewEntities)
                )
            }
        })

        // A null loading flag counts as false, so the progress view is hidden.
        viewModel.isLoading().observe(this, { result ->
            binding.vProgress.setVisible(ValueHelper.nullToDefault(result, false))
        })

        viewModel.fetchWarning().observe(this, { response ->
            response?.let {
                Toast.makeText(this, response, Toast.LENGTH_SHORT).show()
            }
        })

        // In the error view, the first action retries the whole load and the second leaves the
        // screen.
        viewModel.fetchError().observe(this, { response ->
            binding.vError.setMessage(response, Action { viewModel.loadContent() }, Action {
                onBackPressed()
            })
        })
    }

    private fun setNavigationButtonContentDescription() {
        ViewCompat.setAccessibilityDelegate(
            binding.barLayout.navigationButton,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.contentDescription =
                        resources.getString(R.string.nav_app_bar_navigate_up_description)
                }
            })
    }

    /**
     * Only the current page is paused. WebView.pauseTimers, though, stops JavaScript timers for
     * every WebView in the process.
     */
    override fun onPause() {
        super.onPause()
        pauseWebview()
    }

    /**
     * pauseTimers is process-wide, so leaving the timers paused here would stall WebViews in other
     * screens.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Resume not pause the timer on current item
        getViewHolderAtPosition(viewPager.currentItem)?.binding?.wvDefault?.resumeTimers()
    }

    override fun onResume() {
        super.onResume()
        resumeWebview()

        // The orientation is asked for again on each resume, after the WebView has been restarted.
        if (isCurrentlyInLandscape && !resBool(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Does nothing when no view holder is attached at that position, for example before the
     * adapter is set.
     */
    internal fun pauseWebview(position: Int = viewPager.currentItem) {
        getViewHolderAtPosition(position)?.binding?.wvDefault?.let {
            it.pauseTimers()
            it.onPause()
        }
    }

    internal fun resumeWebview(position: Int = viewPager.currentItem) {
        getViewHolderAtPosition(position)?.binding?.wvDefault?.let {
            it.resumeTimers()
            it.onResume()
        }
    }

    /**
     * Relies on the pager's child at index 0 being its internal RecyclerView. It returns null for
     * positions that are not currently laid out.
     */
    private fun getViewHolderAtPosition(position: Int): BaseWebViewActivity<*>.WebViewAdapter.WebViewViewHolder? {
        val recyclerView = viewPager[0] as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(position) as? BaseWebViewActivity<*>.WebViewAdapter.WebViewViewHolder
    }

    open fun updateToolbar() {
        navigationButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_menu_back,
                theme
            )
        )
    }

    /**
     * Share visibility follows isShareEnabled of the current page, so it must be called again
     * whenever the page changes.
     */
    internal fun updateMenuButton() {
        try {
            if (contentList[viewPager.currentItem].isShareEnabled) shareButton.visibility =
                View.VISIBLE else shareButton.visibility = View.GONE
        } catch (ex: Exception) {
            // Lets ignore issues related to contentList is empty
        }
    }

    private fun onShareClick() {
        try {
            navigationService.performShare(
                contentList[viewPager.currentItem].shareUrl,
                contentList[viewPager.currentItem].shareSubject,
                contentList[viewPager.currentItem].shareBody
            )
        } catch (ex: Exception) {
            // Nothing to share when there is no content at the current position
        }
    }

    /**
     * Keeps its own list, which shadows the activity's contentList field. Positions map one-to-one
     * onto that list.
     */
    inner class WebViewAdapter(private val contentList: List<WebViewPresentationEntity>) :
        RecyclerView.Adapter<WebViewAdapter.WebViewViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebViewViewHolder {
            val itemView = FragmentSimpleWebviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return WebViewViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: WebViewViewHolder, position: Int) {
            holder.bind(contentList[position])
        }

        override fun getItemCount(): Int {
            return contentList.size
        }

        inner class WebViewViewHolder(val binding: FragmentSimpleWebviewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Sets up a recycled page for one entity: refresh handling, optional dark mode,
             * WebView settings, the clients and third-party registrations, and then the content
             * load.
             */
            @Suppress("DEPRECATION")
            fun bind(simpleWebViewEntity: WebViewPresentationEntity) {
                val webView = binding.wvDefault
                binding.srlDefault.apply {
                    // The spinner is cleared at once and the view model reloads all the content,
                    // not only this page.
                    setOnRefreshListener {
                        isRefreshing = false
                        viewModel.loadContent()
                    }
                }

                if (simpleWebViewEntity.isForceDark) {
                    DarkModeUtils.forceDarkMode(webView)
                }

                // Lets page scripts open new windows. Those requests reach the WebChromeClient set
                // below.
                webView.settings.apply {
                    domStorageEnabled = true
                    javaScriptEnabled = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                }
                webView.setInjects(mAnalyticsService, mSchedulerProvider)

                // Third-party cookies are accepted for this WebView only, and it is registered
                // with the ads and mParticle SDKs.
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                MobileAds.registerWebView(webView)

                // Both clients receive this activity; the WebViewClient also gets the holder and
                // the WebChromeClient also gets the entity.
                webView.webViewClient = BindWebViewClient(this@BaseWebViewActivity, this)
                webView.webChromeClient = BindWebChromeClient(
                    this, webView, this@BaseWebViewActivity, simpleWebViewEntity
                )

                MParticle.getInstance()?.registerWebView(webView)

                // Inline HTML takes priority over the URL. The base URL is null, so relative links
                // in the HTML have no origin to resolve against. If both fields are empty, nothing
                // is loaded.
                if (simpleWebViewEntity.htmlBody.isNotEmpty()) {
                    webView.loadDataWithBaseURL(
                        null, simpleWebViewEntity.htmlBody,
                        "text/html", "UTF-8", null
                    )
                } else if (simpleWebViewEntity.trackableUrl.isNotEmpty()) {
                    webView.loadUrl(simpleWebViewEntity.trackableUrl)
                }
            }
        }
    }

    companion object {
        /**
         * Key of the starting page URL inside the "bundleExtra" intent bundle.
         */
        const val BUNDLE_CURRENT_URL = "currentUrl"
    }
}
