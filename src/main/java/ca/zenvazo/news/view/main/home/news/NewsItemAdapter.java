package ca.zenvazo.news.view.main.home.news;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.util.WebViewEntityUtilsMainImpl;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Turns the first grouped-content entry of a news feed into a flat list of cards: an optional
 * favourite header, then one card per article or video; an empty-content item is a web page card
 * when the selected category is a web view, else the empty-content card.
 */
public class NewsItemAdapter extends BaseRecyclerAdapter<GroupedContentPresentationEntity, NewsItemAdapter.CommonViewHolder> {

    @NonNull
    protected final String TAG = this.getClass().getSimpleName();

    private final FlavorNavigationService navigationService;
    private final SchedulerProvider schedulerProvider;
    private final DeviceInfoProvider deviceInfoProvider;
    private final ImageProvider imageProvider;
    private final LogUtils log;
    private final RecyclerView recyclerView;
    private final CompositeDisposable compositeDisposable;
    private final Resources resources;
    private final PlaybackRequestProvider playbackRequestProvider;
    private final NewsFeedViewModel viewModel;
    private final boolean showFilter;

    public NewsItemAdapter(@NonNull final FlavorNavigationService navigationService,
                                @NonNull final SchedulerProvider schedulerProvider,
                                @NonNull final DeviceInfoProvider deviceInfoProvider,
                                @NonNull final ImageProvider imageProvider,
                                @NonNull final LogUtils logUtils,
                                @NonNull final RecyclerView recyclerView,
                                @NonNull final CompositeDisposable compositeDisposable,
                                @NonNull final Resources resources,
                                @NonNull final PlaybackRequestProvider playbackRequestProvider,
                                @NonNull final NewsFeedViewModel viewModel,
                                final boolean showFilter) {
        this.navigationService = navigationService;
        this.schedulerProvider = schedulerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.imageProvider = imageProvider;
        this.log = logUtils;
        this.recyclerView = recyclerView;
        this.compositeDisposable = compositeDisposable;
        this.resources = resources;
        this.playbackRequestProvider = playbackRequestProvider;
        this.viewModel = viewModel;
        this.showFilter = showFilter;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.layout_card_article:
            case R.layout.layout_card_article_small:
                return new NewsArticleViewHolder(view);
            case R.layout.layout_card_video:
            case R.layout.layout_card_video_small:
                return new VideoViewHolder(view);
            case R.layout.layout_card_header_favorite:
                return new FavoriteViewHolder(view);
            case R.layout.layout_card_empty_content:
                return new EmptyContentViewHolder(view);
            case R.layout.layout_card_webview:
                return new WebViewViewHolder(view);
            // A model whose layout is not listed here crashes at holder creation, so a new layout
            // must be added both here and in a model.
            default:
                throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
        }
    }

    @NonNull
    @Override
    public List<BaseRecyclerViewHolderModel> mapFrom(@NonNull List<GroupedContentPresentationEntity> data) {
        final List<BaseRecyclerViewHolderModel> map = new ArrayList<>();

        if (!data.isEmpty()) {
            GroupedContentPresentationEntity groupedContent = data.get(0).copy();
            // The header always comes first when showFilter is set, ahead of every item.
            if (showFilter) {
                map.add(new FavoriteViewHolderModel(groupedContent));
            }

            final List<ContentPresentationEntity> items = groupedContent.getItems();
            if (!items.isEmpty()) {
                // i is the index in items, not in map, so the header does not shift it and the
                // item at index 0 still gets the large layout. An unrecognised entry at index 0
                // still uses up that index, so every card is then small.
                for (int i = 0; i < items.size(); i++) {
                    ContentPresentationEntity entity = items.get(i);
                    if (entity instanceof NewsArticlePresentationEntity) {
                        final NewsArticlePresentationEntity newsArticle = ((NewsArticlePresentationEntity) entity);
                        map.add(new NewsArticleViewHolderModel(newsArticle.copy(), i));
                    } else if (entity instanceof VideoPresentationEntity) {
                        final VideoPresentationEntity video = (VideoPresentationEntity) entity;
                        map.add(new VideoViewHolderModel(video.copy(), i));
                    } else if (entity instanceof EmptyContentPresentationEntity) {
                        final EmptyContentPresentationEntity empty = (EmptyContentPresentationEntity) entity;
                        // A web-view category's single item carries the page address as its message.
                        if (groupedContent.getFavorite() != null && groupedContent.getFavorite().isIsWebView()) {
                            map.add(new WebViewViewHolderModel(empty));
                        } else {
                            map.add(new EmptyContentViewHolderModel(empty));
                        }
                    } else {
                        // Unrecognised entries are logged and dropped, so they produce no card.
                        log.w(TAG, "mapFrom: Unrecognized type = [" + entity.getClass() + "]");
                    }
                }
            }
        }
        return map;
    }

    abstract class CommonViewHolder extends BaseRecyclerViewHolder {

        CommonViewHolder(final View itemView) {
            // The RecyclerView must already have its adapter set when any holder is created,
            // because the adapter is looked up there rather than passed in.
            super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) recyclerView.getAdapter()));
        }

        /**
         * Only the first image is loaded. With an empty list no load starts and the view is left
         * as it is.
         */
        protected void bindImage(final List<ImagePresentationEntity> images, final ImageView imageViewPoster) {
            if (!images.isEmpty()) {
                final ImagePresentationEntity image = images.get(0);
                compositeDisposable.add(
                        imageProvider.load(
                                ImageProvider.Options
                                        .newBuilder()
                                        .targetView(imageViewPoster)
                                        .url(image.getUrl())
                                        .placeholder(R.drawable.img_card_placeholder)
                                        .build())
                                .onErrorComplete(throwable -> {
                                    log.e(TAG, "failed to load image for url: " + image.getUrl());
                                    return true;
                                })
                                .subscribe());
            }
        }
    }

    class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {

        private final EmptyContentPresentationEntity mPresentationEntity;

        EmptyContentViewHolderModel(final EmptyContentPresentationEntity presentationEntity) {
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

    class EmptyContentViewHolder extends CommonViewHolder {

        @BindView(R.id.v_error)
        ErrorMessageView mViewErrorMessageView;

        EmptyContentViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final BaseRecyclerViewHolderModel viewHolderModel) {
            onBind((EmptyContentViewHolderModel) viewHolderModel);
        }

        public void onBind(final EmptyContentViewHolderModel viewHolderModel) {
            super.onBind(viewHolderModel);

            final EmptyContentPresentationEntity content = viewHolderModel.getContentValue();
            mViewErrorMessageView.setMessage(
                    content.getMessage(),
                    () -> viewModel.loadContent());
        }
    }

    class WebViewViewHolderModel extends BaseRecyclerViewHolderModel {

        private final EmptyContentPresentationEntity mPresentationEntity;

        WebViewViewHolderModel(final EmptyContentPresentationEntity presentationEntity) {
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
            return R.layout.layout_card_webview;
        }
    }

    class WebViewViewHolder extends CommonViewHolder {

        private final WebView mWebView;

        @SuppressLint("SetJavaScriptEnabled")
        WebViewViewHolder(final View itemView) {
            super(itemView);
            mWebView = (WebView) itemView;
            // Links stay in this card instead of opening another app.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.getSettings().setJavaScriptEnabled(true);
        }

        @Override
        public void onBind(final BaseRecyclerViewHolderModel viewHolderModel) {
            super.onBind(viewHolderModel);
            mWebView.loadUrl(((WebViewViewHolderModel) viewHolderModel).getContentValue().getMessage());
        }
    }

    class FavoriteViewHolderModel extends BaseRecyclerViewHolderModel {

        private final GroupedContentPresentationEntity mPresentationEntity;

        FavoriteViewHolderModel(final GroupedContentPresentationEntity presentationEntity) {
            this.mPresentationEntity = presentationEntity;
        }

        @Override
        public String getKey() {
            return mPresentationEntity.getKey();
        }

        @Override
        public GroupedContentPresentationEntity getContentValue() {
            return mPresentationEntity;
        }

        @Override
        public int getViewType() {
            return R.layout.layout_card_header_favorite;
        }
    }

    class FavoriteViewHolder extends CommonViewHolder {

        @BindView(R.id.txt_favorite)
        TextView mTextViewFavorite;

        FavoriteViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final BaseRecyclerViewHolderModel viewHolderModel) {
            onBind((FavoriteViewHolderModel) viewHolderModel);
        }

        public void onBind(final FavoriteViewHolderModel viewHolderModel) {
            super.onBind(viewHolderModel);

            final GroupedContentPresentationEntity groupedContent = viewHolderModel.getContentValue();
            mTextViewFavorite.setText(groupedContent.getFavorite().getTitle());

            compositeDisposable.add(
                    RxView.clicks(itemView)
                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(schedulerProvider.ui())
                            .observeOn(schedulerProvider.ui())
                            .onErrorResumeNext(Observable.empty())
                            .subscribe(o -> navigationService.navigateToNewsFavoriteSelection()));
        }
    }

    class NewsArticleViewHolderModel extends BaseRecyclerViewHolderModel {

        private final int mViewType;
        private final NewsArticlePresentationEntity mPresentationEntity;

        NewsArticleViewHolderModel(final NewsArticlePresentationEntity presentationEntity, final int position) {
            // Only the item at index 0 of the group uses the large article layout; every later one
            // uses the small layout.
            mViewType = position == 0 ? R.layout.layout_card_article : R.layout.layout_card_article_small;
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

        @Override
        public int getViewType() {
            return mViewType;
        }
    }

    class NewsArticleViewHolder extends CommonViewHolder {

        @BindView(R.id.txt_article_title)
        TextView mTextViewTitle;

        @BindView(R.id.txt_article_description)
        TextView mTextViewDescription;

        @BindView(R.id.v_content_footer)
        CardContentFooterView mCardContentFooterView;

        @BindView(R.id.img_article_poster)
        ImageView mImageViewPoster;

        @Nullable
        @BindView(R.id.v_top_story)
        View mViewTopStory;

        @Nullable
        @BindView(R.id.txt_top_story_section)
        TextView mTextViewTopStorySection;

        @Nullable
        @BindView(R.id.card)
        FrameLayout card;

        NewsArticleViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final BaseRecyclerViewHolderModel viewHolderModel) {
            onBind((NewsArticleViewHolderModel) viewHolderModel);
        }

        public void onBind(final NewsArticleViewHolderModel viewHolderModel) {
            super.onBind(viewHolderModel);

            final NewsArticlePresentationEntity article = viewHolderModel.getContentValue();

            final boolean isViewed = article.isViewed();
            // The item and both text views are selected together, so any selector on them reflects
            // viewed state consistently.
            itemView.setSelected(isViewed);
            mTextViewTitle.setSelected(isViewed);
            mTextViewDescription.setSelected(isViewed);

            // Tablet poster widths apply only to the large article layout; phones and small cards
            // keep the width set in the layout.
            if (getItemViewType() == R.layout.layout_card_article) {
                if (deviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) resources.getDimension(R.dimen.poster_image_width_tablet_portrait);
                } else if (deviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) resources.getDimension(R.dimen.poster_image_width_tablet_landscape);
                }
            }

            mTextViewTitle.setText(article.getTitle());
            mCardContentFooterView.setSectionName(article.getSectionName());
            // A viewed article shows the content_viewed string in place of its elapsed time.
            mCardContentFooterView.setElapsedTime(
                    article.isViewed() ? resources.getString(R.string.content_viewed) : article.getElapsedTime());
            mTextViewDescription.setText(article.getDescription());

            // These views exist only in layouts that include them; if either is missing, the
            // top-story part is skipped.
            if (mViewTopStory != null && mTextViewTopStorySection != null) {
                mViewTopStory.setVisibility(article.isTopStory() ? View.VISIBLE : View.GONE);
                mTextViewTopStorySection.setText(article.getTopStory());
            }

            bindImage(article.getImages(), mImageViewPoster);

            compositeDisposable.add(
                    RxView.clicks(card == null ? itemView : card)
                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(schedulerProvider.ui())
                            .observeOn(schedulerProvider.ui())
                            .onErrorResumeNext(Observable.empty())
                            .subscribe(o -> viewModel.onContentClicked(
                                    article,
                                    navigationService.navigateToArticle(
                                            WebViewEntityUtilsMainImpl.convertToSimpleWebviewEntityList(getItems()),
                                            article.getArticleAmpUrl()))));
        }
    }

    class VideoViewHolderModel extends BaseRecyclerViewHolderModel {

        private final int mViewType;
        private final VideoPresentationEntity mPresentationEntity;

        VideoViewHolderModel(final VideoPresentationEntity presentationEntity, final int position) {
            // Only the video at index 0 of the group uses the large video layout.
            mViewType = position == 0 ? R.layout.layout_card_video : R.layout.layout_card_video_small;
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

        @Override
        public int getViewType() {
            return mViewType;
        }
    }

    class VideoViewHolder extends CommonViewHolder {

        @BindView(R.id.txt_video_title)
        TextView mTextViewTitle;

        @BindView(R.id.txt_video_description)
        TextView mTextViewDescription;

        @BindView(R.id.v_content_footer)
        CardContentFooterView mCardContentFooterView;

        @BindView(R.id.img_video_poster)
        ImageView mImageViewPoster;

        @BindView(R.id.img_video_lock)
        ImageView mImageViewLockIcon;

        @Nullable
        @BindView(R.id.card)
        FrameLayout card;

        VideoViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final BaseRecyclerViewHolderModel viewHolderModel) {
            onBind((VideoViewHolderModel) viewHolderModel);
        }

        public void onBind(final VideoViewHolderModel viewHolderModel) {
            super.onBind(viewHolderModel);

            final VideoPresentationEntity video = viewHolderModel.getContentValue();
            // A video counts as live when its axis id appears in the live_videos string array.
            final boolean isLiveVideo = Arrays.asList(resources.getStringArray(R.array.live_videos)).contains(video.getAxisID());

            // Live videos are never marked as watched, even when isWatched() is true.
            final boolean isSelected = !isLiveVideo && video.isWatched();
            itemView.setSelected(isSelected);
            mTextViewTitle.setSelected(isSelected);
            mTextViewDescription.setSelected(isSelected);

            mTextViewTitle.setText(video.getTitle());
            mCardContentFooterView.setSectionName(video.getSectionName());
            // For live videos the elapsed time is not set here, so the footer keeps whatever text
            // it already had.
            if (!isLiveVideo) {
                mCardContentFooterView.setElapsedTime(
                        video.isWatched() ? resources.getString(R.string.content_watched) : video.getElapsedTime());
            }

            // The lock icon shows only for videos that require authentication.
            mImageViewLockIcon.setVisibility(video.isAuthRequired() ? View.VISIBLE : View.GONE);
            mTextViewDescription.setText(video.getDescription());

            bindImage(video.getImages(), mImageViewPoster);

            compositeDisposable.add(
                    RxView.clicks(card == null ? itemView : card)
                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(schedulerProvider.ui())
                            .observeOn(schedulerProvider.ui())
                            .flatMap(o -> playbackRequestProvider.getPlaybackRequest(
                                    video.getContentId(),
                                    "news",
                                    video.getTitle())
                                    .toObservable()
                                    .onErrorResumeNext(throwable -> {
                                        log.e(TAG, throwable.getMessage(), throwable);
                                        return Observable.empty();
                                    }))
                            .subscribe(request -> viewModel.onContentClicked(
                                    video,
                                    navigationService.navigateToVideo(
                                            request))));
        }
    }
}
