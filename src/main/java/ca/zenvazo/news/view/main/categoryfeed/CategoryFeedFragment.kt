/*
 * Shows one category's articles, videos or local content in a full-screen dialog. The static
 * factories store the feed type, title, id and optional city in the arguments bundle. onCreateView
 * reads them, picks one of three injected view models by feed type and gives it a category built
 * from those values. onViewCreated then builds the matching adapter, fills it from the view
 * model's fetched list, and wires the progress indicator, pull-to-refresh, messages and go-to-top
 * button to that same view model.
 */
package ca.zenvazo.news.view.main.categoryfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import ca.zenvazo.news.R
import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider
import ca.zenvazo.news.usecase.SetGalleryContentUseCase
import ca.zenvazo.news.util.GoToTopManager
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout
import ca.zenvazo.news.util.ui.ToolbarUtil
import ca.zenvazo.news.view.base.BaseDialogFragment
import ca.zenvazo.news.view.base.BaseViewModel
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter
import ca.zenvazo.news.view.main.home.news.NewsFeedFragment
import ca.zenvazo.news.view.main.home.news.NewsFeedViewModel
import ca.zenvazo.news.view.main.home.news.NewsItemAdapter
import ca.zenvazo.news.view.main.home.videos.VideoFeedViewModel
import ca.zenvazo.news.view.main.home.videos.VideoItemAdapter
import ca.zenvazo.news.view.main.local.content.LocalNewsFeedViewModel
import ca.zenvazo.news.view.main.local.content.LocalNewsItemAdapter
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class CategoryFeedFragment : BaseDialogFragment<BaseViewModel>() {

    /**
     * Shown in the toolbar and set as the category title. It stays empty until the arguments are
     * read.
     */
    private var title = ""
    /**
     * After initializeArguments this is never null, because orEmpty maps a missing city to an
     * empty string. Article and video factories pass no city, so for them it is empty.
     */
    private var city: String? = null
    /**
     * Passed to the category builder as its URL.
     */
    private var id = ""
    /**
     * Null until the arguments are read, and stays null if the bundle has no type; viewModel then
     * falls back to newsFeedViewModel.
     */
    private var categoryFeedType: CategoryFeedType? = null

    @BindView(R.id.rv_category_feed)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.srl_category_feed)
    lateinit var swipeRefreshLayout: BrandedSwipeRefreshLayout

    @BindView(R.id.appBar)
    lateinit var appBar: AppBarLayout

    @Inject
    lateinit var newsFeedViewModel: NewsFeedViewModel

    @Inject
    lateinit var videoFeedViewModel: VideoFeedViewModel

    @Inject
    lateinit var localNewsFeedViewModel: LocalNewsFeedViewModel

    @Inject
    lateinit var setGalleryContentUseCase: SetGalleryContentUseCase

    @Inject
    lateinit var playbackRequestProvider: PlaybackRequestProvider

    /**
     * The getter is evaluated on every access, so its result depends on categoryFeedType at that
     * moment. ARTICLE and null both resolve to newsFeedViewModel.
     */
    override val viewModel: CategorizableBaseViewModel
        get() = when (categoryFeedType) {
            CategoryFeedType.VIDEO -> videoFeedViewModel
            CategoryFeedType.LOCAL_VIDEO, CategoryFeedType.LOCAL_ARTICLE -> localNewsFeedViewModel
            else -> newsFeedViewModel
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments must be read first: viewModel picks its view model from categoryFeedType,
        // so initializing earlier would always configure newsFeedViewModel.
        initializeArguments()
        initializeViewModel()
        return inflater.inflate(R.layout.fragment_category_feed, container, false)
    }

    private fun initializeArguments() {
        // valueOf throws IllegalArgumentException if the stored string matches no constant, so the
        // arguments written by categoryFeedFragment must use the same names.
        categoryFeedType = getArguments()?.getString("CATEGORY_FEED_TYPE")?.let { CategoryFeedType.valueOf(it) }
        id = getArguments()?.getString("CATEGORY_FEED_ID").orEmpty()
        title = getArguments()?.getString("CATEGORY_FEED_TITLE").orEmpty()
        city =  getArguments()?.getString("CATEGORY_FEED_CITY").orEmpty()
    }

    private fun initializeViewModel() {
        // categoryType is null when the feed type is missing, and the builder receives that null
        // as is.
        val categoryEntity = CategoryEntity.newBuilder()
            .withTitle(title)
            .withURL(id)
            .withCategoryType(categoryFeedType?.categoryType)
            .build()
        // Only the local view model takes a city, and it must receive it before init so that the
        // first load uses it.
        when (val vm = viewModel.withCategoryEntity(categoryEntity)) {
            is LocalNewsFeedViewModel -> {
                // city is already non-null after initializeArguments; orEmpty only satisfies its
                // nullable type.
                vm.withCity(city.orEmpty())
                vm.init()
            }
            else -> vm.init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLog.d(
            TAG,
            "onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]"
        )

        // The adapters receive recyclerView, so the bound views must already be set when this
        // runs.
        val itemAdapter = getItemAdapter()
        recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = itemAdapter
            addItemDecoration(
                NewsFeedFragment.ItemLayoutDecoration(
                    this@CategoryFeedFragment.resources.getDimensionPixelSize(R.dimen.card_horizontal_margin),
                    this@CategoryFeedFragment.resources.getDimensionPixelSize(R.dimen.card_vertical_margin)
                )
            )
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // null or empty emission is ignored and the previous items stay on screen.
        fetchEntities().observe(viewLifecycleOwner, Observer { contentPresentationEntities ->
            if (contentPresentationEntities.isNullOrEmpty())
                return@Observer
            itemAdapter.apply {
                // Web view favorites are shown as a single group holding only the favorite's URL
                if (contentPresentationEntities[0].favorite.isIsWebView)
                    // If building the group throws for any reason, the plain list is shown
                    // instead.
                    try {
                        // Builds one group with an empty name and one empty-content item whose
                        // message is the favorite's URL, and attaches the favorite to the group.
                        val groupList = arrayListOf(
                            GroupedContentPresentationEntity
                                .newBuilder()
                                .withGroupName("")
                                .withItems(
                                    arrayListOf(
                                        EmptyContentPresentationEntity
                                            .newBuilder()
                                            .withMessage(contentPresentationEntities[0].favorite.url)
                                            .build() as ContentPresentationEntity
                                    )
                                )
                                .withFavorite(contentPresentationEntities[0].favorite)
                                .build()
                        )
                        set(groupList)
                    } catch (e: Throwable) {
                        set(contentPresentationEntities)
                    }
                else {
                    set(contentPresentationEntities)
                }
            }
        })
        // These three calls observe the same viewModel, so they share its loading, content and
        // message streams.
        toggleProgressVisibility()
        setupSwipe()
        observeWarningsAndErrors()

        // The go-to-top view comes from the activity; it is null when the fragment has no activity
        // or the view is absent. The manager observes the fragment's lifecycle, not the view's.
        val goToTopManager = GoToTopManager(recyclerView,  activity?.findViewById<View>(R.id.go_to_top_category_layout))
        this.lifecycle.addObserver(goToTopManager)
    }

    /**
     * Each call asks viewModel for its LiveData and observes no single stored instance.
     */
    private fun fetchEntities() = viewModel.fetch()

    /**
     * Each cast relies on viewModel mapping the same feed types to the same view models. If
     * one `when` changes without the other, the cast throws ClassCastException.
     */
    private fun getItemAdapter(): BaseRecyclerAdapter<GroupedContentPresentationEntity, *> = when (categoryFeedType) {
        // Only the video adapter receives the gallery use case.
        CategoryFeedType.VIDEO -> {
            VideoItemAdapter(
                mNavigationService,
                mSchedulerProvider,
                mDeviceInfoProvider,
                mImageProvider,
                mLog,
                recyclerView,
                compositeDisposable,
                resources,
                playbackRequestProvider,
                setGalleryContentUseCase,
                viewModel as VideoFeedViewModel,
                false
            )
        }
        // Both local types share one adapter, which also receives the city; for them the city
        // comes from the local factories.
        CategoryFeedType.LOCAL_VIDEO, CategoryFeedType.LOCAL_ARTICLE -> {
            LocalNewsItemAdapter(
                mNavigationService,
                mSchedulerProvider,
                mDeviceInfoProvider,
                mImageProvider,
                mLog,
                recyclerView,
                compositeDisposable,
                resources,
                playbackRequestProvider,
                city.orEmpty(),
                viewModel as LocalNewsFeedViewModel,
                false
            )
        }
        else -> {
            // Used for ARTICLE and for a missing type, matching viewModel's fallback.
            NewsItemAdapter(
                mNavigationService,
                mSchedulerProvider,
                mDeviceInfoProvider,
                mImageProvider,
                mLog,
                recyclerView,
                compositeDisposable,
                resources,
                playbackRequestProvider,
                viewModel as NewsFeedViewModel,
                false
            )
        }
    }

    private fun toggleProgressVisibility() {
        // A null loading value counts as false, which hides the progress view.
        viewModel.isLoading().observe(viewLifecycleOwner, Observer { loading ->
            mViewProgress.setVisible(ValueHelper.nullToDefault(loading, false))
        })
    }

    private fun setupSwipe() {
        // The swipe spinner is cleared at once; the reload's progress then shows through the
        // isLoading observer instead.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            viewModel.loadContent()
        }
    }

    private fun observeWarningsAndErrors() {
        // Warnings and fatal errors only show the message and offer no reload.
        viewModel.fetchWarning()
            .observe(viewLifecycleOwner, Observer { message: String? ->
                showWarningMessage(
                    message
                )
            })
        viewModel.fetchFatalError()
            .observe(viewLifecycleOwner, Observer { message: String? ->
                showFatalErrorMessage(
                    message
                )
            })
        // Plain errors offer two actions: retry calls loadContent again, and the other closes the
        // dialog.
        viewModel.fetchError()
            .observe(viewLifecycleOwner, Observer { message: String? ->
                showErrorMessage(
                    message,
                    {
                        // retry
                        viewModel.loadContent()
                    },
                    {

                        // Closes the whole dialog rather than only the message.
                        dismiss()
                    }
                )
            })
    }

    override fun updateToolbar() {
        super.updateToolbar()
        // The title gets a city prefix only when the city is non-empty. Example: city "Toronto"
        // and title "Sports" give "Toronto - Sports", while an empty city gives just "Sports".
        ToolbarUtil.newBuilder()
            .withBackButtonAction { onNavigateBack() }
            .withDisplayShowTitleEnabled(true)
            .withDisplayShowHomeEnabled(true)
            .withDisplayHomeAsUpEnabled(true)
            .withHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_menu_back))
            .withTitle("${city?.takeIf { it.isNotEmpty() }?.let {"$it - "} ?: "" }$title")
            .withDarkTheme(false)
            .build(this, appBar)
    }

    override fun onNavigateBack(): Boolean {
        super.onNavigateBack()
        // Allowing state loss lets the dialog close even after its state has been saved. This
        // method always returns false.
        dismissAllowingStateLoss()
        return false
    }

    companion object {
        /**
         * The article and video factories pass no city, so the bundle stores null and the fragment
         * reads an empty string.
         */
        @JvmStatic
        fun newsCategory(title: String, id: String) =
            categoryFeedFragment(CategoryFeedType.ARTICLE, title, id)

        @JvmStatic
        fun videoCategory(title: String, id: String) =
            categoryFeedFragment(CategoryFeedType.VIDEO, title, id)

        @JvmStatic
        fun localNewsCategory(title: String, id: String, city: String) =
            categoryFeedFragment(CategoryFeedType.LOCAL_ARTICLE, title, id, city)

        @JvmStatic
        fun localVideoCategory(title: String, id: String, city: String) =
            categoryFeedFragment(CategoryFeedType.LOCAL_VIDEO, title, id, city)


        /**
         * Inside run, this is the new Bundle, which becomes the fragment's arguments.
         */
        private fun categoryFeedFragment(
            categoryFeedType: CategoryFeedType,
            title: String,
            id: String,
            city: String? = null
        ) = Bundle().run {
            // Every instance built here is flagged fullscreen.
            putBoolean("fullscreen", true)
            putString("CATEGORY_FEED_TITLE", title)
            putString("CATEGORY_FEED_ID", id)
            putString("CATEGORY_FEED_CITY", city)
            // The type is stored as a string and turned back into the enum with valueOf in
            // initializeArguments.
            putString("CATEGORY_FEED_TYPE", categoryFeedType.toString())
            CategoryFeedFragment().apply { arguments = this@run }
        }
    }
}
