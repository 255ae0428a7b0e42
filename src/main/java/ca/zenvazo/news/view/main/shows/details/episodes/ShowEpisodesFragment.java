/*
 * Shows the episodes of one show as cards in a RecyclerView and reacts to taps on them.
 * newInstance puts the show's content id and an optional episode type into the arguments bundle.
 * getFragmentArguments reads them back, and they are passed to the view model, whose LiveData
 * streams feed the adapter, the loading indicator and the warning and error messages. ItemsAdapter
 * turns each presentation entity into a holder model whose view type is also the layout resource
 * to inflate, and ItemLayoutDecoration spaces the cards by that same view type. Episode taps fetch
 * a playback request and navigate to the video, while gallery taps store the gallery items and
 * then navigate to the gallery.
 */
package ca.zenvazo.news.view.main.shows.details.episodes;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.content.model.type.ContentPackageTypeEntity;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.SetGalleryContentUseCase;
import ca.zenvazo.news.util.GoToTopManager;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.home.HomeFragment;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ShowEpisodePresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ShowEpisodesFragment extends FlavorBaseFragment<ShowEpisodesViewModel> {

    @Inject
    ShowEpisodesViewModel mViewModel;
    @Inject
    PlaybackRequestProvider mPlaybackRequestProvider;
    @Inject
    SetGalleryContentUseCase mSetGalleryContentUseCase;

    @BindView(R.id.rv_show_episodes)
    RecyclerView mRecyclerViewShowEpisodes;
    @BindView(R.id.srl_show_episodes)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * onResume compares the show's content id with this value. On a match it reports the market
     * call screen and a custom "home"/"market call" event to analytics, and any other id sends
     * nothing from there.
     */
    String MARKET_CALL_CONTENT_ID = "29662";

    @NonNull
    public static ShowEpisodesFragment newInstance(@NonNull final String url,
                                                   @Nullable final ContentPackageTypeEntity episodeContentType) {

        final Bundle bundle = new Bundle();
        // The first argument is stored under showContentId. getFragmentArguments passes it through
        // ValueHelper.requireValue, and onResume and the view model read it from that map.
        bundle.putString("showContentId", url);
        // A null episode type is allowed here and is replaced by an empty string when the
        // arguments are read back.
        bundle.putSerializable("episodeContentType", episodeContentType);

        final ShowEpisodesFragment fragment = new ShowEpisodesFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @NonNull
    @Override
    public Map<String, Serializable> getFragmentArguments() {
        // The map is rebuilt from the bundle on each call, so onResume and onViewCreated each get
        // a new map.
        final Map<String, Serializable> map = new ArrayMap<>();
        try {
            final Bundle bundle = requireArguments();
            // If requireValue rejects the id with an IllegalArgumentException, the catch below
            // runs before either key is put, so the returned map is empty.
            map.put("showContentId", ValueHelper.requireValue(bundle.getString("showContentId"),
                    "Episode Url parameter cannot be null or empty"));

            // The value under episodeContentType is either the entity passed to newInstance or the
            // String "".
            map.put("episodeContentType", ValueHelper.nullToDefault(bundle.getSerializable("episodeContentType"), ""));

        } catch (final IllegalArgumentException e) {
            // Missing show content id: return the arguments collected so far
        }
        return map;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_show_episodes, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments map is rebuilt here on every resume, and only the one show whose id equals
        // MARKET_CALL_CONTENT_ID triggers tracking.
        if (getFragmentArguments().get("showContentId").equals(MARKET_CALL_CONTENT_ID)) {
            // concat subscribes to the custom event only after the screen event completes. The
            // subscription is kept in the fragment's composite disposable.
            getCompositeDisposable().add(
                    Observable.concat(
                            mAnalyticsService.trackScreen(AnalyticsService.Screen::marketCall),
                            mAnalyticsService.trackCustom(customEvent -> customEvent.track("home", "market call")))
                            .subscribeOn(mSchedulerProvider.io())
                            .observeOn(mSchedulerProvider.ui())
                            .subscribe()
            );
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must be attached before any view holder is built, because CommonViewHolder's
        // constructor reads it back from mRecyclerViewShowEpisodes.
        final RecyclerView.Adapter adapter = new ItemsAdapter();
        mRecyclerViewShowEpisodes.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewShowEpisodes.setAdapter(adapter);
        // Both margins are read as pixel sizes from dimension resources, and ItemLayoutDecoration
        // decides how they are split around each card.
        mRecyclerViewShowEpisodes.addItemDecoration(
                new ItemLayoutDecoration(getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                        getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)));

        // Null lists are ignored, so the adapter keeps its previous items until a non-null list
        // arrives. Observing with the view lifecycle owner stops updates once the view is
        // destroyed.
        mViewModel.fetchShowEpisodes(getFragmentArguments()).observe(getViewLifecycleOwner(), episodes -> {
            if (episodes != null) {
                ((ItemsAdapter) adapter).set(episodes);
            }
        });

        // A null loading value counts as false and hides the progress view.
        mViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading ->
                mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, false)));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is hidden at once. Progress during the reload is shown by
            // mViewProgress through the isLoading observer above.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });

        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);

        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);

        // The error message offers two actions: reload the content through the view model, or
        // dismiss.
        mViewModel.fetchError().observe(getViewLifecycleOwner(),
                message -> showErrorMessage(message, mViewModel::loadContent, this::dismiss));

        // The go-to-top view belongs to the parent fragment's view. Its id is
        // go_to_top_home_layout when the parent is a HomeFragment and go_to_top_show_detail_layout
        // otherwise.
        final View goToTopView = getParentFragment().getView()
                .findViewById(getParentFragment() instanceof HomeFragment ? R.id.go_to_top_home_layout : R.id.go_to_top_show_detail_layout);

        final GoToTopManager goToTopManager = new GoToTopManager(mRecyclerViewShowEpisodes, goToTopView);
        // GoToTopManager is registered on the fragment's lifecycle, not on the view lifecycle
        // owner used by the observers above.
        getLifecycle().addObserver(goToTopManager);
    }

    @NotNull
    @Override
    protected ShowEpisodesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void updateToolbar() {
        // no-op
    }

    /**
     * Converts lists of ContentPresentationEntity into holder models and inflates one of three
     * card layouts for each item.
     */
    class ItemsAdapter extends BaseRecyclerAdapter<ContentPresentationEntity, ItemsAdapter.CommonViewHolder> {

        @Override
        public List<BaseRecyclerViewHolderModel> mapFrom(final List<ContentPresentationEntity> content) {

            // Entities of any other type are logged and left out, so the result can be shorter
            // than the input. For example, three entities with one unknown type give two items.
            final List<BaseRecyclerViewHolderModel> items = new ArrayList<>();
            for (int i = 0; i < content.size(); i++) {
                final ContentPresentationEntity presentationEntity = content.get(i);

                if (presentationEntity instanceof final ShowEpisodePresentationEntity episodesViewModel) {
                    // Episodes and galleries are wrapped as copies made by copy(), while
                    // empty-content entities are wrapped as they are.
                    items.add(new ShowEpisodeViewHolderModel(episodesViewModel.copy()));
                } else if (presentationEntity instanceof final GalleryPresentationEntity videoGalleryPresentationEntity) {
                    items.add(new VideoGalleryViewHolderModel(videoGalleryPresentationEntity.copy()));
                } else if (presentationEntity instanceof EmptyContentPresentationEntity) {
                    items.add(new EmptyContentViewHolderModel((EmptyContentPresentationEntity) presentationEntity));
                } else {
                    mLog.w(TAG, "mapFrom: Unrecognized type = [" + presentationEntity.getClass() + "]");
                }
            }
            return items;

        }

        @Override
        public CommonViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // The view type is the layout resource id returned by the model's getViewType. It is
            // inflated directly and then matched to pick the holder class.
            final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            switch (viewType) {
                case R.layout.layout_card_video -> {
                    return new ShowEpisodeViewHolder(view);
                }
                case R.layout.layout_card_gallery_video -> {
                    return new VideoGalleryViewHolder(view);
                }
                case R.layout.layout_card_empty_content -> {
                    return new EmptyContentViewHolder(view);
                }
                // Reached only when a model reports a layout other than these three.
                default -> throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        /**
         * Binds one episode card: title, show name, elapsed or watched label, lock icon, poster,
         * and a tap handler that starts playback.
         */
        class ShowEpisodeViewHolder extends CommonViewHolder<ShowEpisodeViewHolderModel> {

            @BindView(R.id.card)
            @Nullable
            FrameLayout card;
            @BindView(R.id.txt_video_title)
            TextView mTextViewTitle;
            @BindView(R.id.img_video_poster)
            ImageView mImageViewPoster;
            @BindView(R.id.img_video_lock)
            ImageView mImageViewLockIcon;
            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;

            ShowEpisodeViewHolder(final View parentView) {
                super(parentView);
                ButterKnife.bind(this, parentView);
            }

            @Override
            public void onBind(final ShowEpisodeViewHolderModel viewModel) {

                super.onBind(viewModel);
                final ShowEpisodePresentationEntity model = viewModel.mPresentationEntity;

                //Style for watched video.
                final List<String> liveContentIds = Arrays.asList(ShowEpisodesFragment.this.getResources().getStringArray(R.array.live_videos));
                // True only for watched episodes whose content id is not in the live_videos array.
                // A watched id that is in that array gives false, so neither the card nor the
                // title is shown as selected.
                final boolean isWatchedLiveVideo = !liveContentIds.contains(model.getContentId()) && model.isWatched();
                itemView.setSelected(isWatchedLiveVideo);
                mTextViewTitle.setSelected(isWatchedLiveVideo);

                // Tablets get a fixed poster width from resources. On other devices the layout's
                // own width is not changed here.
                if (mDeviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                }
                mTextViewTitle.setText(model.getTitle());
                mCardContentFooterView.setSectionName(model.getShowName());
                // For ids listed in live_videos the footer's elapsed time is not set at all.
                // Otherwise a watched episode shows the content_watched string in place of its
                // elapsed time.
                if (!liveContentIds.contains(model.getContentId())) { //don't set elapsed time for live videos
                    mCardContentFooterView.setElapsedTime(model.isWatched() ?
                            getString(R.string.content_watched) : model.getElapsedTime());
                }
                // The lock icon shows only when the episode requires authentication, and is
                // removed from layout otherwise.
                mImageViewLockIcon.setVisibility(model.isAuthRequired() ? View.VISIBLE : View.GONE);
                bindImage(model.getImages(), mImageViewPoster);
                // Taps go to card when the layout has one, else to the whole item view.
                // throttleFirst passes the first tap and drops others within the next 1000 ms, so
                // a double tap asks for one playback request for the episode's id and title. Each
                // request is handed to onContentClicked with a Completable that navigates to the
                // video.
                getCompositeDisposable().add(
                        RxView.clicks(card == null ? itemView : card)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .flatMap((x) -> mPlaybackRequestProvider
                                        .getPlaybackRequest(model.getContentId(), model.getTitle(), "false")
                                        .toObservable()
                                        .onErrorResumeNext((Throwable e) -> {
                                            // A failed playback request is logged and skipped instead of
                                            // reaching subscribe, so later taps still request playback.
                                            mLog.e(TAG, e.getMessage(), e);
                                            return Observable.empty();
                                        }))
                                .subscribe(request ->
                                        mViewModel.onContentClicked(model,
                                                mNavigationService.navigateToVideo(request)
                                                        .andThen(Completable.complete())))
                );
            }
        }

        /**
         * Binds one gallery card: title, item count, poster, and a tap handler that stores the
         * gallery items before navigating to the gallery.
         */
        class VideoGalleryViewHolder extends CommonViewHolder<VideoGalleryViewHolderModel> {

            @BindView(R.id.txt_gallery_title)
            TextView mTextViewTitle;
            @BindView(R.id.txt_video_count)
            TextView mTextViewVideoCount;
            @BindView(R.id.img_gallery_poster)
            ImageView mImageViewPoster;
            @BindView(R.id.card)
            @Nullable
            FrameLayout card;

            VideoGalleryViewHolder(final View parentView) {
                super(parentView);
                ButterKnife.bind(this, parentView);
            }

            @Override
            public void onBind(final VideoGalleryViewHolderModel viewModel) {

                super.onBind(viewModel);
                final GalleryPresentationEntity videoGalleryPresentationEntity = viewModel.mPresentationEntity;
                mTextViewTitle.setText(videoGalleryPresentationEntity.getTitle());
                mTextViewVideoCount.setText(videoGalleryPresentationEntity.getNumberOfItems());
                if (mDeviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                }
                bindImage(videoGalleryPresentationEntity.getImages(), mImageViewPoster);
                // Taps are throttled to one per 1000 ms and mapped to the gallery's id and title.
                // onContentClicked receives a Completable that first saves a new list copy of the
                // gallery's items under its id through SetGalleryContentUseCase. Only after that
                // completes does it navigate to the gallery with "shows" as the source.
                getCompositeDisposable().add(
                        RxView.clicks(card == null ? itemView : card)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .map(x -> new AbstractMap.SimpleEntry<>(videoGalleryPresentationEntity.getGalleryId(),
                                        videoGalleryPresentationEntity.getTitle()))
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(idAndTitle ->
                                        mViewModel.onContentClicked(videoGalleryPresentationEntity,
                                                mSetGalleryContentUseCase.execute(videoGalleryPresentationEntity.getGalleryId(),
                                                                new ArrayList<>(videoGalleryPresentationEntity.getItems()))
                                                        .andThen(mNavigationService.navigateToGallery(idAndTitle.getKey(), idAndTitle.getValue(), "shows",
                                                                videoGalleryPresentationEntity.getTitle()))))
                );

            }
        }

        /**
         * Card shown in place of content, holding the message of the empty-content entity.
         */
        class EmptyContentViewHolder extends CommonViewHolder<EmptyContentViewHolderModel> {

            @BindView(R.id.v_error)
            ErrorMessageView mViewErrorMessageView;

            EmptyContentViewHolder(final View parentView) {
                super(parentView);
                ButterKnife.bind(this, parentView);
            }

            @Override
            public void onBind(@NonNull final EmptyContentViewHolderModel viewModel) {
                super.onBind(viewModel);
                // The retry action of the message view asks the view model to load the content
                // again.
                mViewErrorMessageView.setMessage(viewModel.getContentValue().getMessage(), () -> mViewModel.loadContent());
            }
        }

        /**
         * Holder model for one episode. Its view type is the layout_card_video resource, and its
         * key and content come from the wrapped entity.
         */
        class ShowEpisodeViewHolderModel extends CommonViewHolderModel {

            private final ShowEpisodePresentationEntity mPresentationEntity;

            ShowEpisodeViewHolderModel(final ShowEpisodePresentationEntity presentationEntity) {
                super(R.layout.layout_card_video);
                mPresentationEntity = presentationEntity;
            }

            @NonNull
            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @NonNull
            @Override
            public ShowEpisodePresentationEntity getContentValue() {
                return mPresentationEntity;
            }
        }

        /**
         * Holder model for one gallery, using the layout_card_gallery_video resource as its view
         * type.
         */
        class VideoGalleryViewHolderModel extends CommonViewHolderModel {

            private final GalleryPresentationEntity mPresentationEntity;

            VideoGalleryViewHolderModel(final GalleryPresentationEntity presentationEntity) {
                super(R.layout.layout_card_gallery_video);
                mPresentationEntity = presentationEntity;
            }

            @NonNull
            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @NonNull
            @Override
            public GalleryPresentationEntity getContentValue() {
                return mPresentationEntity;
            }
        }

        /**
         * Extends BaseRecyclerViewHolderModel directly and returns its layout from getViewType
         * instead of storing it in a field.
         */
        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {
            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(EmptyContentPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @NonNull
            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @NonNull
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
         * Stores the layout id given by a subclass and returns it as the view type.
         * onCreateViewHolder inflates that id and ItemLayoutDecoration switches on it.
         */
        abstract class CommonViewHolderModel extends BaseRecyclerViewHolderModel {
            final int mViewType;

            CommonViewHolderModel(final int viewType) {
                mViewType = viewType;
            }

            @Override
            public int getViewType() {
                return mViewType;
            }
        }

        abstract class CommonViewHolder<M extends BaseRecyclerViewHolderModel> extends BaseRecyclerViewHolder<M> {

            CommonViewHolder(final View itemView) {
                // The adapter is read from the recycler view, so holders can only be built after
                // setAdapter has run in onViewCreated.
                super(itemView,
                        ValueHelper.requireNonNull((BaseRecyclerAdapter<?, ? extends BaseRecyclerViewHolder>) mRecyclerViewShowEpisodes.getAdapter()));
            }

            /**
             * Loads only the first image of the list into the view, showing img_card_placeholder
             * while it loads. An empty list starts no load and leaves the view as it was.
             */
            protected void bindImage(@NonNull final List<ImagePresentationEntity> images, @NonNull final ImageView imageView) {
                if (!images.isEmpty()) {
                    final ImagePresentationEntity largeImage = images.get(0);
                    getCompositeDisposable().add(
                            mImageProvider.load(
                                            ImageProvider.Options.newBuilder()
                                                    .targetView(imageView)
                                                    .url(largeImage.getUrl())
                                                    .placeholder(R.drawable.img_card_placeholder)
                                                    .build())
                                    .subscribe()
                    );
                }
            }
        }
    }

    /**
     * Gives video and gallery cards equal left and right margins and vertical spacing, and gives
     * empty-content cards no offsets.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        ItemLayoutDecoration(final int horizontalPx,
                             final int verticalPx) {
            super(horizontalPx, verticalPx);
        }

        @Override
        public Rect getOffsetRect(final int itemPosition, final int positionCount, final int viewType,
                                  final BaseRecyclerViewHolderModel recyclerModel) {
            final Rect rect = new Rect();
            switch (viewType) {
                case R.layout.layout_card_empty_content:
                    // The empty-content card gets zero offsets on every side.
                    rect.setEmpty();
                    break;
                case R.layout.layout_card_video:
                case R.layout.layout_card_gallery_video:
                default:
                    rect.left = getHorizontalPx();
                    rect.right = getHorizontalPx();
                    // Only the first item gets a top margin, and every item gets a bottom margin,
                    // so adjacent cards are one vertical margin apart. With verticalPx 8, item 0
                    // gets top 8 and bottom 8, and item 1 gets top 0 and bottom 8, so each gap is
                    // 8 px.
                    rect.top = itemPosition == 0 ? getVerticalPx() : 0;
                    rect.bottom = getVerticalPx();
            }
            return rect;
        }
    }
}
