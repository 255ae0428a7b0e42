/*
 * Turns the first group of video-feed content into RecyclerView rows and binds each row's views
 * and clicks. mapFrom wraps each content item in a model whose view type is a layout id, and
 * onCreateViewHolder inflates that same id and picks the matching holder. Each holder's onBind
 * casts the model back to its own type, fills the views, starts the poster load, and subscribes to
 * throttled clicks that lead to navigation through viewModel.onContentClicked. All image and click
 * subscriptions go into the shared compositeDisposable. Holders read the adapter from
 * recyclerView, so this adapter must already be set on that RecyclerView before any holder is
 * created.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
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
import ca.zenvazo.news.usecase.SetGalleryContentUseCase;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.LiveVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ShowEpisodePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoItemAdapter extends BaseRecyclerAdapter<GroupedContentPresentationEntity, VideoItemAdapter.CommonViewHolder> {
    @NonNull
    protected final String TAG = getClass().getSimpleName();
    private final FlavorNavigationService navigationService;
    private final SchedulerProvider schedulerProvider;
    private final DeviceInfoProvider deviceInfoProvider;
    private final ImageProvider imageProvider;
    private final LogUtils log;
    /**
     * Used only to fetch the attached adapter for each new holder, not to lay out rows.
     */
    private final RecyclerView recyclerView;
    /**
     * Receives every image load and click subscription made in onBind; disposing it stops all of
     * them at once.
     */
    private final CompositeDisposable compositeDisposable;
    private final Resources resources;
    private final PlaybackRequestProvider playbackRequestProvider;
    private final SetGalleryContentUseCase setGalleryContentUseCase;
    private final VideoFeedViewModel viewModel;
    /**
     * When true, mapFrom puts a favorite-header row ahead of the content rows.
     */
    private final boolean showFilter;

    public VideoItemAdapter(@NonNull FlavorNavigationService navigationService,
                            @NonNull SchedulerProvider schedulerProvider,
                            @NonNull DeviceInfoProvider deviceInfoProvider,
                            @NonNull ImageProvider imageProvider,
                            @NonNull LogUtils log,
                            @NonNull RecyclerView recyclerView,
                            @NonNull CompositeDisposable compositeDisposable,
                            @NonNull Resources resources,
                            @NonNull PlaybackRequestProvider playbackRequestProvider,
                            @NonNull SetGalleryContentUseCase setGalleryContentUseCase,
                            @NonNull VideoFeedViewModel viewModel, boolean showFilter) {
        this.navigationService = navigationService;
        this.schedulerProvider = schedulerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.imageProvider = imageProvider;
        this.log = log;
        this.recyclerView = recyclerView;
        this.compositeDisposable = compositeDisposable;
        this.resources = resources;
        this.playbackRequestProvider = playbackRequestProvider;
        this.setGalleryContentUseCase = setGalleryContentUseCase;
        this.viewModel = viewModel;
        this.showFilter = showFilter;
    }

    /**
     * viewType is always a layout resource id, because each model's getViewType returns the layout
     * it wants. The full and mini variants of a card share one holder class. For example,
     * R.layout.layout_card_video_mini creates a VideoViewHolder.
     */
    @Override
    @NonNull
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @LayoutRes int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still gives the root correct layout params.
        final View itemView = inflater.inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.layout_card_video:
            case R.layout.layout_card_video_mini:
                return new VideoViewHolder(itemView);
            case R.layout.layout_card_gallery_video:
            case R.layout.layout_card_gallery_video_mini:
                return new VideoGalleryViewHolder(itemView);
            case R.layout.layout_card_header_favorite:
                return new FavoriteViewHolder(itemView);
            case R.layout.layout_card_show_episodes:
            case R.layout.layout_card_show_episodes_mini:
                return new ShowEpisodesViewHolder(itemView);
            case R.layout.layout_card_video_live:
            case R.layout.layout_card_video_live_mini:
                return new LiveVideoViewHolder(itemView);
            case R.layout.layout_card_empty_content:
                return new EmptyContentViewHolder(itemView);
            // Reached if a model returns a layout id that is not listed here, so a new card type
            // needs a case added.
            default:
                throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
        }
    }

    /**
     * Only items.get(0) is read; any later groups are ignored, and an empty list gives no rows at
     * all. Example with showFilter true and items [gallery, video, video]: the rows are the
     * favorite header, the gallery with layout_card_gallery_video, then two layout_card_video_mini
     * rows.
     */
    @Override
    @NonNull
    public List<BaseRecyclerViewHolderModel> mapFrom(@NonNull List<GroupedContentPresentationEntity> items) {
        final List<BaseRecyclerViewHolderModel> dataWrappers = new ArrayList<>();

        if (!items.isEmpty()) {
            // The group and each content item are copied before they are wrapped, so the models
            // hold copies rather than the caller's objects.
            final GroupedContentPresentationEntity groupedContent = items.get(0).copy();

            // The header wraps the whole group, so its key comes from the group's key.
            if (showFilter) {
                dataWrappers.add(new FavoriteViewHolderModel(groupedContent));
            }

            final List<ContentPresentationEntity> contentPresentationEntities = groupedContent.getItems();

            if (!contentPresentationEntities.isEmpty()) {
                // i counts positions within the group's items, not adapter positions. The item at
                // i == 0 therefore gets the large layout even when the favorite header sits above
                // it.
                for (int i = 0; i < contentPresentationEntities.size(); i++) {
                    final ContentPresentationEntity item = contentPresentationEntities.get(i);

                    // Order matters if these entity classes extend one another, because the first
                    // instanceof match decides the row type.
                    if (item instanceof GalleryPresentationEntity) {
                        dataWrappers.add(new VideoGalleryViewHolderModel(((GalleryPresentationEntity)item).copy(), i));
                    }
                    else if (item instanceof ShowEpisodePresentationEntity) {
                        dataWrappers.add(new ShowEpisodesViewHolderModel(((ShowEpisodePresentationEntity)item).copy(), i));
                    }
                    else if (item instanceof VideoPresentationEntity) {
                        dataWrappers.add(new VideoViewHolderModel(((VideoPresentationEntity)item).copy(), i));
                    }
                    else if (item instanceof LiveVideoPresentationEntity) {
                        dataWrappers.add(new LiveVideoViewHolderModel(((LiveVideoPresentationEntity)item).copy(), i));
                    }
                    else if (item instanceof EmptyContentPresentationEntity) {
                        // No index is passed, since the empty-content row always uses a single
                        // fixed layout.
                        dataWrappers.add(new EmptyContentViewHolderModel(((EmptyContentPresentationEntity)item)));
                    }
                    else {
                        // Items of other types are logged and dropped, so they take no row.
                        log.w(TAG, "mapFrom: Unrecognized type = [" + item.getClass() + "]");
                    }
                }
            }
        }

        return dataWrappers;
    }

    /**
     * Base holder for every row type. It passes the adapter currently set on recyclerView to
     * BaseRecyclerViewHolder, which wraps it with ValueHelper.requireNonNull.
     */
    abstract class CommonViewHolder extends BaseRecyclerViewHolder {
        CommonViewHolder(View itemView) {
            super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) recyclerView.getAdapter()));
        }

        /**
         * Loads only the first image, using the card placeholder. An empty list starts no load and
         * leaves the ImageView as it is, which on a recycled holder may still show a previous
         * poster.
         */
        protected void bindImage(List<ImagePresentationEntity> images, ImageView posterImage) {
            if (!images.isEmpty()) {
                final ImagePresentationEntity image = images.get(0);
                compositeDisposable.add(imageProvider.load(ImageProvider.Options.newBuilder()
                                                               .targetView(posterImage)
                                                               .url(image.getUrl())
                                                               .placeholder(R.drawable.img_card_placeholder)
                                                               .build())
                                                  .subscribe());
            }
        }
    }

    /**
     * Holds a view type chosen once, at construction, so subclasses can pick the full or mini
     * layout from the item index.
     */
    abstract class CommonViewHolderModel extends BaseRecyclerViewHolderModel {
        final int mViewType;

        CommonViewHolderModel(int viewType) {
            mViewType = viewType;
        }

        @Override
        public int getViewType() {
            return mViewType;
        }
    }

    class FavoriteViewHolder extends CommonViewHolder {
        @BindView(R.id.txt_favorite)
        TextView mTextViewFavorite;

        FavoriteViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(BaseRecyclerViewHolderModel data) {
            onBind((FavoriteViewHolderModel)data);
        }

        /**
         * Shows the favorite title from the group and makes the whole header open the
         * favorite-selection screen.
         */
        public void onBind(FavoriteViewHolderModel data) {
            super.onBind(data);

            final GroupedContentPresentationEntity presentationEntity = data.getContentValue();

            mTextViewFavorite.setText(presentationEntity.getFavorite().getTitle());

            // throttleFirst passes only the first click in each 1000 ms window, so a double tap
            // navigates once. onErrorResumeNext ends the stream quietly if an error occurs.
            compositeDisposable.add(RxView.clicks(itemView)
                                          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                          .subscribeOn(schedulerProvider.ui())
                                          .observeOn(schedulerProvider.ui())
                                          .onErrorResumeNext(Observable.empty())
                                          .subscribe(event -> navigationService.navigateToVideosFavoriteSelection()));
        }
    }

    /**
     * Extends the base model directly, because the header always uses layout_card_header_favorite.
     */
    class FavoriteViewHolderModel extends BaseRecyclerViewHolderModel {
        private final GroupedContentPresentationEntity mPresentationEntity;

        FavoriteViewHolderModel(GroupedContentPresentationEntity presentationEntity) {
            mPresentationEntity = presentationEntity;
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

    class VideoGalleryViewHolder extends CommonViewHolder {
        @BindView(R.id.txt_video_count)
        TextView mTextViewVideoCount;
        @BindView(R.id.txt_gallery_title)
        TextView mTextViewTitle;
        @BindView(R.id.img_gallery_poster)
        ImageView mImageViewPoster;
        @Nullable
        @BindView(R.id.card)
        FrameLayout card;

        VideoGalleryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(BaseRecyclerViewHolderModel data) {
            onBind((VideoGalleryViewHolderModel)data);
        }

        /**
         * Fills the title and count, widens the poster on tablets for the large layout only, loads
         * the poster, and wires the click that opens the gallery.
         */
        public void onBind(VideoGalleryViewHolderModel data) {
            super.onBind(data);

            final GalleryPresentationEntity presentationEntity = data.mPresentationEntity;

            mTextViewTitle.setText(presentationEntity.getTitle());
            mTextViewVideoCount.setText(presentationEntity.getNumberOfItems());

            // Mini gallery cards keep their layout width; only the large card is resized, using
            // the tablet portrait or landscape dimension. Phones keep the width from the XML.
            if (getItemViewType() == R.layout.layout_card_gallery_video) {
                if (deviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int)resources.getDimension(R.dimen.poster_image_width_tablet_portrait);
                }
                else if (deviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int)resources.getDimension(R.dimen.poster_image_width_tablet_landscape);
                }
            }

            bindImage(presentationEntity.getImages(), mImageViewPoster);

            // Each click is mapped to a (galleryId, title) pair. It then builds a chain in which
            // setGalleryContentUseCase receives the gallery id and a new ArrayList copy of the
            // items, and andThen adds navigateToGallery with the pair, the "videos" label, the
            // section name and the title. viewModel.onContentClicked receives the entity and that
            // chain.
            compositeDisposable.add(RxView.clicks(card != null ? card : itemView)
                                          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                          .subscribeOn(schedulerProvider.ui())
                                          .observeOn(schedulerProvider.ui())
                                          .map(event -> new AbstractMap.SimpleEntry<>(presentationEntity.getGalleryId(), presentationEntity.getTitle()))
                                          .onErrorResumeNext(Observable.empty())
                                          .subscribe(entry -> viewModel.onContentClicked(presentationEntity,
                                                                                         setGalleryContentUseCase.execute(new Serializable[]{presentationEntity.getGalleryId(), new ArrayList<>(presentationEntity.getItems())})
                                                                                                                 .andThen(navigationService.navigateToGallery(entry.getKey(),
                                                                                                                                                              entry.getValue(),
                                                                                                                                                              "videos",
                                                                                                                                                              presentationEntity.getSectionName(),
                                                                                                                                                              presentationEntity.getTitle()))))
            );
        }
    }

    class VideoGalleryViewHolderModel extends CommonViewHolderModel {
        private final GalleryPresentationEntity mPresentationEntity;

        /**
         * Picks the layout from the index: 0 gives layout_card_gallery_video, and any other index
         * gives the mini variant.
         */
        VideoGalleryViewHolderModel(GalleryPresentationEntity presentationEntity, int adapterPosition) {
            super(adapterPosition == 0
                  ? R.layout.layout_card_gallery_video
                  : R.layout.layout_card_gallery_video_mini);

            mPresentationEntity = presentationEntity;
        }

        @Override
        public String getKey() {
            return mPresentationEntity.getKey();
        }

        @Override
        public GalleryPresentationEntity getContentValue() {
            return mPresentationEntity;
        }
    }

    class VideoViewHolder extends CommonViewHolder {
        @BindView(R.id.txt_video_title)
        TextView mTextViewTitle;
        @BindView(R.id.txt_video_description)
        TextView mTextViewDescription;
        @BindView(R.id.img_video_poster)
        ImageView mImageViewPoster;
        @BindView(R.id.img_video_lock)
        ImageView mImageViewLockIcon;
        @BindView(R.id.v_content_footer)
        CardContentFooterView mCardContentFooterView;
        @Nullable
        @BindView(R.id.card)
        FrameLayout card;

        VideoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(BaseRecyclerViewHolderModel data) {
            onBind((VideoViewHolderModel)data);
        }

        /**
         * Sets the watched state, text, footer, lock icon and poster, then wires the click that
         * resolves a playback request and navigates to the video.
         */
        public void onBind(VideoViewHolderModel data) {
            super.onBind(data);

            final VideoPresentationEntity presentationEntity = data.mPresentationEntity;

            // Content whose id appears in the R.array.live_videos string array is treated
            // specially: it is never shown as watched, and its footer time is not set.
            final boolean isMarketingVideo = Arrays.asList(resources.getStringArray(R.array.live_videos)).contains(presentationEntity.getContentId());
            // Example: watched with an id not in the array gives selected true and the footer
            // shows R.string.content_watched. Watched with an id in the array gives selected false
            // and leaves the footer time unchanged.
            boolean selected = !isMarketingVideo && presentationEntity.isWatched();

            itemView.setSelected(selected);
            mTextViewTitle.setSelected(selected);
            mTextViewDescription.setSelected(selected);

            // Only the large layout_card_video poster gets the tablet width; mini cards keep their
            // XML width.
            if (getItemViewType() == R.layout.layout_card_video) {
                if (deviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int)resources.getDimension(R.dimen.poster_image_width_tablet_portrait);
                }
                else if (deviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int)resources.getDimension(R.dimen.poster_image_width_tablet_landscape);
                }
            }

            mTextViewTitle.setText(presentationEntity.getTitle());
            mTextViewDescription.setText(presentationEntity.getDescription());
            // The footer's elapsed time is skipped for listed ids, so a recycled footer keeps
            // whatever text it had before.
            if (!isMarketingVideo) {
                mCardContentFooterView.setElapsedTime(presentationEntity.isWatched() ? resources.getString(R.string.content_watched) : presentationEntity.getElapsedTime());
            }
            mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
            // GONE rather than INVISIBLE, so the lock icon takes no space when authentication is
            // not required.
            mImageViewLockIcon.setVisibility(presentationEntity.isAuthRequired() ? View.VISIBLE : View.GONE);

            bindImage(presentationEntity.getImages(), mImageViewPoster);

            // Each throttled click requests a playback request for the content id and title, with
            // the live flag passed as the string "true" or "false". The result goes to
            // viewModel.onContentClicked together with navigateToVideo for that request.
            compositeDisposable.add(RxView.clicks(card != null ? card : itemView)
                                          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                          .subscribeOn(schedulerProvider.ui())
                                          .observeOn(schedulerProvider.ui())
                                          .flatMap(event -> playbackRequestProvider.getPlaybackRequest(presentationEntity.getContentId(),
                                                                                                       presentationEntity.getTitle(),
                                                                                                       presentationEntity.ismIsLive() ? "true" : "false").toObservable()
                                                  .onErrorResumeNext(throwable -> {
                                                      // The error is logged and handled inside flatMap, so
                                                      // a failed request drops only that click and the
                                                      // click stream stays subscribed.
                                                      log.e(TAG, throwable.getMessage(), throwable);
                                                      return Observable.empty();
                                                  }))
                                          .subscribe(playbackRequest -> viewModel.onContentClicked(presentationEntity,
                                                                                                   navigationService.navigateToVideo(playbackRequest))));
        }
    }

    class VideoViewHolderModel extends CommonViewHolderModel {
        private final VideoPresentationEntity mPresentationEntity;

        /**
         * Index 0 gets layout_card_video; every later index gets layout_card_video_mini.
         */
        VideoViewHolderModel(VideoPresentationEntity presentationEntity, int adapterPosition) {
            super(adapterPosition == 0
                  ? R.layout.layout_card_video
                  : R.layout.layout_card_video_mini);

            mPresentationEntity = presentationEntity;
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

    class ShowEpisodesViewHolder extends CommonViewHolder {
        @BindView(R.id.txt_video_title)
        TextView mTextViewTitle;
        @BindView(R.id.img_video_poster)
        ImageView mImageViewPoster;
        @BindView(R.id.img_video_lock)
        ImageView mImageViewLockIcon;
        @BindView(R.id.v_content_footer)
        CardContentFooterView mCardContentFooterView;
        @Nullable
        @BindView(R.id.card)
        FrameLayout card;

        ShowEpisodesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(BaseRecyclerViewHolderModel data) {
            onBind((ShowEpisodesViewHolderModel)data);
        }

        /**
         * Works like the video holder but has no description. The footer's section label comes
         * from the show name, and only the title and item view carry the selected state.
         */
        public void onBind(ShowEpisodesViewHolderModel data) {
            super.onBind(data);

            final ShowEpisodePresentationEntity presentationEntity = data.mPresentationEntity;

            final boolean isMarketingVideo = Arrays.asList(resources.getStringArray(R.array.live_videos)).contains(presentationEntity.getContentId());
            boolean selected = !isMarketingVideo && presentationEntity.isWatched();

            itemView.setSelected(selected);
            mTextViewTitle.setSelected(selected);

            // As with other cards, only the large show-episode layout is resized for tablets.
            if (getItemViewType() == R.layout.layout_card_show_episodes) {
                if (deviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int)resources.getDimension(R.dimen.poster_image_width_tablet_portrait);
                }
                else if (deviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int)resources.getDimension(R.dimen.poster_image_width_tablet_landscape);
                }
            }

            mTextViewTitle.setText(presentationEntity.getTitle());
            if (!isMarketingVideo) {
                mCardContentFooterView.setElapsedTime(presentationEntity.isWatched() ? resources.getString(R.string.content_watched) : presentationEntity.getElapsedTime());
            }
            // Uses getShowName rather than a section name, so episode cards are labelled by their
            // show.
            mCardContentFooterView.setSectionName(presentationEntity.getShowName());
            mImageViewLockIcon.setVisibility(presentationEntity.isAuthRequired() ? View.VISIBLE : View.GONE);

            bindImage(presentationEntity.getImages(), mImageViewPoster);

            // Same click flow as the video card: throttle, fetch the playback request, log and
            // skip any failure, then hand navigateToVideo to the view model.
            compositeDisposable.add(RxView.clicks(card != null ? card : itemView)
                                          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                          .subscribeOn(schedulerProvider.ui())
                                          .observeOn(schedulerProvider.ui())
                                          .flatMap(event -> playbackRequestProvider.getPlaybackRequest(presentationEntity.getContentId(),
                                                                                                       presentationEntity.getTitle(),
                                                                                                       presentationEntity.ismIsLive() ? "true" : "false").toObservable()
                                                  .onErrorResumeNext(throwable -> {
                                                      log.e(TAG, throwable.getMessage(), throwable);
                                                      return Observable.empty();
                                                  }))
                                          .subscribe(playbackRequest -> viewModel.onContentClicked(presentationEntity,
                                                                                                   navigationService.navigateToVideo(playbackRequest))));
        }
    }

    class ShowEpisodesViewHolderModel extends CommonViewHolderModel {
        private final ShowEpisodePresentationEntity mPresentationEntity;

        ShowEpisodesViewHolderModel(ShowEpisodePresentationEntity presentationEntity, int adapterPosition) {
            // Index 0 selects layout_card_show_episodes; every other index selects the mini
            // layout.
            super(adapterPosition == 0
                  ? R.layout.layout_card_show_episodes
                  : R.layout.layout_card_show_episodes_mini);

            mPresentationEntity = presentationEntity;
        }

        @Override
        public String getKey() {
            return mPresentationEntity.getKey();
        }

        @Override
        public ShowEpisodePresentationEntity getContentValue() {
            return mPresentationEntity;
        }
    }

    /**
     * Live cards have no footer, no watched state and no tablet poster resizing, so binding sets
     * only the text, lock icon and poster.
     */
    class LiveVideoViewHolder extends CommonViewHolder {
        @BindView(R.id.txt_video_title)
        TextView mTextViewTitle;
        @BindView(R.id.txt_video_description)
        TextView mTextViewDescription;
        @BindView(R.id.img_video_poster)
        ImageView mImageViewPoster;
        @BindView(R.id.img_video_lock)
        ImageView mImageViewLockIcon;
        @Nullable
        @BindView(R.id.card)
        FrameLayout card;

        LiveVideoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(BaseRecyclerViewHolderModel data) {
            onBind((LiveVideoViewHolderModel)data);
        }

        /**
         * Fills the title, description and lock visibility, loads the first image, and wires a
         * click that resolves a playback request.
         */
        public void onBind(LiveVideoViewHolderModel data) {
            super.onBind(data);

            final LiveVideoPresentationEntity presentationEntity = data.mPresentationEntity;

            mTextViewTitle.setText(presentationEntity.getTitle());
            mTextViewDescription.setText(presentationEntity.getDescription());
            mImageViewLockIcon.setVisibility(presentationEntity.isAuthRequired() ? View.VISIBLE : View.GONE);

            bindImage(presentationEntity.getImages(), mImageViewPoster);

            // Same click flow as the other playable cards. Playback request errors are logged
            // inside flatMap, so later clicks still work.
            compositeDisposable.add(RxView.clicks(card != null ? card : itemView)
                                          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                          .subscribeOn(schedulerProvider.ui())
                                          .observeOn(schedulerProvider.ui())
                                          .flatMap(event -> playbackRequestProvider.getPlaybackRequest(presentationEntity.getContentId(),
                                                                                                       presentationEntity.getTitle(),
                                                                                                       presentationEntity.ismIsLive() ? "true" : "false").toObservable()
                                                  .onErrorResumeNext(throwable -> {
                                                      log.e(TAG, throwable.getMessage(), throwable);
                                                      return Observable.empty();
                                                  }))
                                          .subscribe(playbackRequest -> viewModel.onContentClicked(presentationEntity,
                                                                                                   navigationService.navigateToVideo(playbackRequest))));
        }
    }

    class LiveVideoViewHolderModel extends CommonViewHolderModel {
        private final LiveVideoPresentationEntity mPresentationEntity;

        LiveVideoViewHolderModel(LiveVideoPresentationEntity presentationEntity, int adapterPosition) {
            // Index 0 selects layout_card_video_live; any other index selects
            // layout_card_video_live_mini.
            super(adapterPosition == 0
                  ? R.layout.layout_card_video_live
                  : R.layout.layout_card_video_live_mini);

            mPresentationEntity = presentationEntity;
        }

        @Override
        public String getKey() {
            return mPresentationEntity.getKey();
        }

        @Override
        public LiveVideoPresentationEntity getContentValue() {
            return mPresentationEntity;
        }
    }

    class EmptyContentViewHolder extends CommonViewHolder {
        @BindView(R.id.v_error)
        ErrorMessageView mViewErrorMessageView;

        EmptyContentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(BaseRecyclerViewHolderModel data) {
            onBind((EmptyContentViewHolderModel)data);
        }

        /**
         * Shows the entity's message and gives the error view a retry action.
         */
        public void onBind(EmptyContentViewHolderModel data) {
            super.onBind(data);

            final EmptyContentPresentationEntity presentationEntity = data.getContentValue();

            // The lambda calls viewModel.loadContent whenever ErrorMessageView triggers it, asking
            // for the feed to be loaded again.
            mViewErrorMessageView.setMessage(presentationEntity.getMessage(), () -> viewModel.loadContent());
        }
    }

    /**
     * Extends the base model directly and ignores position, because this row always uses one
     * layout.
     */
    class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {
        private final EmptyContentPresentationEntity mPresentationEntity;

        EmptyContentViewHolderModel(EmptyContentPresentationEntity presentationEntity) {
            mPresentationEntity = presentationEntity;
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
}
