/*
 * Shows one gallery in a dialog as a scrolling list of cards: an optional title header, video
 * cards and an empty-content card with a retry action. newInstance stores the gallery id and title
 * in the arguments; getFragmentArguments reads them back into fields and hands them to
 * GalleryViewModel.fetchGallery in onViewCreated. Each list the view model emits goes to
 * ItemsAdapter, whose mapFrom turns entities into holder models whose view type is a layout
 * resource id, so one id picks both the layout and the holder class. Clicking a video card
 * requests playback, navigates to the player and tracks an analytics action.
 */
package ca.zenvazo.news.view.main.gallery;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.util.GoToTopManager;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog fragment for the Galleries section.
 */
public class GalleryDialogFragment extends BaseDialogFragment<GalleryViewModel> {

    /**
     * Views annotated for ButterKnife from R.layout.dialog_gallery; mAppBar receives the toolbar
     * in updateToolbar, and the recycler view and refresh layout are wired in onViewCreated.
     */
    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.fl_cast_mini_controller)
    FrameLayout mFrameLayoutMiniController;
    @BindView(R.id.rv_gallery)
    RecyclerView mRecyclerViewGallery;
    @BindView(R.id.srl_gallery)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Injected collaborators: mCastDelegate drives the cast button and mini controller, mViewModel
     * supplies content, loading and error state, and mPlaybackRequestProvider builds the request a
     * video click needs.
     */
    @Inject
    CastDelegate mCastDelegate;
    @Inject
    GalleryViewModel mViewModel;
    @Inject
    PlaybackRequestProvider mPlaybackRequestProvider;

    /**
     * Both stay empty until getFragmentArguments accepts an id; an empty title leaves out the
     * header row in mapFrom, and both are sent with each video-click analytics action.
     */
    private String mGalleryId = "";
    private String mGalleryTitle = "";

    /**
     * Creates a new instance of the fragment dialog.
     *
     * @param isFullScreen       {@code true} when the content should be displayed in a full screen dialog, {@code false} otherwise
     * @param selectedGalleryId  the id of the selected gallery
     * @param selectedGalleryTitle  the title of the selected gallery
     * @return the fragment dialog
     */
    @NonNull
    @SuppressWarnings("WeakerAccess")
    public static GalleryDialogFragment newInstance(boolean isFullScreen, @NonNull String selectedGalleryId, @NonNull String selectedGalleryTitle) {
        // The galleryId and galleryTitle keys must match the ones read in getFragmentArguments, or
        // those reads find nothing.
        final Bundle arguments = new Bundle();
        arguments.putBoolean("fullscreen", isFullScreen);
        arguments.putString("galleryId", selectedGalleryId);
        arguments.putString("galleryTitle", selectedGalleryTitle);

        final GalleryDialogFragment fragment = new GalleryDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds the parameter map for fetchGallery and, as a side effect, stores the id and title in
     * fields; each field is assigned inside the put expression, before the put itself. When the id
     * is rejected, the exception also skips the title line, so the map comes back empty and
     * neither field changes. A present id with no title gives an empty title, for example id "g1"
     * with no title yields {galleryId=g1, galleryTitle=""}.
     */
    @NonNull
    @Override
    public Map<String, Serializable> getFragmentArguments() {
        final Map<String, Serializable> parameters = new ArrayMap<>();
        try {
            final Bundle arguments = requireArguments();
            parameters.put("galleryId", mGalleryId = ValueHelper.requireValue(arguments.getString("galleryId"), "Gallery Id parameter cannot be null or empty"));
            parameters.put("galleryTitle", mGalleryTitle = ValueHelper.nullToEmpty(arguments.getString("galleryTitle")));
        } catch (IllegalArgumentException ignore) {
            // Do nothing...the gallery id is missing or empty
        }
        return parameters;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gallery, container, false);
    }

    /**
     * Wires the list, the view model observers, refresh, the cast controller and the go-to-top
     * button. The adapter is set on the recycler view before any observer can deliver items, which
     * CommonViewHolder relies on when it reads the adapter back.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ItemsAdapter adapter = new ItemsAdapter();

        mRecyclerViewGallery.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewGallery.setAdapter(adapter);
        mRecyclerViewGallery.addItemDecoration(new ItemLayoutDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)));

        // Calling getFragmentArguments here also fills mGalleryTitle, which mapFrom reads to
        // decide on the header. Null emissions are ignored, so the list keeps its previous items,
        // while an empty list is still passed to set.
        mViewModel.fetchGallery(getFragmentArguments()).observe(this, contentPresentations -> {
            if (contentPresentations != null) {
                adapter.set(contentPresentations);
            }
        });

        // A null loading value counts as not loading, so the progress view is hidden.
        mViewModel.isLoading().observe(this, isLoading -> mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, Boolean.FALSE)));

        // The swipe spinner is hidden at once because loading progress is shown through
        // mViewProgress by the isLoading observer; the pull only starts loadContent.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });

        mViewModel.fetchWarning().observe(this, this::showWarningMessage);
        mViewModel.fetchFatalError().observe(this, this::showFatalErrorMessage);
        // The error message is given loadContent and dismiss as its two callbacks, so from it the
        // dialog can either reload or close.
        mViewModel.fetchError().observe(this, errorMessage -> showErrorMessage(errorMessage, mViewModel::loadContent, this::dismiss));

        mCastDelegate.setCastMiniController(R.id.cast_mini_controller_container, getChildFragmentManager());

        // Manage the go to top button
        final GoToTopManager goToTopManager = new GoToTopManager(mRecyclerViewGallery, getView().findViewById(R.id.go_to_top_gallery_layout));
        // Registered as a lifecycle observer, the manager receives this fragment's lifecycle
        // events; no field of this class keeps it.
        getLifecycle().addObserver(goToTopManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();

        ToolbarUtil.newBuilder()
                .withBackButtonAction(this::onNavigateBack)
                .withDisplayShowHomeEnabled(true)
                .withDisplayHomeAsUpEnabled(true)
                .withHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_back))
                .build(this, mAppBar);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The cast menu resource is inflated first, so the menu passed to setMediaRouteButton
        // already contains the delegate's cast items.
        inflater.inflate(mCastDelegate.getCastButtonResourceId(), menu);
        mCastDelegate.setMediaRouteButton(menu);
    }

    @NotNull
    @Override
    public GalleryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Manages the recycler view items.
     */
    class ItemsAdapter extends BaseRecyclerAdapter {

        /**
         * Each model's getViewType returns a layout resource id, so viewType is inflated directly
         * and the same id picks the holder; for example layout_card_video inflates the video card
         * and builds a VideoViewHolder. A view type with no case here throws, so a new model type
         * needs its own case.
         */
        @Override
        public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            switch (viewType) {
                case R.layout.layout_card_empty_content: {
                    return new EmptyContentViewHolder(view);
                }
                case R.layout.layout_card_header_gallery: {
                    return new TitleHeaderViewHolder(view);
                }
                case R.layout.layout_card_video: {
                    return new VideoViewHolder(view);
                }
                default: {
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
                }
            }
        }

        /**
         * Turns the view model's entities into holder models. An empty input gives an empty list
         * with no header; otherwise the title header comes first when mGalleryTitle is non-empty,
         * then one model for each video or empty-content entity, in input order. Any other entity
         * type is logged and dropped, and an element that is not a ContentPresentationEntity fails
         * the cast. Example: title "Top" with entities [video, other, empty] gives [header, video,
         * empty].
         */
        @Override
        public List mapFrom(List contentPresentations) {
            final List<BaseRecyclerViewHolderModel> result = new ArrayList<>();
            if (!contentPresentations.isEmpty()) {
                if (!mGalleryTitle.isEmpty()) {
                    result.add(new TitleHeaderViewHolderModel(mGalleryTitle));
                }

                for (int x = 0; x < contentPresentations.size(); x++) {
                    final ContentPresentationEntity contentPresentation = (ContentPresentationEntity) contentPresentations.get(x);
                    if (contentPresentation instanceof VideoPresentationEntity) {
                        result.add(new VideoViewHolderModel(((VideoPresentationEntity) contentPresentation).copy()));
                    } else if (contentPresentation instanceof EmptyContentPresentationEntity) {
                        result.add(new EmptyContentViewHolderModel((EmptyContentPresentationEntity) contentPresentation));
                    } else {
                        mLog.w(TAG, "mapFrom: Unrecognized type = [" + contentPresentation.getClass() + "]");
                    }
                }
            }
            return result;
        }

        /**
         * Binds the model to a video view holder.
         */
        class VideoViewHolderModel extends BaseRecyclerViewHolderModel {

            private final VideoPresentationEntity mPresentationEntity;

            VideoViewHolderModel(VideoPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @NotNull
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
                return R.layout.layout_card_video;
            }
        }

        /**
         * View holder that binds video content.
         */
        class VideoViewHolder extends CommonViewHolder {

            @BindView(R.id.card)
            @Nullable
            FrameLayout card;
            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;
            @BindView(R.id.img_video_lock)
            ImageView mImageViewLockIcon;
            @BindView(R.id.img_video_poster)
            ImageView mImageViewPoster;
            @BindView(R.id.txt_video_description)
            TextView mTextViewDescription;
            @BindView(R.id.txt_video_title)
            TextView mTextViewTitle;

            /**
             * ButterKnife fills the annotated fields here through its ViewBinding class, so a
             * missing required view throws on creation while a missing card only leaves it null.
             */
            VideoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewHolderModel model) {
                // Routes the base-typed call to the typed overload below; the cast fails if this
                // holder is ever handed a different model type.
                onBind((VideoViewHolderModel) model);
            }

            /**
             * Binds text, watched state, footer, lock icon and poster from the entity, then
             * subscribes to clicks; both the image load and the click subscription go into the
             * holder's composite disposable.
             */
            public void onBind(@NonNull VideoViewHolderModel model) {
                super.onBind(model);

                final VideoPresentationEntity presentationEntity = model.mPresentationEntity;

                // Live videos are never shown as watched
                final boolean isLive = Arrays.asList(getResources().getStringArray(R.array.live_videos)).contains(presentationEntity.getAxisID());

                // Determine whether the item is currently selected
                final boolean isSelected = !isLive && presentationEntity.isWatched();
                // The same flag goes to the item and both text views. For example, a watched video
                // whose axis id is listed in live_videos still gets isSelected false.
                itemView.setSelected(isSelected);
                mTextViewTitle.setSelected(isSelected);
                mTextViewDescription.setSelected(isSelected);

                // Only tablets override the poster width, with one dimension for each orientation;
                // other devices keep the width from the layout. The int cast truncates the
                // dimension to whole pixels.
                if (mDeviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                }

                mTextViewDescription.setText(presentationEntity.getDescription());
                mTextViewTitle.setText(presentationEntity.getTitle());
                mCardContentFooterView.setSectionName(sanitizeSectionName(presentationEntity.getSectionName()));
                if (!isLive) {
                    // Live videos skip the elapsed time entirely; other videos show the watched
                    // label when watched and the entity's elapsed time otherwise.
                    mCardContentFooterView.setElapsedTime(presentationEntity.isWatched() ? getString(R.string.content_watched) : presentationEntity.getElapsedTime());
                }
                // GONE rather than INVISIBLE, so the icon takes no space when no authorization is
                // required.
                mImageViewLockIcon.setVisibility(presentationEntity.isAuthRequired() ? View.VISIBLE : View.GONE);
                
                // Load poster image
                final List<ImagePresentationEntity> imagePresentationEntities = presentationEntity.getImages();
                // Only the first image is used as the poster; with no images nothing is loaded and
                // the poster view is left as it is.
                if (!imagePresentationEntities.isEmpty()) {
                    final ImagePresentationEntity imagePresentationEntity = imagePresentationEntities.get(0);

                    getCompositeDisposable().add(mImageProvider.load(ImageProvider.Options.newBuilder()
                                    .targetView(mImageViewPoster)
                                    .url(imagePresentationEntity.getUrl())
                                    .placeholder(R.drawable.img_card_placeholder)
                                    .build())
                            .subscribe());
                }

                // Clicks go to the optional card view when the layout has one, otherwise to the
                // whole item. throttleFirst keeps one click per second, so a double tap requests
                // playback once. A failed request is logged and skipped, so later clicks on this
                // holder still request playback.
                getCompositeDisposable().add(
                        RxView.clicks(card == null ? itemView : card)
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .flatMap(click -> mPlaybackRequestProvider.getPlaybackRequest(presentationEntity.getContentId(), presentationEntity.getTitle(), "false")
                                        .toObservable()
                                        .onErrorResumeNext(throwable -> {
                                            mLog.e(TAG, throwable.getMessage(), throwable);
                                            return Observable.empty();
                                        }))
                                .subscribe(playbackRequest -> {
                                    // Each successful request hands the result of
                                    // mNavigationService.navigateToVideo to the view model along
                                    // with the clicked entity, then records a gallery action
                                    // carrying this dialog's id and title.
                                    mViewModel.onContentClicked(presentationEntity, mNavigationService.navigateToVideo(playbackRequest));
                                    mAnalyticsService.trackAction(pathBuilder -> pathBuilder.gallery(mGalleryId, mGalleryTitle));
                                })
                );
            }

            /**
             * Replaces every "+" with a space, so "World+News" becomes "World News"; a null
             * section name throws a NullPointerException.
             */
            private String sanitizeSectionName(String sectionName) {
                return sectionName.replace("+", " ");
            }
        }

        /**
         * Binds the model to a title header view holder.
         */
        class TitleHeaderViewHolderModel extends BaseRecyclerViewHolderModel {

            private final String mTitle;

            TitleHeaderViewHolderModel(String title) {
                mTitle = title;
            }

            @NotNull
            @Override
            public String getKey() {
                // The title doubles as the key; mapFrom adds at most one header per list, so no
                // two header rows share a key.
                return mTitle;
            }

            @Override
            public String getContentValue() {
                return mTitle;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_header_gallery;
            }
        }

        /**
         * View holder that binds the title header.
         */
        class TitleHeaderViewHolder extends CommonViewHolder {

            @BindView(R.id.txt_title)
            TextView mTextViewTitle;

            TitleHeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewHolderModel model) {
                onBind((TitleHeaderViewHolderModel) model);
            }

            public void onBind(@NonNull TitleHeaderViewHolderModel model) {
                super.onBind(model);
                mTextViewTitle.setText(model.getContentValue());
            }
        }

        /**
         * Binds the model to the empty viewholder content.
         */
        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {

            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(EmptyContentPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @NotNull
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
         * View Holder that binds empty data messages.
         */
        class EmptyContentViewHolder extends CommonViewHolder {

            @BindView(R.id.v_error)
            ErrorMessageView mViewErrorMessageView;

            EmptyContentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Override
            public void onBind(BaseRecyclerViewHolderModel model) {
                onBind((EmptyContentViewHolderModel) model);
            }

            public void onBind(@NonNull EmptyContentViewHolderModel model) {
                super.onBind(model);

                // The message comes from the entity, and its action calls loadContent, the same
                // reload a swipe refresh starts.
                mViewErrorMessageView.setMessage(model.getContentValue().getMessage(), () -> mViewModel.loadContent());
            }
        }

        /**
         * Common view holder used for the Galleries screen.
         */
        abstract class CommonViewHolder extends BaseRecyclerViewHolder {

            /**
             * Every holder is handed the adapter read back from mRecyclerViewGallery.
             * onViewCreated sets the adapter before the recycler can ask for holders, so
             * requireNonNull gets a value there, and a holder built with no adapter set fails at
             * once.
             */
            CommonViewHolder(View itemView) {
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerViewGallery.getAdapter()));
            }
        }
    }

    /**
     * Item decoration for the recycler view.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        /**
         * Keeps the horizontal and vertical margins, in pixels, that getOffsetRect hands out;
         * onViewCreated passes the card margin dimensions.
         */
        ItemLayoutDecoration(int horizontalPx, int verticalPx) {
            super(horizontalPx, verticalPx);
        }

        /**
         * Chooses offsets by view type: the header gets only a bottom gap, the empty-content card
         * gets none, and every other type, which here is the video card, gets left and right
         * margins plus a bottom gap with no top. With 16 px horizontal and 8 px vertical, a video
         * card gets Rect(16, 0, 16, 8) and the header Rect(0, 0, 0, 8), so consecutive cards sit 8
         * px apart.
         */
        @Override
        public Rect getOffsetRect(int position, int itemCount, int viewType, BaseRecyclerViewHolderModel model) {
            final Rect offsets = new Rect();
            switch (viewType) {
                case R.layout.layout_card_header_gallery: {
                    offsets.bottom = getVerticalPx();
                    break;
                }
                case R.layout.layout_card_empty_content: {
                    offsets.setEmpty();
                    break;
                }
                default: {
                    offsets.left = getHorizontalPx();
                    offsets.right = getHorizontalPx();
                    offsets.top = 0;
                    offsets.bottom = getVerticalPx();
                    break;
                }
            }
            return offsets;
        }
    }
}
