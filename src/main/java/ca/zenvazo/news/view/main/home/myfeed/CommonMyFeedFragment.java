/*
 * Base fragment for the home feed list. It sets up a RecyclerView, pull-to-refresh and view-model
 * observers, and defines the adapter that turns a flat list of content entities into display rows.
 * mapFrom walks the entities twice: first it counts the most-read articles and most-watched
 * videos, then it emits a customize header, an optional weather card, group headers, divider
 * footers and banner ads, interleaved with the content rows. onCreateViewHolder maps each row's
 * layout id back to a holder class, and each holder binds its data and adds its click
 * subscriptions to the fragment's composite disposable. The favorites list, the per-position ad
 * display flags and the current weather city are fragment fields that the adapter reads and
 * writes.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.BuildConfig;
import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.ActivityBoundData;
import ca.zenvazo.news.util.ArticleWebviewUrlUtils;
import ca.zenvazo.news.util.GoToTopManager;
import ca.zenvazo.news.util.WebViewEntityUtilsMainImpl;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.weather.WeatherViewModel;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.TopicalCardPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherCurrentConditionsPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherPresentationEntity;

import com.evtara.media.news.sdk.brand.Brands;
import com.evtara.media.news.sdk.model.capiconfiguration.destination.AdType;
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel;
import com.evtara.media.um.utils.ViewDataBindingExtensionsKt;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import javax.inject.Inject;

/**
 * Subclasses supply the concrete view model through getViewModel and can add row types through the
 * adapter's createViewHolder hook. As a pager page it requests an interstitial ad each time it is
 * selected, except for the first selection recorded in the activity-wide data map.
 */
public abstract class CommonMyFeedFragment extends FlavorBaseFragment<MyFeedViewModel> implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /**
     * Used only by the topical card delegate to handle deep links.
     */
    @Inject
    DeeplinkService deeplinkService;
    /**
     * Turns a content id into AMP and canonical URLs when an article is tapped on a topical card.
     */
    @Inject
    GetAmpUrlUseCase getAmpUrlUseCase;
    /**
     * Supplies the city and current conditions to the mini weather row. Its observers are attached
     * again on each bind of that row.
     */
    @Inject
    WeatherViewModel mWeatherViewModel;
    /**
     * Used by the topical card delegate for video taps, passing an empty second argument.
     */
    @Inject
    PlaybackRequestProvider playbackRequestProvider;
    /**
     * Used by the feed's own video rows, which pass feed context and the title to
     * getPlaybackRequest.
     */
    @Inject
    PlaybackRequestProvider mPlaybackRequestProvider;

    @BindView(R.id.rv_my_feed)
    RecyclerView mRecyclerViewMyFeed;
    /**
     * Its refresh listener clears the ad state and reloads content. The swipe spinner is hidden at
     * once, and loading is then shown through the progress view.
     */
    @BindView(R.id.srl_my_feed)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Both column limits are annotated to be at least one.
     */
    @IntRange(from = 1)
    protected static final int MAX_COLUMNS_PORTRAIT = 1;

    @IntRange(from = 1)
    protected static final int MAX_COLUMNS_LANDSCAPE = 2;

    /**
     * An activity-scoped map shared between pages. onPageSelected stores a flag in it so the first
     * interstitial is skipped.
     */
    @Inject
    ActivityBoundData activityBoundData;

    /**
     * Holds the latest interstitial subscription, so the next page selection can dispose of it
     * before starting another.
     */
    @Nullable
    protected Disposable mAdServiceDisposable = null;

    /**
     * Updated by the weather city observer and used as the weather row's key. It starts empty so
     * the key is never null.
     */
    @NonNull
    protected String mCurrentWeatherCity = "";

    /**
     * Keyed by the position a banner was created for. A true value means that banner was already
     * displayed, so a holder bound again for that position asks the ad service not to load again.
     * It is cleared on pull-to-refresh.
     */
    protected SparseBooleanArray adsDisplayed = new SparseBooleanArray();

    /**
     * Both observer references are kept so each weather bind can remove the previous observers
     * before adding new ones. Both are reset in onDestroyView.
     */
    private Observer mMiniWeatherCityObserver = null;
    private Observer mMiniWeatherObserver = null;

    /**
     * Filled from the view model's selected favorites in onStart and searched by hasCategory.
     */
    protected List<String> favoriteCategories = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_feed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerViewMyFeed.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Raises the recycled-view limit for view type 0 and the offscreen cache to 100 rows each.
        // This keeps more bound rows in memory so fewer are rebound while scrolling.
        mRecyclerViewMyFeed.getRecycledViewPool().setMaxRecycledViews(0, 100);
        mRecyclerViewMyFeed.setItemViewCacheSize(100);
        // A null loading value counts as not loading.
        getViewModel().isLoading().observe(getViewLifecycleOwner(), loading -> mViewProgress.setVisible(ValueHelper.nullToDefault(loading, Boolean.FALSE)));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Stops the swipe spinner straight away, because the isLoading observer drives the
            // progress view during the reload.
            mSwipeRefreshLayout.setRefreshing(false);
            // Clearing the displayed-ad flags makes every banner load afresh after the reload.
            adsDisplayed.clear();
            getViewModel().loadContent();
        });
        getViewModel().fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        getViewModel().fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // Each error shows a message with a retry that reloads the content and a dismiss action.
        getViewModel().fetchError().observe(getViewLifecycleOwner(), error -> showErrorMessage(error, getViewModel()::loadContent, this::dismiss));
        // Looks up the go-to-top control in the activity's layout, so the hosting activity must
        // contain that id. Registering the manager as a lifecycle observer ties it to this view's
        // lifecycle.
        final GoToTopManager manager = new GoToTopManager(mRecyclerViewMyFeed, getActivity().findViewById(R.id.go_to_top_home_layout));
        getViewLifecycleOwner().getLifecycle().addObserver(manager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The LiveData observers are already removed when the view lifecycle ends. Nulling these
        // references stops the next view's first weather bind from trying to remove stale ones.
        mMiniWeatherCityObserver = null;
        mMiniWeatherObserver = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Earlier observers are removed first because onStart runs on every return to the
        // foreground, and observing with the fragment as owner would otherwise add another each
        // time.
        getViewModel().fetchSelectedFavorites().removeObservers(this);
        getViewModel().fetchSelectedFavorites().observe(this, favorites -> {
            if (favorites != null) {
                mLog.d(TAG, "onPageSelected:\n\tfavorites = " + favorites);
                // The list is replaced rather than appended to, so it always mirrors the latest
                // selection.
                favoriteCategories.clear();
                favoriteCategories.addAll(favorites);
                // Sends a custom analytics event on each favorites update. The section name and
                // label depend on whether the build's brand matches one specific brand constant.
                getCompositeDisposable().add(mAnalyticsService.trackCustom(custom -> custom.track(BuildConfig.BRAND.equals(Brands.CP24) ? "happeningnow" : "myfeed", BuildConfig.BRAND.equals(Brands.CP24) ? "happening now" : "My feed"))
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view on every resume, and picks the screen with the same brand check as
        // the favorites event.
        getCompositeDisposable().add(mAnalyticsService.trackScreen(BuildConfig.BRAND.equals(Brands.CP24) ? AnalyticsService.Screen::homeHappeningNow : AnalyticsService.Screen::homeMyFeed)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe());
        getViewModel().checkOpenedContent();
    }

    @Override
    public void onPageSelected() {
        if (!activityBoundData.getDataMap().containsKey("FIRST_INTERSTITIAL_SKIPPED")) {
            activityBoundData.getDataMap().put("FIRST_INTERSTITIAL_SKIPPED", Boolean.TRUE.toString());
            return;
        }

        if (mAdServiceDisposable != null) {
            // Disposes of the previous interstitial request so only the latest one stays
            // subscribed.
            mAdServiceDisposable.dispose();
        }
        mAdServiceDisposable = mAdService.showInterstitialAd(requireActivity(), false).subscribe();
    }

    /**
     * A linear, case-sensitive equality search. With favorites [news, sports],
     * hasCategory("sports") returns true and hasCategory("Sports") returns false. With an empty
     * list it returns false.
     */
    protected boolean hasCategory(String category) {
        for (String favorite : favoriteCategories) {
            if (favorite.equals(category)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public abstract MyFeedViewModel getViewModel();

    /**
     * Left empty, so the feed page does not change the toolbar.
     */
    @Override
    protected void updateToolbar() {
    }


    /**
     * Its rows are models that mapFrom builds from a list of ContentPresentationEntity. Each
     * model's view type is a layout resource id, which onCreateViewHolder inflates and maps to a
     * holder.
     */
    public class CommonItemsAdapter extends BaseRecyclerAdapter<ContentPresentationEntity, CommonItemsAdapter.CommonViewHolder> {

        @NonNull
        @Override
        public CommonViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // The view type doubles as the layout id to inflate. A failed inflation gives null.
            final View view = inflateView(parent, viewType);
            // The built-in holders are tried first and the subclass hook second, and the first
            // present result wins. If inflation failed, both functions are filtered out before
            // they run, so the stream ends empty and the unknown view type exception is thrown.
            return Stream.<BiFunction<Integer, View, Optional<CommonViewHolder>>>of(
                    this::createCommonViewHolder,
                    this::createViewHolder
            )
                    .filter(createViewHolderFn -> view != null)
                    .map(createViewHolderFn -> createViewHolderFn.apply(viewType, view))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .findFirst()
                    .orElseThrow(() -> new RuntimeException("Unknown view type: viewType = [" + viewType + "]"));
        }

        /**
         * Any exception from inflating, for example a view type that is not a layout, is logged
         * and turned into null. onCreateViewHolder then reports it as an unknown view type.
         */
        private View inflateView(ViewGroup parent, int viewType) {
            try {
                return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            } catch (Exception e) {
                mLog.d(TAG, "error inflating layout on onCreateViewHolder()", e);
                return null;
            }
        }

        private Optional<CommonViewHolder> createCommonViewHolder(int viewType, View view) {
            return Optional.ofNullable(commonViewHolder(viewType, view));
        }

        /**
         * Returns null for any layout id not listed, which leaves that id to the subclass hook.
         * Several layouts share a holder: the three article layouts map to NewsArticleViewHolder
         * and the two video layouts map to NewsVideoViewHolder.
         */
        private CommonViewHolder commonViewHolder(int viewType, View view) {
            switch (viewType) {
                case R.layout.layout_card_article:
                case R.layout.layout_card_article_small:
                case R.layout.layout_card_article_top_story:
                    return new NewsArticleViewHolder(view);
                case R.layout.layout_card_banner_ad:
                    return new BannerAdViewHolder(view);
                case R.layout.layout_card_empty_content:
                    return new EmptyContentViewHolder(view);
                case R.layout.layout_card_footer_most_popular_see_all:
                    return new MostPopularSeeAllFooterViewHolder(view);
                case R.layout.layout_card_footer_my_feed_most_popular_divider:
                    return new MostPopularFooterDividerViewHolder(view);
                case R.layout.layout_card_header_customize:
                    return new CustomizeViewHolder(view);
                case R.layout.layout_card_header_more_from:
                    return new MoreFromHeaderViewHolder(view);
                case R.layout.layout_card_header_my_feed_most_popular:
                    return new MostPopularHeaderViewHolder(view);
                case R.layout.layout_card_mini_weather:
                    return new WeatherViewHolder(view);
                case R.layout.layout_card_my_feed_most_popular_article:
                    return new MostPopularArticleViewHolder(view);
                case R.layout.layout_card_my_feed_most_popular_video:
                    return new MostPopularVideoViewHolder(view);
                case R.layout.layout_card_topical:
                    return new TopicalCardViewHolder(view);
                case R.layout.layout_card_video:
                case R.layout.layout_card_video_small:
                    return new NewsVideoViewHolder(view);
                default:
                    return null;
            }
        }

        @NonNull
        protected Optional<CommonViewHolder> createViewHolder(final int viewType, final View view) {
            return Optional.empty();
        }

        /**
         * Appends a banner model when the ad service allows one before this index, and takes the
         * ad type for that index from the service. The return value tells callers whether an ad
         * was added, so they can advance their position and avoid placing two ads back to back.
         */
        protected boolean addAdView(final List<BaseRecyclerViewHolderModel> items, final int position) {
            if (mAdService.canAddBannerBeforeIndex(position)) {
                final AdType adType = mAdService.popAdType(position);
                items.add(new BannerAdViewHolderModel(adType, position));
                return true;
            }
            return false;
        }

        @NonNull
        @Override
        public List<BaseRecyclerViewHolderModel> mapFrom(@NonNull final List<ContentPresentationEntity> entities) {
            // Resets the ad service before mapping, because canAddBannerBeforeIndex and popAdType
            // are asked again across this whole list.
            mAdService.reset();
            final List<BaseRecyclerViewHolderModel> items = new ArrayList<>();
            // The customize header is always the first row, even when the list is empty.
            items.add(new CustomizeViewHolderModel());
            // The weather row is added only when there is content and the brand config enables it.
            if (!entities.isEmpty() && mBrandConfigUtil.hasWeatherInMyFeed()) {
                items.add(new WeatherViewHolderModel());
            }
            // position counts the content rows and ads passed to the ad service. The customize and
            // weather rows are not counted, so the first content row is at position 0.
            int position = 0;
            int mostReadCount = 0;
            int mostWatchedCount = 0;
            // The first pass counts the group sizes, so each header can show its total and the
            // last entry of each group can be recognised.
            for (final ContentPresentationEntity entity : entities) {
                if (entity instanceof NewsArticlePresentationEntity && ((NewsArticlePresentationEntity) entity).isMostRead()) {
                    mostReadCount++;
                }
                if (entity instanceof VideoPresentationEntity && ((VideoPresentationEntity) entity).isMostWatched()) {
                    mostWatchedCount++;
                }
            }
            // Each header is added at most once. getAndSet(true) returns the old value, so only
            // the first caller sees false.
            final AtomicBoolean moreFromHeaderAdded = new AtomicBoolean(false);
            final AtomicBoolean mostReadHeaderAdded = new AtomicBoolean(false);
            final AtomicBoolean mostWatchedHeaderAdded = new AtomicBoolean(false);
            int currentMostReadIndex = 0;
            int currentMostWatchedIndex = 0;
            // Records whether the last step added an ad, so the header and footer steps below skip
            // adding a second ad right after one.
            boolean adJustAdded = false;
            for (final ContentPresentationEntity entity : entities) {
                // An ad is tried before any entity that is not part of a most-popular group. Group
                // entries skip this step, so no banner is placed between the entries of a group.
                if (!(entity instanceof VideoPresentationEntity && ((VideoPresentationEntity) entity).isMostWatched())
                        && !(entity instanceof NewsArticlePresentationEntity && ((NewsArticlePresentationEntity) entity).isMostRead())) {
                    adJustAdded = addAdView(items, position);
                    if (adJustAdded) {
                        ++position;
                    }
                }
                if (entity instanceof NewsArticlePresentationEntity) {
                    final NewsArticlePresentationEntity presentationEntity = (NewsArticlePresentationEntity) entity;
                    // Most-read branch. With 3 most-read articles, the first one adds the header
                    // (count 3) and row index 0, and the next two add rows 1 and 2. After the
                    // third, currentMostReadIndex reaches 3, so the divider footer is appended.
                    if (presentationEntity.isMostRead() && currentMostReadIndex < mostReadCount) {
                        if (!mostReadHeaderAdded.getAndSet(true)) {
                            // An ad may go in front of the header only if one was not just added.
                            if (!adJustAdded) {
                                adJustAdded = addAdView(items, position);
                                if (adJustAdded) {
                                    ++position;
                                }
                            }
                            items.add(new MostPopularReadHeaderViewHolderModel(mostReadCount));
                        }
                        // index is the entry's place within its group and count is the group's
                        // size. The row uses them for its rank number, alignment and divider.
                        items.add(new MostPopularArticleViewHolderModel(presentationEntity.copy(), currentMostReadIndex, mostReadCount));
                        ++position;
                        if (++currentMostReadIndex == mostReadCount) {
                            items.add(new MostPopularFooterDividerViewHolderModel());
                            // After the group closes, an ad may follow unless one was just added.
                            if (!adJustAdded && addAdView(items, position)) {
                                ++position;
                            }
                            mLog.w(TAG, "MostPopularSeeAllFooterViewHolderModel disabled: mostReadCount :: [" + mostReadCount + "]");
                        }
                    } else {
                        // For regular articles, the first one flagged more-from brings in the
                        // more-from header before it. The header is added before the ad, so an ad
                        // added here sits between the header and the article.
                        if (presentationEntity.isMoreFrom() && !moreFromHeaderAdded.getAndSet(true)) {
                            items.add(new MoreFromHeaderViewHolderModel());
                            if (!adJustAdded) {
                                adJustAdded = addAdView(items, position);
                                if (adJustAdded) {
                                    ++position;
                                }
                            }
                        }
                        // Every article outside the most-read group becomes a regular article row.
                        // Its layout is chosen later from the entity's top-story flag.
                        items.add(new NewsArticleViewHolderModel(presentationEntity.copy()));
                        ++position;
                        if (!adJustAdded && addAdView(items, position)) {
                            ++position;
                        }
                    }
                } else if (entity instanceof NewsVideoPresentationEntity) {
                    final NewsVideoPresentationEntity presentationEntity = (NewsVideoPresentationEntity) entity;
                    // News videos use a different order from articles: an ad, if allowed, comes
                    // before the more-from header.
                    if (presentationEntity.isMoreFrom() && !moreFromHeaderAdded.getAndSet(true)) {
                        if (!adJustAdded) {
                            adJustAdded = addAdView(items, position);
                            if (adJustAdded) {
                                ++position;
                            }
                        }
                        items.add(new MoreFromHeaderViewHolderModel());
                        ++position;
                    }
                    items.add(new NewsVideoViewHolderModel(presentationEntity.copy()));
                    ++position;
                } else if (entity instanceof VideoPresentationEntity) {
                    final VideoPresentationEntity videoPresentationEntity = (VideoPresentationEntity) entity;
                    if (videoPresentationEntity.isMostWatched() && currentMostWatchedIndex < mostWatchedCount) {
                        if (!mostWatchedHeaderAdded.getAndSet(true)) {
                            if (!adJustAdded) {
                                adJustAdded = addAdView(items, position);
                                if (adJustAdded) {
                                    ++position;
                                }
                            }
                            items.add(new MostPopularWatchedHeaderViewHolderModel(mostWatchedCount));
                            ++position;
                        }
                        items.add(new MostPopularVideoViewHolderModel(videoPresentationEntity.copy(), currentMostWatchedIndex, mostWatchedCount));
                        ++position;
                        // Closing the watched group appends the divider footer, and unlike the
                        // read group, no ad is tried after it.
                        if (++currentMostWatchedIndex == mostWatchedCount) {
                            items.add(new MostPopularFooterDividerViewHolderModel());
                            ++position;
                            mLog.w(TAG, "MostPopularSeeAllFooterViewHolderModel disabled: mostWatchedCount :: [" + mostWatchedCount + "]");
                        }
                    }
                } else if (entity instanceof TopicalCardPresentationEntity) {
                    final TopicalCardPresentationEntity topicalCardPresentationEntity = (TopicalCardPresentationEntity) entity;
                    // The row carries the entity's own view model, which the holder binds into the
                    // layout.
                    items.add(new TopicalCardViewHolderModel(topicalCardPresentationEntity.getViewModel()));
                } else if (entity instanceof EmptyContentPresentationEntity) {
                    // The row keeps the empty entity so its message can be shown with a reload
                    // action, and an ad may follow it.
                    items.add(new EmptyContentViewHolderModel((EmptyContentPresentationEntity) entity));
                    if (!adJustAdded && addAdView(items, position)) {
                        ++position;
                    }
                } else {
                    // Unknown entity types are logged and skipped rather than failing the whole
                    // list.
                    mLog.w(TAG, "mapFrom: Unrecognized type = [" + entity.getClass() + "]");
                }
            }
            return items;
        }

        /**
         * Base class for every feed holder. It gives the base holder the RecyclerView's adapter
         * and provides poster image loading.
         */
        abstract class CommonViewHolder<M extends BaseRecyclerViewHolderModel> extends BaseRecyclerViewHolder<M> {

            CommonViewHolder(View itemView) {
                // The adapter is taken from the RecyclerView, so holders can only be built while
                // an adapter is set on it.
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerViewMyFeed.getAdapter()));
            }

            /**
             * Only the first image is used. An empty list, or a first URL that fails
             * URLUtil.isValidUrl, shows the placeholder directly. Otherwise the image provider
             * loads the URL into the view with the same placeholder, and the fragment's composite
             * disposable tracks the load.
             */
            protected void bindImage(List<ImagePresentationEntity> images, ImageView imageView) {
                if (images.isEmpty() || !URLUtil.isValidUrl(images.get(0).getUrl())) {
                    imageView.setImageResource(R.drawable.img_card_placeholder);
                } else {
                    ImagePresentationEntity entity = images.get(0);
                    getCompositeDisposable().add(mImageProvider.load(ImageProvider.Options.newBuilder()
                            .targetView(imageView)
                            .url(entity.getUrl())
                            .placeholder(R.drawable.img_card_placeholder).build())
                            .subscribe());
                }
            }

        }

        /**
         * Row model that wraps an empty-content entity and takes its key from that entity.
         */
        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {

            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(EmptyContentPresentationEntity presentationEntity) {
                this.mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public EmptyContentPresentationEntity getContentValue() {
                return mPresentationEntity;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_empty_content;
            }
        }

        class EmptyContentViewHolder extends CommonViewHolder<EmptyContentViewHolderModel> {

            @BindView(R.id.v_error)
            ErrorMessageView mViewErrorMessageView;

            EmptyContentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(EmptyContentViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                // The retry action reloads the whole feed.
                mViewErrorMessageView.setMessage(viewHolderModel.getContentValue().getMessage(), () -> getViewModel().loadContent());
            }
        }

        /**
         * Header model with no data. Its key and content value are the class's simple name, so
         * every instance has the same key.
         */
        class MoreFromHeaderViewHolderModel extends BaseRecyclerViewHolderModel {

            @Override
            public String getKey() {
                return this.getClass().getSimpleName();
            }

            @Override
            public String getContentValue() {
                return this.getKey();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_header_more_from;
            }
        }

        class MoreFromHeaderViewHolder extends CommonViewHolder<MoreFromHeaderViewHolderModel> {

            @BindView(R.id.txt_more_from)
            TextView mTextViewMoreFrom;

            MoreFromHeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(MoreFromHeaderViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                // The header text is the more-from string with the app name formatted into it.
                mTextViewMoreFrom.setText(getString(R.string.more_from, getString(R.string.app_name)));
            }
        }

        /**
         * This subclass exists so the header holder can tell read from watched by type.
         */
        class MostPopularReadHeaderViewHolderModel extends MostPopularHeaderViewHolderModel {

            MostPopularReadHeaderViewHolderModel(int count) {
                super(count);
            }
        }

        /**
         * Checked with instanceof in the header holder to choose the watched wording.
         */
        class MostPopularWatchedHeaderViewHolderModel extends MostPopularHeaderViewHolderModel {

            MostPopularWatchedHeaderViewHolderModel(int count) {
                super(count);
            }
        }

        /**
         * Shared header model whose key is the group count. A read group and a watched group of
         * the same size, for example both of 3, both get the key "3".
         */
        abstract class MostPopularHeaderViewHolderModel extends BaseRecyclerViewHolderModel {

            private final int mCount;

            MostPopularHeaderViewHolderModel(int count) {
                this.mCount = count;
            }

            @Override
            public String getKey() {
                return String.valueOf(mCount);
            }

            @Override
            public Integer getContentValue() {
                return mCount;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_header_my_feed_most_popular;
            }
        }

        class MostPopularHeaderViewHolder extends CommonViewHolder<MostPopularHeaderViewHolderModel> {

            @BindView(R.id.txt_most_popular_header)
            TextView mTextViewMostPopularHeader;

            MostPopularHeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(MostPopularHeaderViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                // instanceof picks the watched string for the watched subclass and the read string
                // for anything else. Either string is then formatted with the group count.
                final @StringRes int resId = viewHolderModel instanceof MostPopularWatchedHeaderViewHolderModel
                        ? R.string.most_watched
                        : R.string.most_read;
                mTextViewMostPopularHeader.setText(getString(resId, viewHolderModel.getContentValue()));
            }
        }

        /**
         * Divider row appended after each most-popular group, with a constant key taken from the
         * class name.
         */
        class MostPopularFooterDividerViewHolderModel extends BaseRecyclerViewHolderModel {

            @Override
            public String getKey() {
                return this.getClass().getSimpleName();
            }

            @Override
            public String getContentValue() {
                return this.getKey();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_footer_my_feed_most_popular_divider;
            }
        }

        /**
         * The divider holder has no data to bind, so onBind only calls the base.
         */
        class MostPopularFooterDividerViewHolder extends CommonViewHolder<MostPopularFooterDividerViewHolderModel> {

            MostPopularFooterDividerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(MostPopularFooterDividerViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
            }
        }

        abstract class MostPopularSeeAllFooterViewHolderModel extends BaseRecyclerViewHolderModel {

        }

        class MostPopularSeeAllFooterViewHolder extends CommonViewHolder<MostPopularSeeAllFooterViewHolderModel> {

            MostPopularSeeAllFooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(MostPopularSeeAllFooterViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
            }
        }

        /**
         * Base model for ranked rows. Subclasses pass in the layout id, index is zero-based within
         * the group, and count is the group's size.
         */
        abstract class MostPopularViewHolderModel extends BaseRecyclerViewHolderModel {

            final int mViewType;
            final int mIndex;

            final int mCount;

            MostPopularViewHolderModel(int viewType, int index, int count) {
                this.mViewType = viewType;
                this.mIndex = index;
                this.mCount = count;
            }

            int getCount() {
                return mCount;
            }

            int getIndex() {
                return mIndex;
            }

            /**
             * The one-based rank for display, so index 0 shows as 1.
             */
            int getNumber() {
                return mIndex + 1;
            }

            @Override
            public int getViewType() {
                return mViewType;
            }
        }

        /**
         * Shared holder for ranked rows. It alternates the card's alignment and hides the divider
         * on the last rows of a group.
         */
        abstract class MostPopularViewHolder<M extends MostPopularViewHolderModel> extends CommonViewHolder<M> {

            @Nullable
            @BindView(R.id.cardRoot)
            View cardRoot;

            @BindView(R.id.divider)
            View mDivider;

            MostPopularViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(M viewHolderModel) {
                super.onBind(viewHolderModel);
                if (cardRoot != null) {
                    // The cast requires cardRoot's parent to be a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardRoot.getLayoutParams();
                    // Even indices align to END and odd ones to START, so consecutive rows
                    // alternate sides: index 0 goes to END and index 1 to START.
                    if (viewHolderModel.getIndex() % 2 == 0) {
                        layoutParams.gravity = Gravity.END;
                    } else {
                        layoutParams.gravity = Gravity.START;
                    }
                    cardRoot.setLayoutParams(layoutParams);
                }
                // Hides the divider on the last two rows of the group. With count 5, indices 3 and
                // 4 hide it and 0 to 2 show it. With count 1, index 0 hides it, because 0 >= -1.
                mDivider.setVisibility(viewHolderModel.getIndex() >= viewHolderModel.getCount() - 2 ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Ranked article row whose key is the entity's key.
         */
        class MostPopularArticleViewHolderModel extends MostPopularViewHolderModel {

            private final NewsArticlePresentationEntity mPresentationEntity;

            MostPopularArticleViewHolderModel(NewsArticlePresentationEntity presentationEntity, int index, int count) {
                super(R.layout.layout_card_my_feed_most_popular_article, index, count);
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

        class MostPopularArticleViewHolder extends MostPopularViewHolder<MostPopularArticleViewHolderModel> {

            @BindView(R.id.txt_article_number)
            TextView textViewArticleNumber;

            @BindView(R.id.txt_article_title)
            TextView mTextViewTitle;
            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;
            @BindView(R.id.img_article_poster)
            ImageView mImageViewPoster;

            MostPopularArticleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(MostPopularArticleViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                NewsArticlePresentationEntity presentationEntity = viewHolderModel.mPresentationEntity;
                // A viewed article is shown as selected, and its footer shows the viewed label in
                // place of the elapsed time.
                boolean selected = presentationEntity.isViewed();
                itemView.setSelected(selected);
                mTextViewTitle.setSelected(selected);
                textViewArticleNumber.setText(String.valueOf(viewHolderModel.getNumber()));
                mTextViewTitle.setText(presentationEntity.getTitle());
                mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
                mCardContentFooterView.setElapsedTime(presentationEntity.isViewed() ? getString(R.string.content_viewed) : presentationEntity.getElapsedTime());
                mCardContentFooterView.setViewCount(presentationEntity.getViewCount());
                bindImage(presentationEntity.getImages(), mImageViewPoster);
                // Each bind adds a click subscription, and throttleFirst drops further taps within
                // one second. On a tap, the article navigation is built from all current adapter
                // items and handed with the entity to the view model. onErrorResumeNext ends the
                // stream quietly on error.
                getCompositeDisposable().add(RxView.clicks(itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(any -> getViewModel().onContentClicked(presentationEntity, mNavigationService.navigateToArticle(WebViewEntityUtilsMainImpl.convertToSimpleWebviewEntityList(getItems()), presentationEntity.getArticleAmpUrl()))));
            }
        }

        class MostPopularVideoViewHolderModel extends MostPopularViewHolderModel {

            private final VideoPresentationEntity mPresentationEntity;

            MostPopularVideoViewHolderModel(VideoPresentationEntity presentationEntity, int index, int count) {
                super(R.layout.layout_card_my_feed_most_popular_video, index, count);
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

        class MostPopularVideoViewHolder extends MostPopularViewHolder<MostPopularVideoViewHolderModel> {

            @BindView(R.id.txt_video_number)
            TextView textViewVideoNumber;

            @BindView(R.id.txt_video_title)
            TextView mTextViewTitle;
            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;
            @BindView(R.id.img_video_poster)
            ImageView mImageViewPoster;
            @BindView(R.id.img_video_lock)
            ImageView mImageViewLockIcon;

            MostPopularVideoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(MostPopularVideoViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                VideoPresentationEntity presentationEntity = viewHolderModel.mPresentationEntity;
                // A video counts as live when its content id is in the live_videos resource array.
                // A live video is never shown as selected, and no elapsed time is set for it.
                boolean isLive = Arrays.asList(getResources().getStringArray(R.array.live_videos)).contains(presentationEntity.getContentId());
                boolean selected = !isLive && presentationEntity.isWatched();
                itemView.setSelected(selected);
                mTextViewTitle.setSelected(selected);
                textViewVideoNumber.setText(String.valueOf(viewHolderModel.getNumber()));
                mTextViewTitle.setText(presentationEntity.getTitle());
                mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
                if (!isLive) {
                    mCardContentFooterView.setElapsedTime(presentationEntity.isWatched() ? getString(R.string.content_watched) : presentationEntity.getElapsedTime());
                }
                mCardContentFooterView.setViewCount(presentationEntity.getViewCount());
                // The lock icon shows only for videos that require authentication.
                mImageViewLockIcon.setVisibility(presentationEntity.isAuthRequired() ? View.VISIBLE: View.GONE);
                bindImage(presentationEntity.getImages(), mImageViewPoster);
                // A tap fetches a playback request with feed and trending context. Errors are
                // logged and turned into an empty result inside flatMap, so the click stream keeps
                // running. The view model then receives the navigation.
                getCompositeDisposable().add(RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .flatMap(o -> mPlaybackRequestProvider.getPlaybackRequest(presentationEntity.getContentId(), "myfeed", "trending", presentationEntity.getTitle()).toObservable()
                                .onErrorResumeNext(e -> {
                                    mLog.e(TAG, e.getMessage(), e);
                                    return Observable.empty();
                                }))
                        .subscribe(playbackRequest -> {
                            getViewModel().onContentClicked(presentationEntity, mNavigationService.navigateToVideo(playbackRequest));
                        }));
            }
        }

        /**
         * Connects topical card actions to app navigation. Both dismiss variants run the supplied
         * action, while cancel, dismiss and back taps do nothing. Each open call starts its own
         * subscription, which completes silently on error.
         */
        private class TopicalCardNavigationDelegate implements com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardNavigationDelegate {

            private final Runnable dismissAction;

            TopicalCardNavigationDelegate(final Runnable dismissAction) {
                this.dismissAction = dismissAction;
            }

            @Override
            public void didTapCancel() { }

            @Override
            public void didTapDismiss() { }

            @Override
            public void dismissCard() {
                dismissAction.run();
            }

            @Override
            public void dismissCardAndAddToWatched() {
                dismissAction.run();
            }

            @Override
            public void navigateBack() { }

            @Override
            public void openContent(final String id) {
                // Resolves the id to AMP and canonical URLs, then opens the article with the
                // canonical URL passed in two argument slots. The id has its dots replaced by
                // underscores, so "a.b.c" becomes "a_b_c".
                getAmpUrlUseCase.execute(id)
                        .flatMapCompletable(response -> mNavigationService.navigateToArticle(response.getAmpUrl(), "", response.getCanonicalUrl(), response.getCanonicalUrl(), "", "", id.replace(".", "_")))
                        .onErrorComplete()
                        .observeOn(mSchedulerProvider.io())
                        .subscribeOn(mSchedulerProvider.io())
                        .subscribe();
            }

            @Override
            public void openVideo(final String id) {
                // Fetches a playback request with an empty second argument and navigates to the
                // video it returns.
                playbackRequestProvider.getPlaybackRequest(id, "")
                        .flatMapCompletable(mNavigationService::navigateToVideo)
                        .onErrorComplete()
                        .observeOn(mSchedulerProvider.io())
                        .subscribeOn(mSchedulerProvider.io())
                        .subscribe();
            }

            @Override
            public void openLive(final String id) {
                // Live content takes the same path as video.
                this.openVideo(id);
            }

            @Override
            public void openDeepLink(final String deeplink) {
                deeplinkService.handleDeeplink(deeplink)
                        .onErrorComplete()
                        .observeOn(mSchedulerProvider.io())
                        .subscribeOn(mSchedulerProvider.io())
                        .subscribe();
            }

            @Override
            public void openUrl(final String url) {
                // Both the plain URL and the one with extra parameters appended are passed to the
                // web view navigation.
                final String urlWithParameters = ArticleWebviewUrlUtils.appendExtraParameters(url);
                mNavigationService.navigateToSimpleWebViewWithUrl(url, urlWithParameters, "", false, false);
            }
        }

        /**
         * The key comes from the class name, so every topical row has the same key and content
         * value.
         */
        class TopicalCardViewHolderModel extends BaseRecyclerViewHolderModel {

            final TopicalCardViewModel topicalCardViewModel;

            TopicalCardViewHolderModel(final TopicalCardViewModel topicalCardViewModel) {
                this.topicalCardViewModel = topicalCardViewModel;
            }

            @Override
            public String getKey() {
                return this.getClass().getSimpleName();
            }

            @Override
            public Serializable getContentValue() {
                return this.getKey();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_topical;
            }
        }

        class TopicalCardViewHolder extends CommonViewHolder<TopicalCardViewHolderModel> {

            private final ViewDataBinding binding;
            @BindView(R.id.card)
            FrameLayout card;

            TopicalCardViewHolder(View itemView) {
                super(itemView);
                // Data binding and ButterKnife both bind the same item view. The data binding
                // carries the card's view model to the layout, and card is used for clicks and
                // foreground changes.
                binding = DataBindingUtil.bind(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final TopicalCardViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                final TopicalCardViewModel topicalCardViewModel = viewHolderModel.topicalCardViewModel;

                // A new delegate is set on each bind. Dismissing the card asks the view model to
                // drop it and refresh the feed.
                topicalCardViewModel.setNavigationDelegate(new TopicalCardNavigationDelegate(() -> getViewModel().dismissTopicalCardAndRefresh()));
                // The variables are bound with the view's lifecycle owner, so the layout's
                // observations stop when the fragment's view is destroyed.
                ViewDataBindingExtensionsKt.setVariables(binding, topicalCardViewModel, getViewLifecycleOwner());

                getCompositeDisposable().add(RxView.clicks(card).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe((any) -> topicalCardViewModel.triggerAction()));

                // When the card is visible (or not hidden) then draw the foreground. When the card is hidden
                // then remove the foreground.
                listenToVisibilityForForegroundChange(topicalCardViewModel);
            }

            private void listenToVisibilityForForegroundChange(final TopicalCardViewModel topicalCardViewModel) {
                // The card's foreground as it is at bind time is captured, so it can be put back
                // when the card is shown again.
                final Drawable foregroundDrawable = card.getForeground();
                // An error in the hidden stream counts as hidden, which removes the foreground.
                getCompositeDisposable().add(Observable.fromPublisher(topicalCardViewModel.getCardContent().getHidden())
                        .onErrorReturnItem(true)
                        .subscribe(hidden -> {
                            if (hidden) {
                                card.setForeground(null);
                            } else {
                                card.setForeground(foregroundDrawable);
                            }
                        }));
            }
        }

        /**
         * Regular article row whose view type follows the entity's top-story flag.
         */
        class NewsArticleViewHolderModel extends BaseRecyclerViewHolderModel {

            private final NewsArticlePresentationEntity mPresentationEntity;

            NewsArticleViewHolderModel(NewsArticlePresentationEntity presentationEntity) {
                this.mPresentationEntity = presentationEntity;
            }

            @Override
            public int getViewType() {
                // Top stories use the top-story layout, and all other articles use the standard
                // card.
                return mPresentationEntity.isTopStory() ? R.layout.layout_card_article_top_story : R.layout.layout_card_article;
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

        class NewsArticleViewHolder extends CommonViewHolder<NewsArticleViewHolderModel> {

            @BindView(R.id.card)
            @Nullable
            FrameLayout card;
            @BindView(R.id.txt_article_title)
            TextView mTextViewTitle;
            @BindView(R.id.txt_article_description)
            TextView mTextViewDescription;
            @BindView(R.id.img_article_poster)
            ImageView mImageViewPoster;
            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;
            @BindView(R.id.v_top_story)
            @Nullable
            View mViewTopStory;
            @BindView(R.id.txt_top_story_section)
            @Nullable
            TextView mTextViewTopStorySection;

            NewsArticleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(NewsArticleViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);

                NewsArticlePresentationEntity presentationEntity = viewHolderModel.mPresentationEntity;
                // A viewed article is shown as selected across the row, title and description, and
                // its footer shows the viewed label.
                boolean selected = presentationEntity.isViewed();
                itemView.setSelected(selected);
                mTextViewTitle.setSelected(selected);
                mTextViewDescription.setSelected(selected);
                mTextViewTitle.setText(presentationEntity.getTitle());
                mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
                mCardContentFooterView.setElapsedTime(presentationEntity.isViewed() ? getString(R.string.content_viewed) : presentationEntity.getElapsedTime());
                // The description is HTML. Compact mode renders it with single line breaks between
                // block elements.
                mTextViewDescription.setText(Html.fromHtml(presentationEntity.getDescription(), Html.FROM_HTML_MODE_COMPACT));

                // Only layouts that contain both top-story views show the strip and its section
                // label, and other layouts skip this step.
                if (mViewTopStory != null && mTextViewTopStorySection != null) {
                    mViewTopStory.setVisibility(presentationEntity.isTopStory() ? View.VISIBLE : View.GONE);
                    mTextViewTopStorySection.setText(presentationEntity.getTopStory());
                }

                bindImage(presentationEntity.getImages(), mImageViewPoster);
                // Clicks come from the card frame when the layout has one, otherwise from the
                // whole row.
                getCompositeDisposable().add(RxView.clicks(card != null ? card : itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(any -> getViewModel().onContentClicked(presentationEntity, mNavigationService.navigateToArticle(WebViewEntityUtilsMainImpl.convertToSimpleWebviewEntityList(getItems()), presentationEntity.getArticleAmpUrl()))));
            }

        }

        /**
         * Banner row. position is the ad index given to the ad service and used as the key in
         * adsDisplayed.
         */
        class BannerAdViewHolderModel extends BaseRecyclerViewHolderModel {

            private final AdType adType;
            private final int position;

            BannerAdViewHolderModel(AdType adType, int position) {
                this.adType = adType;
                this.position = position;
            }

            @Override
            public String getKey() {
                // The key combines the class name with the ad type, so banners of the same type
                // share a key.
                return this.getClass().getSimpleName() + adType.toString();
            }

            @Override
            public Serializable getContentValue() {
                return getKey();
            }

            public int getPosition() {
                return position;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_banner_ad;
            }
        }

        class BannerAdViewHolder extends CommonViewHolder<BannerAdViewHolderModel> {

            ViewGroup mAdViewContainer;

            BannerAdViewHolder(View itemView) {
                super(itemView);
                // Looked up directly rather than through ButterKnife. The ad service fills this
                // container.
                mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
            }

            @Override
            public void onBind(BannerAdViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);

                // An ad view is requested only for an empty container, so rebinding a holder that
                // already holds an ad does nothing.
                if (mAdViewContainer.getChildCount() == 0) {
                    // A position already marked as displayed is passed with shouldLoadAds false.
                    // The callback, when the ad service runs it, marks this position as displayed.
                    final boolean shouldLoadAds = !adsDisplayed.get(viewHolderModel.getPosition());
                    getCompositeDisposable().add(
                            mAdService.getBannerAdView(viewHolderModel.adType, mAdViewContainer, getViewLifecycleOwner(), shouldLoadAds, false, () -> {
                                        adsDisplayed.append(viewHolderModel.getPosition(), true);
                                        return null;
                                    }
                            ).subscribe());
                }
            }
        }

        class NewsVideoViewHolderModel extends BaseRecyclerViewHolderModel {

            private final NewsVideoPresentationEntity mPresentationEntity;

            NewsVideoViewHolderModel(NewsVideoPresentationEntity presentationEntity) {
                this.mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public NewsVideoPresentationEntity getContentValue() {
                return mPresentationEntity;
            }

            @Override
            public int getViewType() {
                // Always uses the standard video layout, whatever the entity is.
                return R.layout.layout_card_video;
            }
        }

        class NewsVideoViewHolder extends CommonViewHolder<NewsVideoViewHolderModel> {

            @BindView(R.id.card)
            @Nullable
            FrameLayout card;

            @BindView(R.id.txt_video_title)
            TextView mTextViewTitle;
            @BindView(R.id.txt_video_description)
            TextView mTextViewDescription;
            @BindView(R.id.img_video_poster)
            ImageView mImageViewPoster;
            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;

            NewsVideoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(NewsVideoViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                NewsVideoPresentationEntity presentationEntity = viewHolderModel.mPresentationEntity;

                // A video counts as live when its axis id is in live_videos. A live video is never
                // shown as watched, and no elapsed time is set for it.
                boolean isLive = Arrays.asList(getResources().getStringArray(R.array.live_videos)).contains(presentationEntity.getAxisID());
                boolean selected = !isLive && presentationEntity.isWatched();
                itemView.setSelected(selected);
                mTextViewTitle.setSelected(selected);
                mTextViewDescription.setSelected(selected);
                // Tablets set the poster width to a dimension chosen by orientation. On other
                // devices the poster keeps the layout's width.
                if (mDeviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                }
                mTextViewTitle.setText(presentationEntity.getTitle());
                mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
                if (!isLive) {
                    mCardContentFooterView.setElapsedTime(presentationEntity.isWatched() ? getString(R.string.content_watched) : presentationEntity.getElapsedTime());
                }
                mTextViewDescription.setText(Html.fromHtml(presentationEntity.getDescription(), Html.FROM_HTML_MODE_COMPACT));
                bindImage(presentationEntity.getImages(), mImageViewPoster);
                // Clicks come from the card frame when it exists. The playback request here passes
                // only the feed context and the title, and errors are logged and skipped so the
                // click stream keeps running.
                getCompositeDisposable().add(RxView.clicks(card != null ? card : itemView).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .flatMap(o -> mPlaybackRequestProvider.getPlaybackRequest(presentationEntity.getContentId(), "myfeed", presentationEntity.getTitle()).toObservable()
                                .onErrorResumeNext(e -> {
                                    mLog.e(TAG, e.getMessage(), e);
                                    return Observable.empty();
                                }))
                        .subscribe(playbackRequest -> {
                            getViewModel().onContentClicked(presentationEntity, mNavigationService.navigateToVideo(playbackRequest));
                        }));

            }
        }

        class CustomizeViewHolderModel extends BaseRecyclerViewHolderModel {

            /**
             * The key is the localised customize text, read from the fragment's resources when the
             * model is built. This needs the fragment to be attached at mapping time.
             */
            private final String mKey = CommonMyFeedFragment.this.getString(R.string.my_feed_customize_text);

            CustomizeViewHolderModel() {
            }

            @Override
            public Serializable getContentValue() {
                return this.getKey();
            }

            @Override
            public String getKey() {
                return mKey;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_header_customize;
            }
        }

        class CustomizeViewHolder extends CommonViewHolder<CustomizeViewHolderModel> {

            CustomizeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(CustomizeViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                // Tapping the header opens feed customisation, with repeat taps within one second
                // dropped.
                getCompositeDisposable().add(RxView.clicks(itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe((any) -> mNavigationService.navigateToMyFeedCustomize()));
            }
        }

        /**
         * The key is the current city, which the city observer updates. The key therefore changes
         * once the city arrives.
         */
        class WeatherViewHolderModel extends BaseRecyclerViewHolderModel {

            @Override
            public String getKey() {
                return mCurrentWeatherCity;
            }

            @Override
            public Serializable getContentValue() {
                return this.getKey();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_mini_weather;
            }
        }

        class WeatherViewHolder extends CommonViewHolder<WeatherViewHolderModel> {

            @BindView(R.id.card)
            ConstraintLayout card;

            @BindView(R.id.img_current_description)
            ImageView mImageViewCurrentDescription;
            @BindView(R.id.txt_current_temperature)
            TextView mTextViewCurrentTemperature;
            @BindView(R.id.txt_city)
            TextView mTextViewCity;
            @BindView(R.id.txt_current_description)
            TextView mTextViewCurrentDescription;
            @BindView(R.id.feels_like_temperature)
            TextView mTextFeelsLikeTemperature;
            @BindView(R.id.feels_like)
            View mFeelsLikeBox;

            WeatherViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Returns the humidex on hot days and the wind-chill value otherwise.
             */
            private int getFeelsLike(boolean shouldDisplayHumidex, WeatherCurrentConditionsPresentationEntity weatherPresentationEntity) {
                if(shouldDisplayHumidex){
                    return weatherPresentationEntity.getmHumidex();
                }
                return weatherPresentationEntity.getmWindChild();
            }

            /**
             * month comes from Calendar.MONTH, which is zero-based. Values 5 through 8 pass the
             * check, which is June to September. day >= 1 holds for any day of the month.
             */
            private boolean isHotDay(int day, int month) {
                return day >= 1 && (month > 4 && month < 9);
            }

            @Override
            public void onBind(WeatherViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);

                // The previous bind's observers are removed before new ones are registered.
                // Without this, the same LiveData would keep notifying every earlier binding of
                // this row.
                if (mMiniWeatherCityObserver != null) {
                    mWeatherViewModel.fetchWeatherCity().removeObserver(mMiniWeatherCityObserver);
                }

                mMiniWeatherCityObserver = city -> {
                    // A null city becomes empty. It is stored in the fragment field that also
                    // serves as the row's key.
                    mCurrentWeatherCity = ValueHelper.nullToEmpty((String) city);
                    mTextViewCity.setText(mCurrentWeatherCity);
                };
                mWeatherViewModel.fetchWeatherCity().observe(getViewLifecycleOwner(), mMiniWeatherCityObserver);

                if (mMiniWeatherObserver != null) {
                    mWeatherViewModel.fetchWeather().removeObserver(mMiniWeatherObserver);
                }
                mMiniWeatherObserver = weather -> {
                    // Null weather leaves the previous values on screen.
                    if (weather != null) {
                        WeatherCurrentConditionsPresentationEntity weatherPresentationEntity = ((WeatherPresentationEntity) weather).getCurrentConditions();
                        mTextViewCurrentTemperature.setText(weatherPresentationEntity.getTemperature());
                        mTextViewCurrentDescription.setText(weatherPresentationEntity.getDescription());
                        mImageViewCurrentDescription.setImageResource(weatherPresentationEntity.getGraphic().getColorIconResource());
                        Calendar calendar = weatherPresentationEntity.getmCityDataDate();
                        boolean shouldDisplayHumidex = isHotDay(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH));
                        int feelsLikeTemperature = getFeelsLike(shouldDisplayHumidex,weatherPresentationEntity);
                        // A feels-like value of -99 hides the feels-like box, and the text below
                        // is still set to "-99°".
                        if(feelsLikeTemperature == -99){
                            mFeelsLikeBox.setVisibility(View.GONE);
                        }
                        mTextFeelsLikeTemperature.setText(feelsLikeTemperature + "°");
                    }
                };

                mWeatherViewModel.fetchWeather().observe(getViewLifecycleOwner(), mMiniWeatherObserver);

                // Tapping the card opens the embedded weather screen, with repeat taps within one
                // second dropped.
                getCompositeDisposable().add(RxView.clicks(card).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(any -> mNavigationService.navigateToWeatherEmbedded()));
            }
        }

    }
}
