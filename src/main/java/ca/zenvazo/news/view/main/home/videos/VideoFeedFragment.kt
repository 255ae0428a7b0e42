/*
 * Shows a feed of video cards in a RecyclerView whose content, loading state and messages come
 * from VideoFeedViewModel as LiveData. onViewCreated builds the grid layout, the VideoItemAdapter
 * and the ItemLayoutDecoration, then attaches every observer to viewLifecycleOwner, so observers
 * are dropped when the view is destroyed. Both swipe-to-refresh and the error dialog's retry call
 * loadContent, and the results come back through the same fetch() observer. Analytics are sent on
 * start for the selected favorite and on each resume for the screen. ItemLayoutDecoration splits
 * the horizontal margin so that two columns share gaps evenly.
 */
package ca.zenvazo.news.view.main.home.videos

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import ca.zenvazo.news.R
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider
import ca.zenvazo.news.usecase.SetGalleryContentUseCase
import ca.zenvazo.news.util.GoToTopManager
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment
import ca.zenvazo.news.view.main.home.HomeFragment
import io.reactivex.functions.Action
import javax.inject.Inject

class VideoFeedFragment: FlavorBaseFragment<VideoFeedViewModel>(), BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    //region Injected Fields

    @Inject lateinit var mSetGalleryContentUseCase: SetGalleryContentUseCase
    @Inject lateinit var mPlaybackRequestProvider: PlaybackRequestProvider
    @Inject lateinit var mViewModel: VideoFeedViewModel

    //endregion

    //region UI

    @BindView(R.id.srl_videos)
    lateinit var mSwipeRefreshLayout: BrandedSwipeRefreshLayout

    @BindView(R.id.rv_videos)
    lateinit var mRecyclerViewVideos: RecyclerView

    //endregion

    companion object {
        private const val MAX_COLUMNS_PORTRAIT: Int = 2
        private const val MAX_COLUMNS_LANDSCAPE: Int = 1

        @JvmStatic
        fun newInstance(): VideoFeedFragment {
            return VideoFeedFragment()
        }
    }

    override val viewModel: VideoFeedViewModel
        get() = mViewModel

    //region LifeCycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // init runs before the layout is inflated, and runs again every time the view is
        // recreated.
        mViewModel.init()
        return inflater.inflate(R.layout.fragment_videos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLog.d(TAG, "onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")

        // Tablets get MAX_COLUMNS_LANDSCAPE (one column) and other devices get
        // MAX_COLUMNS_PORTRAIT (two columns).
        val spanCount = if (mDeviceInfoProvider.isTablet()) MAX_COLUMNS_LANDSCAPE else MAX_COLUMNS_PORTRAIT
        // The first two positions span the full width, every later item takes a single column
        val layoutManager = GridLayoutManager(view.context, spanCount)
        // With a single column every item already fills the row, so no span lookup is needed.
        if (spanCount > 1) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With two spans, positions 0 and 1 return 2 and each fills a whole row.
                    // Position 2 returns 1 and shares its row with position 3.
                    return if (position <= 1) layoutManager.spanCount else 1
                }
            }
        }

        mRecyclerViewVideos.layoutManager = layoutManager

        val adapter = VideoItemAdapter(
                mNavigationService,
                mSchedulerProvider,
                mDeviceInfoProvider,
                mImageProvider,
                mLog,
                mRecyclerViewVideos,
                getCompositeDisposable(),
                getResources(),
                mPlaybackRequestProvider,
                mSetGalleryContentUseCase,
                mViewModel,
                true)
        mRecyclerViewVideos.adapter = adapter
        // The column count passed here must match the layout manager, because the decoration
        // computes its offsets from the same position rules.
        mRecyclerViewVideos.addItemDecoration(ItemLayoutDecoration(spanCount,
                getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)))

        // Null emissions are skipped, so the adapter keeps its last list until real data arrives.
        mViewModel.fetch().observe(viewLifecycleOwner, Observer {

            it?.let { newData ->
                adapter.set(newData)
            }
        })

        toggleProgressVisibility()
        setupSwipe()
        observeWarningsAndErrors()

        // The go-to-top view is looked up in the activity. Which id is used depends on whether
        // this fragment is hosted by HomeFragment.
        val goToTopLayout = when (parentFragment) {
            is HomeFragment -> activity?.findViewById<View>(R.id.go_to_top_home_layout)
            else -> activity?.findViewById<View>(R.id.go_to_top_watch_layout)
        }
        // GoToTopManager follows the view lifecycle, not the fragment lifecycle, so it ends
        // together with the RecyclerView it is given.
        viewLifecycleOwner.lifecycle.addObserver(GoToTopManager(mRecyclerViewVideos, goToTopLayout))
    }

    //endregion

    override fun onStart() {
        super.onStart()

        (mViewModel.fetchSelectedFavorite()).removeObservers(viewLifecycleOwner)
        (mViewModel.fetchSelectedFavorite()).observe(viewLifecycleOwner, Observer { favorite ->
            favorite?.let { item ->
                getCompositeDisposable().add(mAnalyticsService
                    .trackCustom { it.track("videos", item.name) }
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe())
            }
        })
    }



    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, including returns from other screens.
        getCompositeDisposable().add(mAnalyticsService
                .trackScreen { it.homeVideos() }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe())
    }

    private fun toggleProgressVisibility() {
        (mViewModel.isLoading()).observe(viewLifecycleOwner, Observer { value ->
            mViewProgress.setVisible(ValueHelper.nullToDefault(value, false))
        })
    }

    private fun setupSwipe() {
        mSwipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once. Progress is shown by mViewProgress through the
            // isLoading observer instead.
            mSwipeRefreshLayout.setRefreshing(false)
            mViewModel.loadContent()
        }
    }

    private fun observeWarningsAndErrors() {
        mViewModel.fetchWarning().observe(viewLifecycleOwner, Observer { message: String? -> showWarningMessage(message) })
        mViewModel.fetchFatalError().observe(viewLifecycleOwner, Observer { message: String? -> showFatalErrorMessage(message)})
        // The error message offers two actions: retry, which reloads through loadContent, and
        // dismiss.
        mViewModel.fetchError().observe(viewLifecycleOwner, Observer { message: String? -> showErrorMessage(message, Action { mViewModel.loadContent() }, Action { dismiss() })})
    }

    override fun onPageSelected() {
        // Do nothing
    }

    override fun updateToolbar() {
        // Do nothing
    }

    /**
     * Adds card margins per adapter position and view type. It assumes the first two positions are
     * full width, as set by the span lookup.
     */
    class ItemLayoutDecoration constructor(
        @param:IntRange(from = 1)private val mMaxColumns: Int,
        @param:IntRange(from = 0) horizontalPx: Int,
        @param:IntRange(from = 0) verticalPx: Int): BaseRecyclerItemDecoration(horizontalPx, verticalPx) {

        override fun getOffsetRect(position: Int, count: Int, type: Int, model: BaseRecyclerViewHolderModel<*>): Rect {
            val rect = Rect()
            // Empty-content and favorite-header cards get no spacing at all.
            if (type == R.layout.layout_card_empty_content || type == R.layout.layout_card_header_favorite) {
                rect.setEmpty()
            } else {
                // Note: Only a grid of 2 columns is accepted
                if (position > 1 && mMaxColumns > 1) {
                    // With two columns, position 2 gives (2-2)%2 = 0, so left = h and right = h/2,
                    // placing it in the left column. Position 3 gives 1, so left = h/2 and right =
                    // h. The inner gap is therefore h/2 + h/2 = h.
                    val rightOffset = (position - mMaxColumns) % 2
                    rect.left = horizontalPx / (if (rightOffset == 0) 1 else 2)
                    rect.right = horizontalPx / (if (rightOffset == 0) 2 else 1)
                } else {
                    // Full-width items
                    rect.left = horizontalPx
                    rect.right = horizontalPx
                }

                // Only position 1 gets a top offset
                rect.top = if (position == 1) verticalPx else 0
                rect.bottom = verticalPx
            }

            return rect
        }
    }
}
