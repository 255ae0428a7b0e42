/*
 * Shows one favourite's news as a card list. The view model's news LiveData feeds ItemsAdapter,
 * whose mapFrom flattens the first group into a header row plus one row per content item. Each row
 * model reports a layout id that also serves as its view type: onCreateViewHolder chooses the
 * holder class from it and ItemLayoutDecoration chooses margins from it, so the three have to
 * agree. For a web-view favourite, onViewCreated first rewrites the data into one empty-content
 * item that carries the favourite's URL, and mapFrom turns that item into a WebView row. Click
 * handling, image loads and analytics run as Rx subscriptions held in the fragment's composite
 * disposable.
 */
package ca.zenvazo.news.view.main.home.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as a pager page listener so that selecting this page can trigger the interstitial ad
 * request in onPageSelected.
 */
public class NewsFragment extends FlavorBaseFragment<NewsViewModel> implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    @BindView
    RecyclerView mRecyclerViewNews;
    @BindView
    AppBarLayout mAppBar;
    @BindView
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Keeps the latest interstitial subscription so the next page selection can dispose it before
     * starting another one.
     */
    private Disposable mAdServiceDisposable = null;
    @Inject
    NewsViewModel mViewModel;
    @Inject
    PlaybackRequestProvider mPlaybackRequestProvider;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected NewsViewModel getViewModel() {
        // Hands the injected view model to the base class, which uses it through this getter.
        return mViewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Removing earlier observers first leaves a single observer after repeated resumes;
        // without it each resume would add one more and track the screen once per accumulated
        // observer.
        mViewModel.fetchSelectedFavorite().removeObservers(this);
        mViewModel.fetchSelectedFavorite().observe(this, favoriteEntity -> {
            if (favoriteEntity != null) {
                mLog.d(TAG, "onPageSelected:" + "\n\tfavorite = " + favoriteEntity);
                // concat runs screen tracking before the custom "news" event, which is tagged with
                // the favourite's name; the work runs on the io scheduler.
                getCompositeDisposable().add(Observable.concat(mAnalyticsService.trackScreen(AnalyticsService.Screen::homeNews),
                                                               mAnalyticsService.trackCustom(custom -> custom.track("news", favoriteEntity.getName())))
                                                         .subscribeOn(mSchedulerProvider.io())
                                                         .observeOn(mSchedulerProvider.ui())
                                                         .subscribe());
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLog.d(TAG, "onViewCreated() called with: view = [" + view + "], savedInstanceState = [" + savedInstanceState + "]");

        // The adapter stays local, and holders reach it through mRecyclerViewNews.getAdapter() in
        // CommonViewHolder, so setAdapter must run before any holder is created.
        final ItemsAdapter adapter = new ItemsAdapter();

        mRecyclerViewNews.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewNews.setAdapter(adapter);
        // Margins come from dimension resources converted to pixels; ItemLayoutDecoration decides
        // which sides of each row get them.
        mRecyclerViewNews.addItemDecoration(new ItemLayoutDecoration(getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                                                                     getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)));
        // Tied to the view lifecycle, so the observer goes away with the view and is added afresh
        // when the view is recreated.
        mViewModel.fetchNews().observe(getViewLifecycleOwner(),groupedContentPresentationEntities -> {
            if (groupedContentPresentationEntities != null) {
               // Only the first group's favourite is checked; mapFrom also shows only the first
               // group, so later groups never appear in either branch.
               if (groupedContentPresentationEntities.size() > 0 && groupedContentPresentationEntities.get(0).getFavorite().isIsWebView()) {
                   try {
                       List<ContentPresentationEntity> items = new ArrayList<>();
                       EmptyContentPresentationEntity.Builder itemBuilder = EmptyContentPresentationEntity.newBuilder();
                       // The URL travels in the message field; NewWebViewViewHolder.onBind later
                       // passes it to loadUrl.
                       itemBuilder.withMessage(groupedContentPresentationEntities.get(0).getFavorite().getURL());
                       items.add( itemBuilder.build());

                       List<GroupedContentPresentationEntity> list = new ArrayList<>();
                       GroupedContentPresentationEntity.Builder builder = GroupedContentPresentationEntity.newBuilder();
                       // The favourite is copied onto the new group below so that mapFrom still
                       // sees the web-view flag and builds a WebView row rather than an error row.
                       builder.withGroupName("");
                       builder.withItems(items);
                       builder.withFavorite(groupedContentPresentationEntities.get(0).getFavorite());
                       list.add(builder.build());

                       adapter.set(list);
                   } catch (Throwable t) {
                       adapter.set(groupedContentPresentationEntities);
                   }
               } else {
                   adapter.set(groupedContentPresentationEntities);
               }
            }

        });
        // A null loading value counts as false, so the progress view is hidden.
        mViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, Boolean.FALSE)));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; progress during the reload shows through
            // mViewProgress, which the isLoading observer above drives.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // The error message gets loadContent as its retry action and dismiss as its second action.
        mViewModel.fetchError().observe(getViewLifecycleOwner(), message -> showErrorMessage(message, mViewModel::loadContent, this::dismiss));
    }

    @Override
    protected void updateToolbar() {
        // Brands with a news toolbar get one built with the logo, and the options menu is then
        // rebuilt; other brands hide the app bar completely.
        if (mBrandConfigUtil.hasToolbarOnNews()) {
            ToolbarUtil.newBuilder()
                       .withToolbarLogo(getResources().getDrawable(R.drawable.ic_toolbar_logo))
                       .build(this, mAppBar);
            final Activity activity = getActivity();
            // The menu is invalidated only for a live activity, since the fragment may be detached
            // or its activity closing.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.invalidateOptionsMenu();
            }
        } else {
            mAppBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageSelected() {
        // Disposing the earlier request keeps only one interstitial subscription active when the
        // page is selected several times.
        if (mAdServiceDisposable != null) {
            mAdServiceDisposable.dispose();
        }
        mAdServiceDisposable = mAdService.showInterstitialAd(false).subscribe();
    }

    // *********************************************************************************************
    // ADAPTER
    // *********************************************************************************************

    class ItemsAdapter extends BaseRecyclerAdapter<GroupedContentPresentationEntity, ItemsAdapter.CommonViewHolder> {

        @NonNull
        @Override
        public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is itself a layout resource id (see each model's getViewType), so it is
            // inflated directly.
            final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            switch (viewType) {
                case R.layout.layout_card_header_favorite:
                    return new FavoriteViewHolder(view);
                case R.layout.layout_card_video_small:
                case R.layout.layout_card_video:
                    return new NewsVideoViewHolder(view);
                case R.layout.layout_card_article_small:
                case R.layout.layout_card_article:
                    return new NewsArticleViewHolder(view, viewType);
                case R.layout.layout_card_empty_content:
                    return new EmptyContentViewHolder(view);
                case R.layout.layout_card_webview:
                    return new NewWebViewViewHolder(view);
            }
            // Any layout id that has no case above, such as the view type of a newly added model
            // class, ends here with an exception.
            throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
        }

        @Override
        public List<BaseRecyclerViewHolderModel> mapFrom(List<GroupedContentPresentationEntity> source) {
            final List<BaseRecyclerViewHolderModel> items = new ArrayList<>();

            // An empty source yields an empty list, with no header row.
            if (!source.isEmpty()) {
                // Only the first group is shown, and it is copied so that the adapter's rows do
                // not share that group object with the LiveData value.
                final GroupedContentPresentationEntity entity = source.get(0).copy(); // take only one group
                // The header always sits at adapter position 0, so content rows start at 1, which
                // ItemLayoutDecoration uses to give the first card its top margin.
                items.add(new FavoriteViewHolderModel(entity));

                final List<ContentPresentationEntity> content = entity.getItems();
                if (!content.isEmpty()) {
                    // i is the position within content, and each model uses it to pick its layout:
                    // for [article, video, article] the first article gets the full article card
                    // and the video and second article get the small cards.
                    for (int i = 0; i < content.size(); i++) {
                        final ContentPresentationEntity currentEntity = content.get(i);
                        if (currentEntity instanceof NewsArticlePresentationEntity) {
                            items.add(new NewsArticleViewHolderModel(((NewsArticlePresentationEntity) currentEntity).copy(), i));
                        } else if (currentEntity instanceof NewsVideoPresentationEntity) {
                            items.add(new NewsVideoViewHolderModel(((NewsVideoPresentationEntity) currentEntity).copy(), i));
                        } else if (currentEntity instanceof EmptyContentPresentationEntity) {
                            // The same empty-content type becomes a WebView row for web-view
                            // favourites and an error-message row otherwise.
                            if( entity.getFavorite().isIsWebView()){
                                items.add(new NewsWebViewHolderModel( (EmptyContentPresentationEntity) currentEntity));
                            } else  {
                                items.add(new EmptyContentViewHolderModel((EmptyContentPresentationEntity) currentEntity));
                            }
                        } else {
                            // Unrecognised items are skipped but still use up an index, so if the
                            // first item is unknown no row gets a full-size card.
                            mLog.w(TAG, "mapFrom: Unrecognized type = [" + currentEntity.getClass() + "]");
                        }
                    }
                }
            }

            return items;
        }

        abstract class CommonViewHolder<T extends BaseRecyclerViewHolderModel> extends BaseRecyclerViewHolder<T> {

            CommonViewHolder(@NonNull View itemView) {
                // The adapter is read back from the RecyclerView, so holders can exist only after
                // onViewCreated has called setAdapter.
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerViewNews.getAdapter()));
            }

            /**
             * Loads only the first image, with the card placeholder; an empty list starts no load
             * at all.
             */
            protected void bindImage(List<ImagePresentationEntity> images, ImageView imageView) {
                if (!images.isEmpty()) {
                    final ImagePresentationEntity image = images.get(0);
                    getCompositeDisposable().add(mImageProvider.load(ImageProvider.Options.newBuilder()
                                                                                          .targetView(imageView)
                                                                                          .url(image.getUrl())
                                                                                          .placeholder(R.drawable.img_card_placeholder)
                                                                                          .build()).subscribe());
                }
            }

        }

        class NewWebViewViewHolder extends CommonViewHolder<NewsWebViewHolderModel> {
            @BindView
            WebView mWebView;

            @SuppressLint("SetJavaScriptEnabled")
            NewWebViewViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // A default WebViewClient keeps link navigation inside this WebView instead of
                // handing URLs to another app.
                mWebView.setWebViewClient(new WebViewClient());
                mWebView.getSettings().setJavaScriptEnabled(true);
            }

            @Override
            public void onBind(NewsWebViewHolderModel model) {
                super.onBind(model);
                EmptyContentPresentationEntity entity = model.getContentValue();
                // The empty-content entity's message holds the favourite's URL, put there in
                // onViewCreated.
                mWebView.loadUrl(entity.getMessage());
            }
        }

        /**
         * Wraps the URL-carrying empty-content entity and maps it to the web-view layout, which
         * the decoration pads only vertically.
         */
        class NewsWebViewHolderModel extends BaseRecyclerViewHolderModel<EmptyContentPresentationEntity> {
            @NonNull
            private final EmptyContentPresentationEntity mPresentationEntity;

            NewsWebViewHolderModel(@NonNull EmptyContentPresentationEntity emptyContentPresentationEntity) {
                mPresentationEntity = emptyContentPresentationEntity;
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
                return R.layout.layout_card_webview;
            }
        }

        class EmptyContentViewHolder extends CommonViewHolder<EmptyContentViewHolderModel> {
            @BindView
            ErrorMessageView mViewErrorMessageView;

            EmptyContentViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(EmptyContentViewHolderModel model) {
                super.onBind(model);
                final EmptyContentPresentationEntity entity = model.getContentValue();
                // The message view's action reloads content through the view model, the same call
                // the swipe refresh makes.
                mViewErrorMessageView.setMessage(entity.getMessage(), () -> mViewModel.loadContent());
            }
        }

        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel<EmptyContentPresentationEntity> {
            @NonNull
            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(@NonNull EmptyContentPresentationEntity emptyContentPresentationEntity) {
                mPresentationEntity = emptyContentPresentationEntity;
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

        class FavoriteViewHolder extends CommonViewHolder<FavoriteViewHolderModel> {

            @BindView
            TextView mTextViewFavorite;

            FavoriteViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(FavoriteViewHolderModel model) {
                super.onBind(model);

                final GroupedContentPresentationEntity entity = model.getContentValue();
                // The header shows the favourite's title rather than the group name, which is
                // empty for web-view favourites.
                mTextViewFavorite.setText(entity.getFavorite().getTitle());
                // throttleFirst lets through the first click in each 300 ms window and drops the
                // rest, so a double tap opens favourite selection once.
                getCompositeDisposable().add(RxView.clicks(itemView)
                                                   .throttleFirst(300L, TimeUnit.MILLISECONDS)
                                                   .subscribeOn(mSchedulerProvider.ui())
                                                   .observeOn(mSchedulerProvider.ui())
                                                   .onErrorResumeNext(Observable.empty())
                                                   .subscribe(aVoid -> mNavigationService.navigateToNewsFavoriteSelection()));
            }

        }

        class FavoriteViewHolderModel extends BaseRecyclerViewHolderModel<GroupedContentPresentationEntity> {
            @NonNull
            private final GroupedContentPresentationEntity mPresentationEntity;

            FavoriteViewHolderModel(@NonNull GroupedContentPresentationEntity entity) {
                mPresentationEntity = entity;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_header_favorite;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public GroupedContentPresentationEntity getContentValue() {
                return mPresentationEntity;
            }
        }

        class NewsVideoViewHolder extends CommonViewHolder<NewsVideoViewHolderModel> {

            @BindView
            TextView mTextViewTitle;
            @BindView
            TextView mTextViewDescription;
            @BindView
            CardContentFooterView mCardContentFooterView;
            @BindView
            ImageView mImageViewPoster;

            NewsVideoViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(NewsVideoViewHolderModel model) {
                super.onBind(model);
                // Reads the model's field directly; getContentValue returns the same object.
                final NewsVideoPresentationEntity entity = model.mPresentationEntity;
                // A video counts as a live stream when its axis id is listed in the live_videos
                // string array.
                final List<String> liveVideoAxisIds = Arrays.asList(getResources().getStringArray(R.array.live_videos));
                final boolean isLiveStream = liveVideoAxisIds.contains(entity.getAxisID());
                // Live streams are never styled as watched: watched is false whenever isLiveStream
                // is true, whatever isWatched reports.
                final boolean watched = !isLiveStream && entity.isWatched();
                itemView.setSelected(watched);
                mTextViewTitle.setSelected(watched);
                mTextViewDescription.setSelected(watched);
                mTextViewTitle.setText(entity.getTitle());
                mCardContentFooterView.setSectionName(entity.getSectionName());
                if (!isLiveStream) {
                    // Watched videos show the watched label in place of their age; live streams
                    // get no elapsed-time text.
                    mCardContentFooterView.setElapsedTime(entity.isWatched() ? getString(R.string.content_watched) : entity.getElapsedTime());
                }
                mTextViewDescription.setText(entity.getDescription());
                bindImage(entity.getImages(), mImageViewPoster);
                getCompositeDisposable().add(RxView.clicks(itemView)
                                                   .throttleFirst(300L, TimeUnit.MILLISECONDS)
                                                   .subscribeOn(mSchedulerProvider.ui())
                                                   .observeOn(mSchedulerProvider.ui())
                                                   .flatMap(aVoid -> mPlaybackRequestProvider.getPlaybackRequest(entity.getContentId(),
                                                                                                                 "news",
                                                                                                                 entity.getTitle()).toObservable()
                                                           .onErrorResumeNext(t -> {
                                                               mLog.e(TAG, t.getMessage(), t);
                                                               return Observable.empty();
                                                           }))
                                                   .subscribe(playbackRequest -> mViewModel.onContentClicked(entity, mNavigationService.navigateToVideo(playbackRequest))));
            }

        }

        class NewsVideoViewHolderModel extends BaseRecyclerViewHolderModel<NewsVideoPresentationEntity> {

            private final int mViewType;
            @NonNull
            private final NewsVideoPresentationEntity mPresentationEntity;

            NewsVideoViewHolderModel(@NonNull NewsVideoPresentationEntity entity, int index) {
                // Index 0 among the group's content gets the full video card; every later video
                // uses the small one.
                mViewType = index == 0 ? R.layout.layout_card_video : R.layout.layout_card_video_small;
                mPresentationEntity = entity;
            }

            @Override
            public int getViewType() {
                return mViewType;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public NewsVideoPresentationEntity getContentValue() {
                return mPresentationEntity;
            }

        }

        class NewsArticleViewHolder extends CommonViewHolder<NewsArticleViewHolderModel> {

            @BindView
            TextView mTextViewTitle;
            @BindView
            TextView mTextViewDescription;
            @BindView
            CardContentFooterView mCardContentFooterView;
            @BindView
            ImageView mImageViewPoster;
            @Nullable
            @BindView
            View mViewTopStory;
            @Nullable
            @BindView
            TextView mTextViewTopStorySection;

            NewsArticleViewHolder(@NonNull View itemView, @LayoutRes int viewType) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(NewsArticleViewHolderModel model) {
                super.onBind(model);
                final NewsArticlePresentationEntity entity = model.mPresentationEntity;
                // The viewed state drives selected styling on the card and both text views.
                itemView.setSelected(entity.isViewed());
                mTextViewTitle.setSelected(entity.isViewed());
                mTextViewDescription.setSelected(entity.isViewed());
                // Only the full-size article card resizes its poster, and only on tablets; phones
                // and small cards keep the width set in the layout.
                if (getItemViewType() == R.layout.layout_card_article) {
                    if (mDeviceInfoProvider.isPortraitTablet()) {
                        mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                    } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                        mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                    }
                }
                mTextViewTitle.setText(entity.getTitle());
                mCardContentFooterView.setSectionName(entity.getSectionName());
                // Viewed articles show the viewed label instead of their elapsed time.
                mCardContentFooterView.setElapsedTime(entity.isViewed() ? getString(R.string.content_viewed) : entity.getElapsedTime());
                mTextViewDescription.setText(entity.getDescription());

                // The top-story views exist only in some article layouts, so both must be present
                // before they are used.
                if (mViewTopStory != null && mTextViewTopStorySection != null) {
                    mViewTopStory.setVisibility(entity.isTopStory() ? View.VISIBLE : View.GONE);
                    mTextViewTopStorySection.setText(entity.getTopStory());
                }

                bindImage(entity.getImages(), mImageViewPoster);

                // Clicks are throttled like the other cards; errors end the click stream quietly,
                // and each accepted click opens the article with its URLs and share text and
                // reports the click to the view model.
                getCompositeDisposable().add(RxView.clicks(itemView)
                                                   .throttleFirst(300L, TimeUnit.MILLISECONDS)
                                                   .subscribeOn(mSchedulerProvider.ui())
                                                   .observeOn(mSchedulerProvider.ui())
                                                   .onErrorResumeNext(Observable.empty())
                                                   .subscribe(aVoid -> mViewModel.onContentClicked(entity, mNavigationService.navigateToArticle(entity.getArticleAmpUrl(),
                                                                                                                                                "",
                                                                                                                                                entity.getArticleWebUrl(),
                                                                                                                                                entity.getArticleWebUrl(),
                                                                                                                                                entity.getShareSubject(),
                                                                                                                                                entity.getShareBody()))));
            }

        }

        class NewsArticleViewHolderModel extends BaseRecyclerViewHolderModel<NewsArticlePresentationEntity> {

            private final int mViewType;
            @NonNull
            private final NewsArticlePresentationEntity mPresentationEntity;

            NewsArticleViewHolderModel(@NonNull NewsArticlePresentationEntity entity, int index) {
                // The full article card is used only at content index 0; all later articles use
                // the small card.
                mViewType = index == 0 ? R.layout.layout_card_article : R.layout.layout_card_article_small;
                mPresentationEntity = entity;
            }

            @Override
            public int getViewType() {
                return mViewType;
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

    }

    /**
     * Adds spacing around cards according to each row's view type, with the margins measured in
     * pixels.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        ItemLayoutDecoration(int horizontalPx, int verticalPx) {
            super(horizontalPx, verticalPx);
        }

        @NonNull
        @Override
        public Rect getOffsetRect(int itemPosition, int itemCount, int viewType, BaseRecyclerViewHolderModel holderModel) {
            final Rect rect = new Rect();

            switch (viewType) {
                // The header and the empty-content message get no offsets, so they run edge to
                // edge.
                case R.layout.layout_card_empty_content:
                case R.layout.layout_card_header_favorite:
                    rect.setEmpty();
                    break;
                default:
                    // Web-view rows get only top and bottom margins and keep the full width.
                    if(viewType == R.layout.layout_card_webview){
                        rect.top = getVerticalPx();
                        rect.bottom = getVerticalPx();
                    } else {
                        rect.left = getHorizontalPx();
                        rect.right = getHorizontalPx();
                        // Only position 1, the first card after the header, gets a top margin,
                        // while every card gets a bottom one: with vertical 8 px, cards at 1 and 2
                        // get 8/8 and 0/8, so cards stay 8 px apart.
                        rect.top = itemPosition == 1 ? getVerticalPx() : 0;
                        rect.bottom = getVerticalPx();
                    }
            }

            return rect;
        }

    }

}
