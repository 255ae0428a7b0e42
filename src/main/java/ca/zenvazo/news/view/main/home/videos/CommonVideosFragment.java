/*
 * Displays a video feed as a RecyclerView grid fed by the view model. ItemsAdapter.mapFrom
 * flattens the first content group into a favorite header followed by one card model per
 * recognized item. Each model's view type is the layout resource that onCreateViewHolder inflates,
 * so the group's first item gets a full card layout and the rest get mini layouts. On non-tablet
 * devices the grid has two columns, the header and first card span the whole row, and
 * ItemLayoutDecoration insets cards from the card margin dimensions. Holders bind text and poster
 * images and turn throttled taps into playback, gallery or favorite-selection navigation, while
 * loading, warning and error states arrive as view model streams observed against the view
 * lifecycle.
 */
package ca.zenvazo.news.view.main.home.videos;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.domain.content.usecase.gallery.SetGalleryContentUseCase;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.LiveVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Runs as a pager page; its view model and playback provider are injected, and the holders, being
 * inner classes, read this fragment's fields directly.
 */
public class CommonVideosFragment extends FlavorBaseFragment<VideosViewModel> implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /**
     * Used only by gallery taps, to store a gallery's items under its id before navigating to the
     * gallery.
     */
    @Inject
    SetGalleryContentUseCase mSetGalleryContentUseCase;

    @BindView
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView
    RecyclerView mRecyclerViewVideos;

    /**
     * Returned by getViewModel and used by the holders to report clicks and, from the empty card,
     * to reload content.
     */
    @Inject
    VideosViewModel mViewModel;
    /**
     * Builds the playback request for a tapped video or live video from its content id, title and
     * live flag.
     */
    @Inject
    PlaybackRequestProvider mPlaybackRequestProvider;


    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    protected VideosViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLog.d(TAG, "onViewCreated() called with: view = [" + view + "], savedInstanceState = [" + savedInstanceState + "]");

        // Tablets get one column and other devices two; this count also becomes the decoration's
        // column maximum.
        final int spanCount = mDeviceInfoProvider.isTablet() ? 1 : 2;

        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), spanCount);
        if (spanCount > 1) {
            // The header and the first card take a full row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // mapFrom always puts the favorite header at position 0 and the first card at
                    // 1, so both fill the row. From position 2 the cards pair up, so 2 and 3 share
                    // a row. Reading getSpanCount keeps this correct if the count changes.
                    if (position <= 1) {
                        return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
        mRecyclerViewVideos.setLayoutManager(layoutManager);

        // The adapter must be on the recycler view before any holder is built, because
        // CommonViewHolder takes it from mRecyclerViewVideos in its constructor.
        final ItemsAdapter adapter = new ItemsAdapter();
        mRecyclerViewVideos.setAdapter(adapter);
        // The margins are converted to whole pixels here, and the decoration works only in pixels.
        mRecyclerViewVideos.addItemDecoration(new ItemLayoutDecoration(
                spanCount,
                getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)
        ));

        mViewModel.fetchVideos()
                .observe(getViewLifecycleOwner(), list -> {
            // A null list is ignored, so the adapter keeps showing its previous items.
            if (list != null) {
                adapter.set(list);
            }
        });
        // A null loading value counts as not loading and hides the progress view.
        mViewModel.isLoading()
                .observe(getViewLifecycleOwner(), isLoading -> mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, Boolean.FALSE)));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; progress during the reload is shown by
            // mViewProgress through the isLoading observer.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });
        mViewModel.fetchWarning()
                .observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError()
                .observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // Error messages offer a retry that calls loadContent again, plus a dismiss action.
        mViewModel.fetchError()
                .observe(getViewLifecycleOwner(), errorPresentationEntity ->
                        showErrorMessage(errorPresentationEntity, mViewModel::loadContent, this::dismiss)
                );
    }

    @Override
    protected void updateToolbar() {

    }

    @Override
    public final void onPageSelected() {

    }

    /**
     * Sets each card's pixel insets from the horizontal and vertical card margins; the header and
     * empty-content cards get zero insets.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        /**
         * This is the column count chosen in onViewCreated, 1 or 2. The side insets are split only
         * when both this value and the layout's span count exceed one.
         */
        private final int mMaxColumns;

        ItemLayoutDecoration(int maxColumns, int horizontalDimension, int verticalDimension) {
            super(horizontalDimension, verticalDimension);
            this.mMaxColumns = maxColumns;
        }

        /**
         * viewType is the model's layout id, so the switch tests layouts rather than holder
         * classes; a new Rect is returned on each call.
         */
        @NonNull
        @Override
        public Rect getOffsetRect(int spanCount, int position, int viewType, BaseRecyclerViewHolderModel model) {
            final Rect outRect = new Rect();

            switch (viewType) {
                case R.layout.layout_card_empty_content:
                case R.layout.layout_card_header_favorite: {
                    outRect.setEmpty();
                    break;
                }
                default: {
                    if (spanCount > 1 && mMaxColumns > 1) {
                        final int space = getHorizontalPx();
                        // Java's % keeps the sign, so any odd difference, including a negative
                        // one, gives a nonzero remainder. Take getHorizontalPx() as 16. When the
                        // span count equals mMaxColumns the remainder is 0, giving left 16 and
                        // right 8; an odd difference gives left 8 and right 16.
                        final int spanReminder = (spanCount - mMaxColumns) % 2;
                        outRect.left = space / (spanReminder == 0 ? 1 : 2);
                        outRect.right = getHorizontalPx() / (spanReminder != 0 ? 1 : 2);
                    } else {
                        // With one column, or with mMaxColumns of 1, each card gets the full
                        // horizontal margin on both sides.
                        outRect.left = getHorizontalPx();
                        outRect.right = getHorizontalPx();
                    }
                    // Only single-column lists get a top inset; in a grid, rows are separated by
                    // the bottom inset alone.
                    outRect.top = spanCount == 1 ? getVerticalPx() : 0;
                    outRect.bottom = getVerticalPx();
                }
            }
            return outRect;
        }
    }

    /**
     * Turns the view model's grouped content into holder models and creates one holder class per
     * layout family; each model carries the layout id that becomes its view type.
     */
    class ItemsAdapter extends BaseRecyclerAdapter<GroupedContentPresentationEntity, ItemsAdapter.CommonViewHolder> {

        @NonNull
        @Override
        public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @LayoutRes int viewType) {
            // The view type is inflated directly as a layout, so every getViewType must return one
            // of the layouts handled in this switch.
            final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            switch (viewType) {
                case R.layout.layout_card_empty_content: {
                    return new EmptyContentViewHolder(view);
                }
                case R.layout.layout_card_header_favorite: {
                    return new FavoriteViewHolder(view);
                }
                // The full and mini video layouts share VideoViewHolder, so both need the ids its
                // binding requires; the same holds for the live and gallery pairs below.
                case R.layout.layout_card_video:
                case R.layout.layout_card_video_mini: {
                    return new VideoViewHolder(view);
                }
                case R.layout.layout_card_video_live:
                case R.layout.layout_card_video_live_mini: {
                    return new LiveVideoViewHolder(view);
                }
                case R.layout.layout_card_gallery_video:
                case R.layout.layout_card_gallery_video_mini: {
                    return new VideoGalleryViewHolder(view);
                }
                default: {
                    // A model that returns any other layout id fails here when its holder is
                    // created.
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
                }
            }
        }

        /**
         * For example, a first group holding a video, a gallery and a live video yields the
         * header, a full video card, a mini gallery card and a mini live card. An empty input list
         * yields no models, and a group with no items yields only the header.
         */
        @Override
        public List<BaseRecyclerViewHolderModel> mapFrom(List<GroupedContentPresentationEntity> items) {
            final List<BaseRecyclerViewHolderModel> viewHolderModels = new ArrayList<>();

            if (!items.isEmpty()) {
                // Only the first group is used, so any further groups are not shown.
                final GroupedContentPresentationEntity groupedItem = items.get(0).copy();
                viewHolderModels.add(new FavoriteViewHolderModel(groupedItem));
                final List<ContentPresentationEntity> videos = groupedItem.getItems();
                if (!videos.isEmpty()) {
                    // i is the item's index within the group and also counts unrecognized items,
                    // so if the first item is unrecognized, no card gets a full layout.
                    for (int i = 0; i < videos.size(); i++) {
                        final ContentPresentationEntity video = videos.get(i);
                        if (video instanceof GalleryPresentationEntity) {
                            viewHolderModels.add(new VideoGalleryViewHolderModel(((GalleryPresentationEntity) video).copy(), i));
                        } else if (video instanceof VideoPresentationEntity) {
                            viewHolderModels.add(new VideoViewHolderModel(((VideoPresentationEntity) video).copy(), i));
                        } else if (video instanceof LiveVideoPresentationEntity) {
                            viewHolderModels.add(new LiveVideoViewHolderModel(((LiveVideoPresentationEntity) video).copy(), i));
                        } else if (video instanceof EmptyContentPresentationEntity) {
                            viewHolderModels.add(new EmptyContentViewHolderModel((EmptyContentPresentationEntity) video));
                        } else {
                            // Unknown item types are logged and produce no card, so the list shows
                            // the rest.
                            mLog.w(TAG, "mapFrom: Unrecognized type = [" + video.getClass() + "]");
                        }
                    }
                }
            }
            return viewHolderModels;
        }

        /**
         * Header model for the whole group, keyed by the group's key.
         */
        class FavoriteViewHolderModel extends BaseRecyclerViewHolderModel<GroupedContentPresentationEntity> {

            private final GroupedContentPresentationEntity mPresentationEntity;

            FavoriteViewHolderModel(GroupedContentPresentationEntity groupedPresentationEntity) {
                this.mPresentationEntity = groupedPresentationEntity;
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

        /**
         * Stores the layout chosen by a subclass constructor, so one model class covers both a
         * full and a mini layout.
         */
        abstract class CommonViewHolderModel<T extends ContentPresentationEntity> extends BaseRecyclerViewHolderModel<T> {

            final int mViewType;

            CommonViewHolderModel(int viewType) {
                this.mViewType = viewType;
            }

            @Override
            public int getViewType() {
                return mViewType;
            }
        }

        class VideoViewHolderModel extends CommonViewHolderModel<VideoPresentationEntity> {

            private final VideoPresentationEntity mPresentationEntity;

            VideoViewHolderModel(VideoPresentationEntity videoPresentationEntity, int position) {
                // Index 0 in the group selects the full card layout and any other index the mini
                // layout; VideoViewHolder serves both.
                super(position == 0 ? R.layout.layout_card_video : R.layout.layout_card_video_mini);
                this.mPresentationEntity = videoPresentationEntity;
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

        class LiveVideoViewHolderModel extends CommonViewHolderModel<LiveVideoPresentationEntity> {

            private final LiveVideoPresentationEntity mPresentationEntity;

            LiveVideoViewHolderModel(LiveVideoPresentationEntity videoPresentationEntity, int position) {
                // Same index rule as for videos: 0 gets the full live layout and every other index
                // the mini one.
                super(position == 0 ? R.layout.layout_card_video_live : R.layout.layout_card_video_live_mini);
                this.mPresentationEntity = videoPresentationEntity;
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

        class VideoGalleryViewHolderModel extends CommonViewHolderModel<GalleryPresentationEntity> {

            private final GalleryPresentationEntity mPresentationEntity;

            VideoGalleryViewHolderModel(GalleryPresentationEntity galleryPresentationEntity, int position) {
                // Same index rule: the group's first item gets the full gallery layout.
                super(position == 0 ? R.layout.layout_card_gallery_video : R.layout.layout_card_gallery_video_mini);
                this.mPresentationEntity = galleryPresentationEntity;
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

        /**
         * Uses the empty-content layout whatever its index, and gets zero insets from the
         * decoration.
         */
        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel<EmptyContentPresentationEntity> {

            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(@NonNull EmptyContentPresentationEntity emptyContentPresentationEntity) {
                this.mPresentationEntity = emptyContentPresentationEntity;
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

        /**
         * Base for all holders: it wires the holder to the adapter and loads poster images.
         */
        abstract class CommonViewHolder<T extends BaseRecyclerViewHolderModel> extends BaseRecyclerViewHolder<T> {

            CommonViewHolder(View view) {
                // The cast assumes the attached adapter is a BaseRecyclerAdapter, as ItemsAdapter
                // is.
                super(view, ValueHelper.requireNonNull(((BaseRecyclerAdapter) mRecyclerViewVideos.getAdapter())));
            }

            /**
             * Loads only the first image and passes the card placeholder drawable with the
             * request; an empty list requests nothing.
             */
            protected void bindImage(@NonNull List<ImagePresentationEntity> images, @NonNull ImageView targetView) {
                if (!images.isEmpty()) {
                    ImagePresentationEntity image = images.get(0);
                    // The load is subscribed immediately, and its subscription is kept in the
                    // holder's composite disposable along with the click subscriptions.
                    getCompositeDisposable().add(mImageProvider.load(ImageProvider.Options.newBuilder()
                            .targetView(targetView)
                            .url(image.getUrl())
                            .placeholder(R.drawable.img_card_placeholder)
                            .build()
                    ).subscribe());
                }
            }
        }

        /**
         * Header card showing the group's favorite title; tapping it opens favorite selection.
         */
        class FavoriteViewHolder extends CommonViewHolder<FavoriteViewHolderModel> {

            @BindView
            TextView mTextViewFavorite;

            FavoriteViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(FavoriteViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                final GroupedContentPresentationEntity favoritePresentationEntity = viewHolderModel.getContentValue();
                mTextViewFavorite.setText(favoritePresentationEntity.getFavorite().getTitle());
                // Taps within 300 ms of a handled tap are dropped. onErrorResumeNext ends the
                // stream quietly on an error, and after that, taps on this card are no longer
                // handled.
                getCompositeDisposable().add(
                        RxView.clicks(itemView)
                                .throttleFirst(300, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(unit -> mNavigationService.navigateToVideosFavoriteSelection()));
            }
        }

        /**
         * Live video card that shows the title, description, lock icon and poster, and starts
         * playback on tap.
         */
        class LiveVideoViewHolder extends CommonViewHolder<LiveVideoViewHolderModel> {

            @BindView
            TextView mTextViewTitle;
            @BindView
            TextView mTextViewDescription;
            @BindView
            ImageView mImageViewPoster;
            @BindView
            ImageView mImageViewLockIcon;

            LiveVideoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(LiveVideoViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                final LiveVideoPresentationEntity liveVideoPresentationEntity = viewHolderModel.getContentValue();
                mTextViewTitle.setText(liveVideoPresentationEntity.getTitle());
                mTextViewDescription.setText(liveVideoPresentationEntity.getDescription());
                // GONE rather than INVISIBLE, so the lock takes no space when the entity does not
                // require authorization.
                mImageViewLockIcon.setVisibility(liveVideoPresentationEntity.isAuthRequired() ? View.VISIBLE : View.GONE);
                bindImage(liveVideoPresentationEntity.getImages(), mImageViewPoster);
                // flatMap starts one playback request per accepted tap, and the live flag is sent
                // as the string true or false. The view model then receives the entity together
                // with the result of navigateToVideo for that request.
                getCompositeDisposable().add(
                        RxView.clicks(itemView)
                                .throttleFirst(300, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .flatMap(v -> mPlaybackRequestProvider
                                        .getPlaybackRequest(
                                                liveVideoPresentationEntity.getContentId(),
                                                liveVideoPresentationEntity.getTitle(),
                                                liveVideoPresentationEntity.ismIsLive() ? "true" : "false"
                                        )
                                        .toObservable()
                                        .onErrorResumeNext(throwable -> {
                                            // A failed request is logged and skipped, so later taps on
                                            // the card still request playback.
                                            mLog.e(TAG, throwable.getMessage(), throwable);
                                            return Observable.empty();
                                        }))
                                .subscribe(playbackRequest ->
                                        mViewModel.onContentClicked(liveVideoPresentationEntity, mNavigationService.navigateToVideo(playbackRequest)))
                );
            }
        }

        /**
         * Video card in the full or mini layout; videos whose ids are listed as live never show a
         * watched state or an elapsed time.
         */
        class VideoViewHolder extends CommonViewHolder<VideoViewHolderModel> {

            @BindView
            TextView mTextViewTitle;
            @BindView
            TextView mTextViewDescription;
            @BindView
            CardContentFooterView mCardContentFooterView;
            @BindView
            ImageView mImageViewPoster;
            @BindView
            ImageView mImageViewLockIcon;

            VideoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(VideoViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                final VideoPresentationEntity videoPresentationEntity = viewHolderModel.getContentValue();
                // A video counts as live when its content id is listed in the live_videos string
                // array; the array is read again on each bind.
                final boolean isLiveVideo = Arrays.asList(getResources().getStringArray(R.array.live_videos)).contains(videoPresentationEntity.getContentId());
                // Live videos are never shown as watched, even when the entity says they are.
                final boolean isWatched = !isLiveVideo && videoPresentationEntity.isWatched();
                // Setting the selected state on the card, title and description lets the layout's
                // state-based styles mark watched cards.
                itemView.setSelected(isWatched);
                mTextViewTitle.setSelected(isWatched);
                mTextViewDescription.setSelected(isWatched);

                // Only the full video layout on a tablet gets a resource-defined poster width. The
                // cast truncates the pixel value, and mini cards and phones keep the layout's
                // width.
                if (getItemViewType() == R.layout.layout_card_video) {
                    if (mDeviceInfoProvider.isPortraitTablet()) {
                        mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                    } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                        mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                    }
                }

                mTextViewTitle.setText(videoPresentationEntity.getTitle());
                mTextViewDescription.setText(videoPresentationEntity.getDescription());
                // Live videos leave the footer time alone; watched videos show the watched text
                // instead of the elapsed time.
                if (!isLiveVideo) {
                    mCardContentFooterView.setElapsedTime(videoPresentationEntity.isWatched() ? CommonVideosFragment.this.getString(R.string.content_watched)
                            : videoPresentationEntity.getElapsedTime());
                }
                mCardContentFooterView.setSectionName(videoPresentationEntity.getSectionName());
                mImageViewLockIcon.setVisibility(videoPresentationEntity.isAuthRequired() ? View.VISIBLE : View.GONE);
                bindImage(videoPresentationEntity.getImages(), mImageViewPoster);
                // Same tap handling as the live cards: a 300 ms throttle and one playback request
                // per tap, after which the view model gets the entity and the navigation result.
                getCompositeDisposable().add(
                        RxView.clicks(itemView)
                                .throttleFirst(300, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .flatMap(v -> mPlaybackRequestProvider
                                        .getPlaybackRequest(
                                                videoPresentationEntity.getContentId(),
                                                videoPresentationEntity.getTitle(),
                                                videoPresentationEntity.ismIsLive() ? "true" : "false"
                                        )
                                        .toObservable()
                                        .onErrorResumeNext(throwable -> {
                                            // A failed request is logged and skipped, so later taps on
                                            // the card still request playback.
                                            mLog.e(TAG, throwable.getMessage(), throwable);
                                            return Observable.empty();
                                        }))
                                .subscribe(playbackRequest ->
                                        mViewModel.onContentClicked(videoPresentationEntity, mNavigationService.navigateToVideo(playbackRequest)))
                );
            }
        }

        /**
         * Gallery card; tapping it stores the gallery's items and navigates to the gallery.
         */
        class VideoGalleryViewHolder extends CommonViewHolder<VideoGalleryViewHolderModel> {

            @BindView
            TextView mTextViewTitle;
            @BindView
            TextView mTextViewVideoCount;
            @BindView
            ImageView mImageViewPoster;

            VideoGalleryViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(VideoGalleryViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                final GalleryPresentationEntity galleryPresentationEntity = viewHolderModel.getContentValue();
                mTextViewTitle.setText(galleryPresentationEntity.getTitle());
                mTextViewVideoCount.setText(galleryPresentationEntity.getNumberOfItems());

                // Same rule as the video cards: the full gallery layout gets a tablet poster
                // width, and the mini one keeps its own.
                if (getItemViewType() == R.layout.layout_card_gallery_video) {
                    if (mDeviceInfoProvider.isPortraitTablet()) {
                        mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                    } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                        mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                    }
                }

                bindImage(galleryPresentationEntity.getImages(), mImageViewPoster);
                // Each accepted tap is mapped to the gallery id and title. The view model gets the
                // entity and a chain in which the use case first receives a new list of the
                // gallery's items. Through andThen, navigation follows only after that step
                // completes, and it is given videos, the section name and the title.
                getCompositeDisposable().add(
                        RxView.clicks(itemView)
                                .throttleFirst(300, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .map(action -> new AbstractMap.SimpleEntry<>(
                                        galleryPresentationEntity.getGalleryId(),
                                        galleryPresentationEntity.getTitle())
                                )
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(pair -> mViewModel.onContentClicked(galleryPresentationEntity,
                                        mSetGalleryContentUseCase.execute(galleryPresentationEntity.getGalleryId(), new ArrayList<>(galleryPresentationEntity.getItems()))
                                                .andThen(mNavigationService.navigateToGallery(pair.getKey(), pair.getValue(),
                                                                "videos", galleryPresentationEntity.getSectionName(), galleryPresentationEntity.getTitle())
                                                )
                                ))
                );
            }
        }

        /**
         * Card shown for an empty result; its message offers a retry.
         */
        class EmptyContentViewHolder extends CommonViewHolder<EmptyContentViewHolderModel> {

            @BindView
            ErrorMessageView mViewErrorMessageView;

            EmptyContentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(EmptyContentViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                final EmptyContentPresentationEntity emptyContentPresentationEntity = viewHolderModel.getContentValue();
                // The retry action reloads all content through the view model, not just this card.
                mViewErrorMessageView.setMessage(emptyContentPresentationEntity.getMessage(), () -> mViewModel.loadContent());
            }
        }
    }
}
