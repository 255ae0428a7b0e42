/*
 * Shows a scrolling feed of local news for one city as a pager page. newInstance stores the city
 * in the arguments. onCreateView copies it into mCity and hands it to the view model before the
 * layout is inflated. onViewCreated then builds the adapter, the card spacing and the LiveData
 * observers that push content, loading state, warnings and errors into the view. Swipe-to-refresh
 * and the error dialog's retry both call loadContent. onStart and onResume send analytics events
 * tagged with mCity, and their subscriptions are held in compositeDisposable.
 */
package ca.zenvazo.news.view.main.local.content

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
import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider
import ca.zenvazo.news.util.GoToTopManager
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment
import io.reactivex.functions.Action
import java.io.Serializable
import javax.inject.Inject

class LocalNewsFeedFragment : FlavorBaseFragment<LocalNewsFeedViewModel>(),
    BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {
    @Inject
    lateinit var mViewModel: LocalNewsFeedViewModel
    @Inject
    lateinit var mPlaybackRequestProvider: PlaybackRequestProvider
    @BindView(R.id.rv_local_news)
    lateinit var mRecyclerViewLocalNews: RecyclerView
    @BindView(R.id.srl_local_news)
    lateinit var mSwipeRefreshLayout: BrandedSwipeRefreshLayout
    private var mCity: String = ""

    /**
     * Builds a map holding only the city under BUNDLE_CITY_KEY and refreshes mCity as a side
     * effect. If requireValue throws IllegalArgumentException, the exception is swallowed and an
     * empty map is returned.
     */
    override fun getFragmentArguments(): Map<String, Serializable> {
        val arguments: MutableMap<String, Serializable> = LinkedHashMap()
        try {
            val city: String = ValueHelper.requireValue<String>(requireArguments().getString(
                BUNDLE_CITY_KEY), "City parameter cannot be null or empty").also { mCity = it!! }
            arguments[BUNDLE_CITY_KEY] = city
        } catch (e: IllegalArgumentException) {
        }
        return arguments
    }

    private fun toggleProgressVisibility() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null loading value counts as false and hides the progress view.
        mViewModel.isLoading().observe(viewLifecycleOwner, Observer { isLoading: Boolean -> mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, false))
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mCity must be set here, before init and before onViewCreated, because both the view
        // model and the adapter take the city. The ?: "" fallback keeps mCity non-null, and the
        // tracking in onStart skips an empty city.
        mCity = ValueHelper.requireValue(requireArguments().getString(BUNDLE_CITY_KEY)) ?: ""
        mViewModel.withCity(mCity).init()
        return inflater.inflate(R.layout.fragment_local_news, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives mCity and mViewModel, so it relies on onCreateView having run
        // first.
        val adapter = LocalNewsItemAdapter(mNavigationService, mSchedulerProvider,
                mDeviceInfoProvider, mImageProvider, mLog, mRecyclerViewLocalNews,
                compositeDisposable, resources, mPlaybackRequestProvider, mCity, mViewModel, true)
        mRecyclerViewLocalNews.layoutManager = LinearLayoutManager(view.context)
        mRecyclerViewLocalNews.adapter = adapter
        mRecyclerViewLocalNews.addItemDecoration(ItemLayoutDecoration(resources
                .getDimensionPixelSize(R.dimen.card_horizontal_margin),
                resources.getDimensionPixelSize(R.dimen.card_vertical_margin)))
        // Each list emitted by fetch replaces the adapter's contents.
        mViewModel.fetch().observe(viewLifecycleOwner, Observer { localContent ->
            adapter.set(localContent)
        })
        toggleProgressVisibility()
        setupSwipe()
        observeWarningsAndErrors()
        // activity?. yields null when the fragment is detached, and findViewById may also return
        // null, so GoToTopManager can receive a null view.
        val goToTopManager = GoToTopManager(mRecyclerViewLocalNews,
                activity?.findViewById(R.id.go_to_top_local_layout))
        // Registering GoToTopManager with the view lifecycle ties it to this view's lifetime
        // rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(goToTopManager)
    }

    private fun setupSwipe() {
        mSwipeRefreshLayout.setOnRefreshListener {
            // The pull spinner is cleared at once, and any loading indicator then comes from the
            // isLoading observer.
            mSwipeRefreshLayout.isRefreshing = false
            mViewModel.loadContent()
        }
    }

    private fun observeWarningsAndErrors() {
        mViewModel.fetchWarning().observe(viewLifecycleOwner, Observer { warningMessage: String? -> showWarningMessage(
                warningMessage)
        })
        mViewModel.fetchFatalError().observe(viewLifecycleOwner, Observer { errorMessage: String? -> showFatalErrorMessage(
                errorMessage)
        })
        // Errors open a dialog whose first action retries loadContent and whose second dismisses
        // it.
        mViewModel.fetchError().observe(viewLifecycleOwner, Observer { errorMessage: String? -> showErrorMessage(errorMessage,
                Action { mViewModel.loadContent() },
                Action { this.dismiss() })
        })
    }

    override fun onStart() {
        super.onStart()
        // Existing observers are removed first. They are bound to the fragment's own lifecycle,
        // which survives stop and start, so each onStart would otherwise stack another observer
        // and send duplicate events.
        mViewModel.fetchSelectedFavorite().removeObservers(this)
        mViewModel.fetchSelectedFavorite().observe(this, Observer { selectedCategory: CategoryEntity? ->
            if (selectedCategory != null && mCity.isNotEmpty()) {
                mLog.d(TAG, "onPageSelected:\n\tfavorite = $selectedCategory\n\tmCity = $mCity")
                compositeDisposable.add(
                        mAnalyticsService.trackCustom { builder ->
                            builder.track(mCity, selectedCategory.type, selectedCategory.name)
                        }
                                .subscribeOn(mSchedulerProvider.io())
                                .observeOn(mSchedulerProvider.ui())
                                .subscribe())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        compositeDisposable.add(mAnalyticsService.trackScreen { builder -> builder.localNews(mCity) }
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe())
        // Runs on every resume, after the screen-view event has been queued.
        viewModel.checkOpenedContent()
    }

    override val viewModel: LocalNewsFeedViewModel
        get() = mViewModel

    /**
     * Page selection and toolbar updates need no work in this fragment.
     */
    override fun onPageSelected() {}
    override fun updateToolbar() {}

    class ItemLayoutDecoration(
            @param:IntRange(from = 0L) horizontalPx: Int,
            @param:IntRange(from = 0L) verticalPx: Int
    ) : BaseRecyclerItemDecoration(horizontalPx, verticalPx) {

        /**
         * With verticalPx 16, the item at position 1 gets a top and bottom of 16, and the item at
         * position 2 gets a top of 0 and a bottom of 16. Adjacent cards are therefore separated by
         * a single 16px gap, and only position 1 gets extra space above.
         */
        override fun getOffsetRect(position: Int, count: Int, viewType: Int,
                                   baseModel: BaseRecyclerViewHolderModel<*>): Rect {
            val rect = Rect()
            when (viewType) {
                // Empty-content and favorite-header cards get no offsets at all.
                R.layout.layout_card_empty_content, R.layout.layout_card_header_favorite -> rect
                        .setEmpty()
                else -> {
                    rect.left = horizontalPx
                    rect.right = horizontalPx
                    rect.top = if (position == 1) verticalPx else 0
                    rect.bottom = verticalPx
                }
            }
            return rect
        }

    }

    companion object {
        const val BUNDLE_CITY_KEY = "city"

        @JvmStatic
        fun newInstance(city: String?): LocalNewsFeedFragment {
            // The city is stored as given, even when null, and onCreateView reads it back from
            // this bundle.
            val bundle = Bundle()
            bundle.putString(BUNDLE_CITY_KEY, city)
            val fragment: LocalNewsFeedFragment
            fragment = LocalNewsFeedFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
