/*
 * Shows a news feed in a RecyclerView whose items, loading state, warnings and errors come from
 * live data exposed by the injected NewsFeedViewModel. onCreateView initializes the view model
 * before the layout is inflated. onViewCreated then builds the adapter, spacing decoration and
 * observers, all tied to the view lifecycle. onStart and onResume send analytics calls whose
 * subscriptions go into the shared compositeDisposable, which the adapter also receives. When the
 * pager selects this page, an interstitial ad is requested and its subscription is kept in a field
 * until the page is selected again.
 */
package ca.zenvazo.news.view.main.home.news

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IntRange
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import ca.zenvazo.news.R
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider
import ca.zenvazo.news.util.GoToTopManager
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout
import ca.zenvazo.news.util.ui.ToolbarUtil
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment
import ca.zenvazo.news.view.main.home.HomeFragment
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity

import com.google.android.material.appbar.AppBarLayout

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

import javax.inject.Inject

class NewsFeedFragment : FlavorBaseFragment<NewsFeedViewModel>(), BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /**
     * Holds the last interstitial ad subscription, so each page selection disposes the previous
     * one before starting a new one.
     */
    private var mAdServiceDisposable: Disposable? = null
    @Inject lateinit var mViewModel: NewsFeedViewModel
    override val viewModel: NewsFeedViewModel
        get() = mViewModel
    @Inject lateinit var mPlaybackRequestProvider: PlaybackRequestProvider
    @BindView(R.id.appBar) lateinit var mAppBar: AppBarLayout
    @BindView(R.id.srl_news) lateinit var mSwipeRefreshLayout: BrandedSwipeRefreshLayout
    @BindView(R.id.rv_news) lateinit var mRecyclerViewNews: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewModel.init()
        return inflater.inflate(R.layout.fragment_news, container, false) }

    override fun onStart() {
        super.onStart()
        // If the same live data is returned on each call, removing this fragment's observers first
        // leaves a single observer across repeated onStart calls. This observer is bound to the
        // fragment, not to its view lifecycle.
        mViewModel.fetchSelectedFavorite().removeObservers(this)
        mViewModel.fetchSelectedFavorite().observe(this, Observer { favorite ->
            favorite?.let { entity ->
                mLog.d(TAG, "onPageSelected:\n\tfavorite = $entity")
                // Each tracking subscription is added to compositeDisposable, so clearing that
                // container also cancels any tracking call still running.
                compositeDisposable.add(
                    mAnalyticsService
                        .trackCustom { it.track("news", entity.name) }
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe())
            }
        }) }

    override fun onResume() {
        super.onResume()
        compositeDisposable.add(mAnalyticsService
            .trackScreen { it.homeNews() }
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe())
        mViewModel.checkOpenedContent() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLog.d(TAG, "onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")
        // The adapter shares the fragment's compositeDisposable and view model, so its
        // subscriptions and actions share their lifetime and state.
        val adapter = NewsItemAdapter(mNavigationService, mSchedulerProvider, mDeviceInfoProvider, mImageProvider, mLog, mRecyclerViewNews, compositeDisposable, resources, mPlaybackRequestProvider, mViewModel, true)
        mRecyclerViewNews.layoutManager = LinearLayoutManager(view.context)
        mRecyclerViewNews.adapter = adapter
        mRecyclerViewNews.addItemDecoration(
                ItemLayoutDecoration(resources.getDimensionPixelSize(R.dimen.card_horizontal_margin),
                        resources.getDimensionPixelSize(R.dimen.card_vertical_margin)))
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even while
        // the fragment itself survives.
        mViewModel.fetch().observe(viewLifecycleOwner, Observer { items ->
            // A web-view favorite is shown as a single group holding one card with its URL
            items?.let { if (!items.isEmpty() && items[0].favorite.isIsWebView) {
                // Example: a list whose first favorite is a web view with URL u becomes one group
                // with an empty name, that favorite, and one empty-content card whose message is
                // u. If building it throws, the untouched list is shown instead.
                try {
                    val emptyContents = ArrayList<ContentPresentationEntity>()
                    emptyContents.add(EmptyContentPresentationEntity.newBuilder().withMessage(items[0].favorite.url).build())
                    val emptyFields = ArrayList<GroupedContentPresentationEntity>()
                    emptyFields.add(GroupedContentPresentationEntity.newBuilder()
                                .withGroupName("")
                                .withItems(emptyContents)
                                .withFavorite(items[0].favorite)
                                .build()
                    )
                    adapter.set(emptyFields)
                } catch (error: Throwable) {
                    adapter.set(items) } } else { adapter.set(items) } } })
        toggleProgressVisibility()
        setupSwipe()
        observeWarningsAndErrors()
        val parent = parentFragment
        val parentView = parent?.view
        // The go-to-top view is looked up in the parent's view, with a layout id chosen by whether
        // the parent is a HomeFragment. It is null when there is no parent or parent view.
        val goToTopView = if (parent != null && parentView != null) {
            parentView.findViewById<View>(if (parent is HomeFragment) R.id.go_to_top_home_layout else R.id.go_to_top_news_layout)
        } else { null }
        val manager = GoToTopManager(mRecyclerViewNews, goToTopView)
        // The manager is registered as a lifecycle observer, so it gets this fragment's view
        // lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(manager) }

    private fun toggleProgressVisibility() {
        mViewModel.isLoading().observe(viewLifecycleOwner, Observer { mViewProgress.setVisible(ValueHelper.nullToDefault(it, false)) }) }

    private fun setupSwipe() {
        mSwipeRefreshLayout.setOnRefreshListener {
            // The swipe indicator is cleared at once, and the isLoading observer shows progress
            // through mViewProgress instead.
            mSwipeRefreshLayout.isRefreshing = false
            mViewModel.loadContent() } }

    private fun observeWarningsAndErrors() {
        mViewModel.fetchWarning().observe(viewLifecycleOwner, Observer { message -> showWarningMessage(message) })
        mViewModel.fetchFatalError().observe(viewLifecycleOwner, Observer { message -> showFatalErrorMessage(message) })
        mViewModel.fetchError().observe(viewLifecycleOwner, Observer { message ->
            val okAction = Action { mViewModel.loadContent() }
            showErrorMessage(message, okAction, Action { dismiss() }) }) }

    override fun updateToolbar() {
        // Brand configuration decides whether to build a logo toolbar in the app bar or to hide
        // the app bar entirely.
        if (mBrandConfigUtil.hasToolbarOnNews()) {
            ToolbarUtil.newBuilder()
                    .withToolbarLogo(resources.getDrawable(R.drawable.ic_toolbar_logo))
                    .withDarkTheme(false)
                    .build(this, mAppBar)
            val activity: Activity? = activity
            // The options menu is invalidated only when the activity exists and is neither
            // finishing nor destroyed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                activity.invalidateOptionsMenu() } }
        else { mAppBar.visibility = View.GONE } }

    override fun onPageSelected() {
        mAdServiceDisposable?.dispose()
        // requireActivity throws if the fragment is not attached when the page is selected.
        mAdServiceDisposable = mAdService.showInterstitialAd(requireActivity(), false).subscribe() }

    /**
     * Sets item offsets by view type: empty-content and favorite-header cards get none, and
     * web-view cards get only vertical space.
     */
    class ItemLayoutDecoration(@IntRange(from = 0) horizontalPx: Int, @IntRange(from = 0) verticalPx: Int) : BaseRecyclerItemDecoration(horizontalPx, verticalPx) {
        override fun getOffsetRect(position: Int, count: Int, viewType: Int, baseModel: BaseRecyclerViewHolderModel<*>): Rect {
            val rect = Rect()
            // Example with horizontal 16 and vertical 8: an ordinary card at position 1 gets left
            // 16, top 8, right 16, bottom 8. At position 2 it gets the same offsets but with top
            // 0, so adjacent cards are separated only by the bottom gap.
            @Suppress("NestedWhenDepth") when (viewType) {
                R.layout.layout_card_empty_content,
                R.layout.layout_card_header_favorite -> rect.setEmpty()
                R.layout.layout_card_webview -> { rect.top = getVerticalPx()
                    rect.bottom = getVerticalPx() } else -> { rect.left = getHorizontalPx()
                    rect.right = getHorizontalPx()
                    rect.top = if (position == 1) getVerticalPx() else 0
                    rect.bottom = getVerticalPx() } }
            return rect } }

    companion object {
        @JvmStatic fun newInstance(): NewsFeedFragment = NewsFeedFragment() } }
