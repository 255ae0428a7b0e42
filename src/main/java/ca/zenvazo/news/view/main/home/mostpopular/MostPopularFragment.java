/*
 * Shows the home screen's most-popular list. The injected view model supplies content entities,
 * and mapFrom arranges them into a watched-videos group and a read-articles group framed by header
 * and divider rows, which typed view holders then bind. onViewCreated builds the grid (two columns
 * on tablets), the span lookup, the spacing decoration and the observers for content, loading,
 * warnings and errors. Row clicks pass through throttled Rx streams to the view model and the
 * navigation service, and every Rx subscription here joins the fragment's composite disposable.
 * The adapter must be attached before any holder is built, because holders read it back from the
 * RecyclerView.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.GoToTopManager;
import ca.zenvazo.news.util.WebViewEntityUtilsMainImpl;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@SuppressLint("NonConstantResourceId")
public class MostPopularFragment extends FlavorBaseFragment<TrendingViewModel> implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /**
     * Pull-to-refresh container; its listener only asks the view model to reload.
     */
    @BindView(R.id.srl_most_popular)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_most_popular)
    RecyclerView mRecyclerViewMostPopular;

    @Inject
    TrendingViewModel mViewModel;

    /**
     * Turns a video content id into the playback request handed to video navigation.
     */
    @Inject
    PlaybackRequestProvider mPlaybackRequestProvider;

    /**
     * Takes no arguments; all content comes from the injected view model.
     */
    public static MostPopularFragment newInstance() {
        return new MostPopularFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_most_popular, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLog.d(TAG, "onViewCreated() called with: " +
                "view = [" + view + "], " +
                "savedInstanceState = [" + savedInstanceState + "]");

        // Tablets get two columns and phones one; this count drives both the span lookup and the
        // decoration below.
        final int spanCount = mDeviceInfoProvider.isTablet() ? 2 : 1;

        final ItemsAdapter adapter = new ItemsAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), spanCount);
        mRecyclerViewMostPopular.setLayoutManager(layoutManager);
        // Span sizes only matter with two columns, because with one column every item already
        // fills its row.
        if (spanCount > 1) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    // A position with no item maps to view type 0, which falls through to the
                    // default span of 1.
                    final int viewType = Optional.ofNullable(adapter.getItem(position))
                            .map(BaseRecyclerViewHolderModel::getViewType)
                            .orElse(0);
                    // Headers and both divider rows stretch across the full width, while video and
                    // article cards take one column each, so on tablets they pair up two per row.
                    switch (viewType) {
                        case R.layout.layout_card_header_most_popular:
                        case R.layout.layout_card_header_most_popular_divider:
                        case R.layout.layout_card_footer_most_popular_divider:
                            return layoutManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
        mRecyclerViewMostPopular.setAdapter(adapter);
        // Passes the column count, the 1dp divider size in pixels, the divider color resolved
        // against the current theme, and a resource flag that turns on the right-hand spacer.
        mRecyclerViewMostPopular.addItemDecoration(new ItemLayoutDecoration(spanCount,
                getResources().getDimensionPixelSize(R.dimen.divider_1dp_size),
                getResources().getColor(R.color.divider_1dp_solid_color, requireContext().getTheme()),
                getResources().getBoolean(R.bool.show_most_popular_vertical_spacer)));

        // Null emissions are ignored, so the last list stays on screen; any non-null list, even an
        // empty one, replaces the adapter content.
        mViewModel.fetchTrendingList().observe(getViewLifecycleOwner(), contentPresentationEntityList -> {
            if (contentPresentationEntityList != null) {
                adapter.set(contentPresentationEntityList);
            }
        });
        mViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // A null loading value counts as not loading.
            mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, Boolean.FALSE).booleanValue());
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, and progress is shown through mViewProgress,
            // which isLoading drives.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });
        // Warnings and fatal errors go straight to the base fragment's message handlers.
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // An error offers a retry that reloads content and a dismiss action.
        mViewModel.fetchError().observe(getViewLifecycleOwner(), message -> showErrorMessage(message,
                mViewModel::loadContent,
                this::dismiss));

        // The go-to-top control lives in the activity layout, so it is looked up through the
        // activity rather than this fragment's view.
        final GoToTopManager goToTopManager = new GoToTopManager(mRecyclerViewMostPopular, getActivity().findViewById(R.id.go_to_top_home_layout));
        // Observing the view lifecycle ties the manager to this view instance rather than to the
        // fragment as a whole.
        getViewLifecycleOwner().getLifecycle().addObserver(goToTopManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so it also runs each time the user comes back to this screen.
        mViewModel.checkOpenedContent();
    }

    @Override
    public final void onPageSelected() {
        // concat subscribes to the custom trending event only after the screen-view tracking
        // completes. The work runs on the io scheduler, and the subscription is held by the
        // composite disposable.
        getCompositeDisposable().add(Observable.concat(
                mAnalyticsService.trackScreen(AnalyticsService.Screen::homeMostPopular),
                mAnalyticsService.trackCustom(analyticsService -> analyticsService.track("trending", "Trending"))
        )
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe());
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRecyclerViewMostPopular != null) {
            // Setting the same adapter again makes RecyclerView drop its current item views and
            // create and bind them anew, so they are rebuilt under the new configuration.
            mRecyclerViewMostPopular.setAdapter(mRecyclerViewMostPopular.getAdapter());
        }
    }

    @Override
    @NotNull
    protected TrendingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void updateToolbar() {
        // do nothing
    }

    /**
     * Spacing rules per row: the empty-content and divider rows get no offset, while the other
     * rows get a right gap on alternate positions when the spacer flag is set, plus a bottom gap
     * in single-column mode.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        /**
         * Set only for exactly two columns; any other column count gets bottom gaps from
         * getOffsetRect.
         */
        private final boolean mIsTwoColumn;

        private final boolean mShowVerticalSpacer;

        /*package*/ ItemLayoutDecoration(final int columnCount, final int rowSpacingPx, final int displayColor, final boolean mShowVerticalSpacer) {
            // With one column only the second spacing value keeps rowSpacingPx and the first is
            // zeroed; with two columns it is the reverse, so a rowSpacingPx of 3 gives (0, 3) on
            // phones and (3, 0) on tablets.
            super((columnCount == 1 ?
                    0 : rowSpacingPx),
                    (columnCount == 1 ?
                            rowSpacingPx : 0),
                    displayColor);
            this.mIsTwoColumn = columnCount == 2;
            this.mShowVerticalSpacer = mShowVerticalSpacer;
        }

        @Override
        public Rect getOffsetRect(final int position, final int itemCount, final int viewType, final BaseRecyclerViewHolderModel baseRecyclerViewHolderModel) {
            final Rect rect = new Rect();
            switch (viewType) {
                case R.layout.layout_card_empty_content:
                case R.layout.layout_card_header_most_popular_divider:
                case R.layout.layout_card_footer_most_popular_divider:
                    // no offset
                    break;
                case R.layout.layout_card_header_most_popular:
                case R.layout.layout_card_most_popular_article:
                case R.layout.layout_card_most_popular_video:
                default:
                    if (mShowVerticalSpacer) {
                        // Right gap on odd positions. Position 1 gives 0 % 2 == 0 and gets
                        // getHorizontalPx(), position 2 gives 1 and gets none, and position 3 gets
                        // the gap again; position 0 gets none because -1 % 2 is -1 in Java.
                        rect.right = ((position - 1) % 2 == 0) ?
                                getHorizontalPx() :
                                0;
                    }
                    // There is no bottom gap in two-column mode or for position 0; with one
                    // column, every position from 1 onward gets getVerticalPx().
                    rect.bottom = (!mIsTwoColumn && position > 0) ?
                            getVerticalPx() :
                            0;
            }
            return rect;
        }
    }

    /**
     * Maps presentation entities to row models and row view types to holders; each view type is a
     * layout resource id, which onCreateViewHolder inflates directly.
     */
    class ItemsAdapter extends BaseRecyclerAdapter {

        @Override
        public CommonViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);
            // Every layout id that can appear as a view type needs a case here, and any other id
            // throws.
            switch (viewType) {
                case R.layout.layout_card_header_most_popular:
                    return new MostPopularHeaderViewHolder(view);
                case R.layout.layout_card_header_most_popular_divider:
                    return new MostPopularHeaderDividerViewHolder(view);
                case R.layout.layout_card_most_popular_video:
                    return new MostPopularVideoViewHolder(view);
                case R.layout.layout_card_most_popular_article:
                    return new MostPopularArticleViewHolder(view);
                case R.layout.layout_card_most_popular_empty_content:
                    return new MostPopularEmptyContentViewHolder(view);
                case R.layout.layout_card_most_popular_empty_space:
                    return new MostPopularEmptySpaceViewHolder(view);
                case R.layout.layout_card_footer_most_popular_see_all:
                    return new MostPopularSeeAllFooterViewHolder(view);
                case R.layout.layout_card_footer_most_popular_divider:
                    return new MostPopularFooterDividerViewHolder(view);
                case R.layout.layout_card_empty_content:
                    return new EmptyContentViewHolder(view);
                default:
                    throw new RuntimeException("Unknown view type: " +
                            "viewType = [" + viewType + "]");
            }
        }

        /**
         * Splits the input by type and then emits a header divider, the watched header and the
         * numbered videos, a second header divider only if both groups exist, the read header and
         * the numbered articles, and finally a footer divider. For example, two videos and three
         * articles give ten rows. Entities of neither type are dropped, and an input with none of
         * either type yields an empty list.
         */
        @Override
        public List mapFrom(final List presentationEntities) {
            final List recyclerViewHolderModels = new ArrayList<>();
            // Empty input only logs a warning and returns the empty list.
            if (presentationEntities.isEmpty()) {
                mLog.w(TAG, "mapFrom: Nothing to add");
            } else {
                final List<VideoPresentationEntity> videoPresentationEntities = new ArrayList<>();
                final List<NewsArticlePresentationEntity> newsArticlePresentationEntities = new ArrayList<>();
                // Unchecked cast: every element must be a ContentPresentationEntity, or the loop
                // throws ClassCastException.
                for (final ContentPresentationEntity contentPresentationEntity : (List<ContentPresentationEntity>) presentationEntities) {
                    if (contentPresentationEntity instanceof VideoPresentationEntity) {
                        videoPresentationEntities.add((VideoPresentationEntity) contentPresentationEntity);
                    }
                    if (contentPresentationEntity instanceof NewsArticlePresentationEntity) {
                        newsArticlePresentationEntities.add((NewsArticlePresentationEntity) contentPresentationEntity);
                    }
                }
                final int videoSize = videoPresentationEntities.size();
                final int articleSize = newsArticlePresentationEntities.size();
                // maxSize is positive exactly when at least one group is non-empty, and that gates
                // the outer header and footer dividers.
                final int maxSize = Math.max(videoSize, articleSize);
                if (maxSize > 0) {
                    recyclerViewHolderModels.add(new MostPopularHeaderDividerViewHolderModel());
                }
                if (videoSize > 0) {
                    recyclerViewHolderModels.add(new MostPopularWatchedHeaderViewHolderModel());
                    for (int i = 0; i < videoSize; i++) {
                        // Each row gets a copy of its entity, its 1-based position in the group
                        // and the group size; MostPopularViewHolder compares the last two to hide
                        // the divider on the final row.
                        recyclerViewHolderModels.add(new MostPopularVideoViewHolderModel(videoPresentationEntities.get(i).copy(), i + 1, videoSize));
                    }
                }
                if (articleSize > 0) {
                    if (videoSize > 0) {
                        // The middle divider separates the groups only when videos were emitted
                        // above.
                        recyclerViewHolderModels.add(new MostPopularHeaderDividerViewHolderModel());
                    }
                    recyclerViewHolderModels.add(new MostPopularReadHeaderViewHolderModel());
                    for (int i = 0; i < articleSize; i++) {
                        recyclerViewHolderModels.add(new MostPopularArticleViewHolderModel(newsArticlePresentationEntities.get(i).copy(), i + 1, articleSize));
                    }
                }
                if (maxSize > 0) {
                    recyclerViewHolderModels.add(new MostPopularFooterDividerViewHolderModel());
                }
            }
            return recyclerViewHolderModels;
        }

        /**
         * Base for numbered card rows: number is the 1-based rank within its group and count is
         * the group size, both set by mapFrom.
         */
        abstract class MostPopularViewHolderModel extends BaseRecyclerViewHolderModel {
            private final int mViewType;

            private final int mNumber;

            private final int mCount;

            /*package*/ MostPopularViewHolderModel(final int viewType,
                                                   final int number,
                                                   final int count) {
                this.mViewType = viewType;
                this.mNumber = number;
                this.mCount = count;
            }

            @Override
            public int getViewType() {
                return mViewType;
            }

            /*package*/ int getNumber() {
                return mNumber;
            }

            /*package*/ int getCount() {
                return mCount;
            }

        }

        /**
         * Video row whose key and content both come from the copied entity.
         */
        class MostPopularVideoViewHolderModel extends MostPopularViewHolderModel {

            private final VideoPresentationEntity mPresentationEntity;

            /*package*/ MostPopularVideoViewHolderModel(final VideoPresentationEntity presentationEntity,
                                                        final int number,
                                                        final int count) {
                super(R.layout.layout_card_most_popular_video, number, count);
                this.mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public VideoPresentationEntity getContentValue() {
                return mPresentationEntity;
            }
        }

        /**
         * Empty subclasses whose type alone tells MostPopularHeaderViewHolder which title and
         * alignment to use.
         */
        class MostPopularWatchedHeaderViewHolderModel extends MostPopularHeaderViewHolderModel {
        }

        class MostPopularReadHeaderViewHolderModel extends MostPopularHeaderViewHolderModel {
        }

        /**
         * Header rows carry no data: key and content are the simple class name, so the watched and
         * read headers get distinct keys.
         */
        abstract class MostPopularHeaderViewHolderModel extends BaseRecyclerViewHolderModel {

            @Override
            public String getKey() {
                return getClass().getSimpleName();
            }

            @Override
            public String getContentValue() {
                return getKey();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_header_most_popular;
            }
        }

        /**
         * Divider rows use their simple class name as key, so every header divider in a list
         * shares the same key.
         */
        class MostPopularHeaderDividerViewHolderModel extends BaseRecyclerViewHolderModel {

            @Override
            public String getKey() {
                return getClass().getSimpleName();
            }

            @Override
            public String getContentValue() {
                return getKey();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_header_most_popular_divider;
            }
        }

        /**
         * Same scheme as the header divider but with its own layout; mapFrom adds one as the last
         * row whenever any content exists.
         */
        class MostPopularFooterDividerViewHolderModel extends BaseRecyclerViewHolderModel {

            @Override
            public String getKey() {
                return getClass().getSimpleName();
            }

            @Override
            public String getContentValue() {
                return getKey();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_footer_most_popular_divider;
            }
        }

        /**
         * Article row, built like the video row but holding a NewsArticlePresentationEntity.
         */
        class MostPopularArticleViewHolderModel extends MostPopularViewHolderModel {

            private final NewsArticlePresentationEntity mPresentationEntity;

            /*package*/ MostPopularArticleViewHolderModel(final NewsArticlePresentationEntity presentationEntity,
                                                          final int number,
                                                          final int count) {
                super(R.layout.layout_card_most_popular_article, number, count);
                this.mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public NewsArticlePresentationEntity getContentValue() {
                return mPresentationEntity;
            }
        }

        abstract class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {
        }

        class EmptyContentViewHolder extends CommonViewHolder<EmptyContentViewHolderModel> {

            @BindView(R.id.v_error)
            ErrorMessageView mViewErrorMessageView;

            /*package*/ EmptyContentViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final EmptyContentViewHolderModel recyclerViewHolderModel) {
                super.onBind(recyclerViewHolderModel);

                throw new NullPointerException();
            }
        }

        abstract class MostPopularEmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {
        }

        /**
         * Holders for rows with no bound fields; binding them reduces to the base onBind.
         */
        class MostPopularEmptyContentViewHolder extends CommonViewHolder<MostPopularEmptyContentViewHolderModel> {
            /*package*/ MostPopularEmptyContentViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final MostPopularEmptyContentViewHolderModel mostPopularEmptyContentViewHolderModel) {
                super.onBind(mostPopularEmptyContentViewHolderModel);
            }
        }

        abstract class MostPopularEmptySpaceViewHolderModel extends BaseRecyclerViewHolderModel {
        }

        class MostPopularEmptySpaceViewHolder extends CommonViewHolder<MostPopularEmptySpaceViewHolderModel> {
            /*package*/ MostPopularEmptySpaceViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final MostPopularEmptySpaceViewHolderModel mostPopularEmptySpaceViewHolderModel) {
                super.onBind(mostPopularEmptySpaceViewHolderModel);
            }
        }

        class MostPopularHeaderViewHolder extends CommonViewHolder<MostPopularHeaderViewHolderModel> {

            @BindView(R.id.txt_most_popular_header)
            TextView mTextViewMostPopularHeader;

            /*package*/ MostPopularHeaderViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final MostPopularHeaderViewHolderModel recyclerViewHolderModel) {
                super.onBind(recyclerViewHolderModel);

                // The layout params are changed in place, and requestLayout() applies them. Both
                // constraints are set on every bind because a recycled holder can switch between
                // the two header kinds.
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTextViewMostPopularHeader.getLayoutParams();
                final boolean isMostWatched = recyclerViewHolderModel instanceof MostPopularWatchedHeaderViewHolderModel;
                // The watched header drops its left constraint and keeps only rightToRight to the
                // parent (0 is the parent id). The read header is constrained to the parent on
                // both sides.
                layoutParams.leftToLeft = isMostWatched ?
                        ConstraintLayout.LayoutParams.UNSET :
                        0;
                layoutParams.rightToRight = 0;
                mTextViewMostPopularHeader.requestLayout();

                // The title text also follows the model's type: most_watched for the watched
                // header, most_read otherwise.
                mTextViewMostPopularHeader.setText(getString(isMostWatched ?
                        R.string.most_watched :
                        R.string.most_read));
            }
        }

        class MostPopularHeaderDividerViewHolder extends CommonViewHolder<MostPopularHeaderDividerViewHolderModel> {
            /*package*/ MostPopularHeaderDividerViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class MostPopularFooterDividerViewHolder extends CommonViewHolder<MostPopularFooterDividerViewHolderModel> {
            /*package*/ MostPopularFooterDividerViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class MostPopularSeeAllFooterViewHolder extends CommonViewHolder {

            @BindView(R.id.txt_see_all)
            TextView mTextViewSeeAll;

            /*package*/ MostPopularSeeAllFooterViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Shared base for numbered rows; it hides the divider on the last row of each group.
         */
        abstract class MostPopularViewHolder<M extends MostPopularViewHolderModel> extends CommonViewHolder<M> {

            @BindView(R.id.divider)
            View mDivider;

            /*package*/ MostPopularViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final M recyclerViewHolderModel) {
                super.onBind(recyclerViewHolderModel);
                // With three articles, rows 1 and 2 show the divider and row 3 (number == count)
                // hides it; VISIBLE is set explicitly so recycled holders are reset.
                mDivider.setVisibility(recyclerViewHolderModel.getNumber() == recyclerViewHolderModel.getCount() ?
                        View.GONE :
                        View.VISIBLE);
            }
        }

        class MostPopularVideoViewHolder extends MostPopularViewHolder<MostPopularVideoViewHolderModel> {

            @BindView(R.id.img_video_poster)
            ImageView mImageViewPoster;

            @BindView(R.id.txt_video_title)
            TextView mTextViewTitle;

            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;

            @BindView(R.id.txt_video_number)
            TextView mTextViewVideoNumber;

            @BindView(R.id.img_video_lock)
            ImageView mImageViewLockIcon;

            /**
             * Present only in some layouts; when it is null, clicks are taken on itemView.
             */
            @Nullable
            @BindView(R.id.card)
            FrameLayout card;

            /*package*/ MostPopularVideoViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final MostPopularVideoViewHolderModel recyclerViewHolderModel) {
                super.onBind(recyclerViewHolderModel);

                final VideoPresentationEntity presentationEntity = recyclerViewHolderModel.mPresentationEntity;

                // A video whose content id is listed in the live_videos array counts as live: it
                // is never shown as watched, and its elapsed time is not set.
                final boolean isLiveVideo = Arrays.asList(getResources().getStringArray(R.array.live_videos)).contains(presentationEntity.getContentId());
                // The selected state on the row and its title marks videos already watched.
                final boolean isWatched = !isLiveVideo && presentationEntity.isWatched();
                this.itemView.setSelected(isWatched);
                mTextViewTitle.setSelected(isWatched);
                // Shows the 1-based rank from mapFrom, for example 2 for the second video.
                mTextViewVideoNumber.setText(String.valueOf(recyclerViewHolderModel.getNumber()));
                mTextViewTitle.setText(presentationEntity.getTitle());
                mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
                if (!isLiveVideo) {
                    // Watched videos show the content_watched label in place of the elapsed time.
                    mCardContentFooterView.setElapsedTime(presentationEntity.isWatched() ?
                            getString(R.string.content_watched) :
                            presentationEntity.getElapsedTime());
                }
                mCardContentFooterView.setViewCount(presentationEntity.getViewCount());
                // The lock icon appears only when the video needs authentication, and GONE is set
                // otherwise so recycled rows are reset.
                mImageViewLockIcon.setVisibility(presentationEntity.isAuthRequired() ?
                        View.VISIBLE :
                        View.GONE);

                bindImage(presentationEntity.getImages(), mImageViewPoster);

                // Clicks on the card, or on the whole row when there is no card, are throttled to
                // the first one per second. Each click is resolved into a playback request; a
                // failed request is logged and swallowed so later clicks still work, and a success
                // reports the click to the view model together with the navigation result.
                getCompositeDisposable().add(RxView.clicks(card == null ? itemView : card)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .flatMap((Object ignore) -> mPlaybackRequestProvider.getPlaybackRequest(presentationEntity.getContentId(), "trending", presentationEntity.getTitle())
                                .toObservable()
                                .onErrorResumeNext((final Throwable throwable) -> {
                                    mLog.e(TAG, throwable.getMessage(), throwable);
                                    return Observable.empty();
                                }))
                        .subscribe(playbackRequest -> {
                            getViewModel().onContentClicked(presentationEntity, mNavigationService.navigateToVideo(playbackRequest));
                        }));
            }
        }

        class MostPopularArticleViewHolder extends MostPopularViewHolder<MostPopularArticleViewHolderModel> {

            @BindView(R.id.txt_article_number)
            TextView mTextViewArticleNumber;

            @BindView(R.id.txt_article_title)
            TextView mTextViewTitle;

            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;

            @BindView(R.id.txt_section_name)
            TextView mTextViewSectionName;

            @BindView(R.id.img_article_poster)
            ImageView mImageViewPoster;

            @Nullable
            @BindView(R.id.card)
            FrameLayout card;

            /*package*/ MostPopularArticleViewHolder(final View itemView) {
                // ButterKnife.bind is left to MostPopularViewHolder's constructor, which binds
                // this same instance through its runtime class.
                super(itemView);
            }

            @Override
            public void onBind(final MostPopularArticleViewHolderModel recyclerViewHolderModel) {
                super.onBind(recyclerViewHolderModel);

                final NewsArticlePresentationEntity presentationEntity = recyclerViewHolderModel.mPresentationEntity;

                // Viewed articles get the selected state and the content_viewed label in place of
                // the elapsed time.
                final boolean isViewed = presentationEntity.isViewed();
                this.itemView.setSelected(isViewed);
                mTextViewTitle.setSelected(isViewed);
                mTextViewArticleNumber.setText(String.valueOf(recyclerViewHolderModel.getNumber()));
                mTextViewTitle.setText(presentationEntity.getTitle());
                mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
                mCardContentFooterView.setElapsedTime(presentationEntity.isViewed() ?
                        getString(R.string.content_viewed) :
                        presentationEntity.getElapsedTime());
                mCardContentFooterView.setViewCount(presentationEntity.getViewCount());

                bindImage(presentationEntity.getImages(), mImageViewPoster);

                // Same throttled click handling as the video row, but it navigates straight to the
                // article. Every current adapter item is converted for the article viewer, the
                // clicked article's AMP url is passed along, and an error simply ends the click
                // stream.
                getCompositeDisposable().add(RxView.clicks(card == null ? itemView : card)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe((Object ignored) -> getViewModel().onContentClicked(presentationEntity,
                                mNavigationService.navigateToArticle(
                                        WebViewEntityUtilsMainImpl.convertToSimpleWebviewEntityList(getItems()),
                                        presentationEntity.getArticleAmpUrl()))));
            }
        }

        /**
         * Base holder for every row; it hands the adapter to BaseRecyclerViewHolder and provides
         * poster loading.
         */
        abstract class CommonViewHolder<T extends BaseRecyclerViewHolderModel> extends BaseRecyclerViewHolder<T> {

            @Nullable
            @BindView(R.id.cardRoot)
            View cardRoot;

            /*package*/ CommonViewHolder(final View itemView) {
                // requireNonNull fails if the RecyclerView has no adapter yet, which is why
                // onViewCreated sets the adapter before any holder can be created.
                super(itemView, Objects.requireNonNull(
                        (BaseRecyclerAdapter) mRecyclerViewMostPopular.getAdapter()));
            }

            /*package*/ void bindImage(@NonNull final List<ImagePresentationEntity> imagePresentationEntities,
                                       @NonNull final ImageView imageView) {
                // Only the first image is used; with no images or an invalid first URL, the
                // placeholder is set directly and nothing is loaded.
                if (imagePresentationEntities.isEmpty() ||
                        !URLUtil.isValidUrl(imagePresentationEntities.get(0).getUrl())) {
                    imageView.setImageResource(R.drawable.img_card_placeholder);
                } else {
                    final ImagePresentationEntity imagePresentationEntity = imagePresentationEntities.get(0);
                    // The load goes through the image provider with the same placeholder shown
                    // meanwhile, and its subscription joins the fragment's composite disposable.
                    getCompositeDisposable().add(mImageProvider.load(ImageProvider.Options.newBuilder()
                            .targetView(imageView)
                            .url(imagePresentationEntity.getUrl())
                            .placeholder(R.drawable.img_card_placeholder)
                            .build()
                    ).subscribe());
                }
            }
        }
    }
}
