/*
 * Shows live videos as a list of cards, with a full-width empty-content card that offers a retry.
 * onViewCreated sets up the adapter and decoration and observes the view model's LiveData for
 * items, loading, warnings, errors and the weather toolbar icon. It also picks which go-to-top
 * button to drive, based on the parent fragment. ItemsAdapter.mapFrom turns presentation entities
 * into holder models. Each model's layout id serves as the view type in onCreateViewHolder and in
 * ItemLayoutDecoration. Image loads and card click streams are added to the fragment's composite
 * disposable.
 */
package ca.zenvazo.news.view.main.live;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.GoToTopManager;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.home.HomeFragment;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.LiveVideoPresentationEntity;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class LiveFragment extends FlavorBaseFragment<LiveViewModel> {

    @BindView(R.id.rv_live_videos)
    RecyclerView mRecyclerViewLiveVideos;
    @BindView(R.id.srl_live_videos)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;

    /**
     * Supplies the playback request that a card click hands to navigation.
     */
    @Inject PlaybackRequestProvider mPlaybackRequestProvider;
    @Inject LiveViewModel mViewModel;
    @Inject Weather2ToolbarViewModel mWeatherToolbarViewModel;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_live, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends the screen event and then,
        // because of concat, the custom videos/Live event after it completes.
        getCompositeDisposable().add(
                Observable.concat(
                        mAnalyticsService.trackScreen(AnalyticsService.Screen::live),
                        mAnalyticsService.trackCustom(callback -> callback.track("videos", "Live"))
                ).subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe()
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made for each view, and holders later read it back from the
        // RecyclerView in CommonViewHolder, so setAdapter must run before any holder is created.
        ItemsAdapter adapter = new ItemsAdapter();
        mRecyclerViewLiveVideos.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewLiveVideos.setAdapter(adapter);
        // Card margins come from dimension resources in pixels and are applied per item type by
        // ItemLayoutDecoration.
        mRecyclerViewLiveVideos.addItemDecoration(new ItemLayoutDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)));

        mViewModel.fetchLiveVideos().observe(getViewLifecycleOwner(), items -> {
            // A null emission is ignored, so the list keeps showing its previous items.
            if (items != null) {
                adapter.set(items);
            }
        });

        mWeatherToolbarViewModel.fetchWeatherToolbarIcon().observe(getViewLifecycleOwner(), weatherIcon -> {
            // A null icon keeps the last known icon, but the toolbar is rebuilt either way.
            if (weatherIcon != null) {
                mLastKnownWeather2ToolbarIcon = weatherIcon;
            }
            updateToolbar();
        });
        // A null loading value is treated as false, so the progress view is hidden.
        mViewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, Boolean.FALSE).booleanValue()));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is hidden immediately; progress is then shown through the
            // isLoading observer above while loadContent runs.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);

        // The error view's retry reloads content through the view model, and its dismiss action
        // calls this fragment's dismiss.
        mViewModel.fetchError().observe(getViewLifecycleOwner(),
                errorType -> showErrorMessage(errorType, mViewModel::loadContent, this::dismiss));

        final View mViewToTop;

        // The parent type decides which activity-level go-to-top view is used: HomeFragment,
        // NavHostFragment, or any other parent. getActivity() is dereferenced without a check, so
        // this must run while the fragment is attached.
        if (getParentFragment() instanceof HomeFragment) {
            // live corresponding to home -> live
            mViewToTop = getActivity().findViewById(R.id.go_to_top_home_layout);
        } else if (getParentFragment() instanceof NavHostFragment) {
            // live corresponding to topic -> live
            mViewToTop = getActivity().findViewById(R.id.go_to_top_live_layout);
        } else {
            // live corresponding to menu -> live
            mViewToTop = getActivity().findViewById(R.id.go_to_top_watch_layout);
        }

        // The manager watches the list's scrolling and drives the chosen button; adding it to the
        // view lifecycle ties it to this view rather than to the fragment.
        GoToTopManager goToTopManager = new GoToTopManager(mRecyclerViewLiveVideos, mViewToTop);
        // Registered as a lifecycle observer so it follows this fragment's view lifecycle.
        getViewLifecycleOwner().getLifecycle().addObserver(goToTopManager);
    }

    @Override
    public void onFocusedFromNavigateBack() {
        updateToolbar();
    }

    @Override
    protected void updateToolbar() {
        // The brand configuration decides between a logo toolbar and hiding the app bar entirely.
        if (mBrandConfigUtil.hasToolbarOnLive()) {
            ToolbarUtil.newBuilder()
                    .withToolbarLogo(getResources().getDrawable(R.drawable.ic_toolbar_logo))
                    .build(this, mAppBar);

            Activity activity = getActivity();
            // The options menu is rebuilt only while the activity is alive; a finishing or
            // destroyed activity is skipped.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.invalidateOptionsMenu();
            }
        } else {
            mAppBar.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    protected LiveViewModel getViewModel() {
        return mViewModel;
    }

    class ItemsAdapter extends BaseRecyclerAdapter {

        @NonNull
        @Override
        public CommonViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // The view type is a layout resource id, which is inflated directly; these ids are the
            // values the holder models return from getViewType.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);

            switch (viewType) {
                case R.layout.layout_card_empty_content:
                    return new EmptyContentViewHolder(view);
                case R.layout.layout_card_video_live:
                    return new LiveVideoViewHolder(view);
                default:
                    // Any layout id without a matching holder fails fast here instead of binding
                    // the wrong holder.
                    throw new RuntimeException(
                            "Unknown view type: viewType = [" + viewType + "]");
            }
        }


        @Override
        public List mapFrom(final List contentPresentationEntities) {
            final List recyclerViewModels = new ArrayList<>();
            for (int i = 0; i < contentPresentationEntities.size(); i++) {
                // The cast throws ClassCastException if the list holds anything that is not a
                // ContentPresentationEntity.
                ContentPresentationEntity entity = ((ContentPresentationEntity) contentPresentationEntities.get(i));
                if (entity instanceof LiveVideoPresentationEntity) {
                    recyclerViewModels.add(new LiveVideoViewHolderModel(((LiveVideoPresentationEntity) entity).copy()));
                } else if (entity instanceof EmptyContentPresentationEntity) {
                    recyclerViewModels.add(new EmptyContentViewHolderModel(((EmptyContentPresentationEntity) entity)));
                } else {
                    mLog.w(TAG, "mapFrom: Unrecognized type = [" + entity.getClass() + "]");
                }
            }
            return recyclerViewModels;
        }

        /**
         * Wraps an empty-content entity; its key comes from the entity, and its view type selects
         * the empty-content card layout.
         */
        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel<EmptyContentPresentationEntity> {
            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(@NonNull final EmptyContentPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @Nullable
            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Nullable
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

            EmptyContentViewHolder(final View view) {
                super(view);
                // Fills the @BindView fields through the matching _ViewBinding class.
                ButterKnife.bind(this, view);
            }

            @Override
            public void onBind(final BaseRecyclerViewHolderModel model) {
                // Bridges the base signature to the typed overload; a model of another type would
                // throw ClassCastException here.
                onBind((EmptyContentViewHolderModel) model);
            }

            public void onBind(final EmptyContentViewHolderModel model) {
                super.onBind(model);
                // The message's retry action reloads the whole list through the view model.
                mViewErrorMessageView.setMessage(model.getContentValue().getMessage(), () -> mViewModel.loadContent());
            }
        }

        /**
         * Wraps a live video entity; its key comes from the entity, and its view type selects the
         * live video card layout.
         */
        class LiveVideoViewHolderModel extends BaseRecyclerViewHolderModel<LiveVideoPresentationEntity> {
            private final LiveVideoPresentationEntity mPresentationEntity;

            LiveVideoViewHolderModel(@NonNull final LiveVideoPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @Nullable
            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Nullable
            @Override
            public LiveVideoPresentationEntity getContentValue() {
                return mPresentationEntity;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_video_live;
            }
        }

        class LiveVideoViewHolder extends CommonViewHolder {

            @BindView(R.id.txt_video_title)
            TextView mTextViewTitle;

            @BindView(R.id.txt_video_description)
            TextView mTextViewDescription;

            @BindView(R.id.img_video_poster)
            ImageView mImageViewPoster;

            @BindView(R.id.img_video_lock)
            ImageView mImageViewLockIcon;

            /**
             * Nullable because the layout may omit R.id.card; clicks then go to the whole item
             * view.
             */
            @Nullable
            @BindView(R.id.card)
            FrameLayout card;

            LiveVideoViewHolder(@NonNull final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final BaseRecyclerViewHolderModel model) {
                onBind((LiveVideoViewHolderModel) model);
            }

            public void onBind(final LiveVideoViewHolderModel model) {
                super.onBind(model);

                LiveVideoPresentationEntity entity = model.mPresentationEntity;

                // Poster width is overridden only on tablets, with one width for portrait and one
                // for landscape; on other devices the layout's own width is kept.
                if (mDeviceInfoProvider.isPortraitTablet()) {
                    mImageViewPoster.getLayoutParams().width =
                            (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                    mImageViewPoster.getLayoutParams().width =
                            (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                }

                mTextViewTitle.setText(entity.getTitle());
                mTextViewDescription.setText(entity.getDescription());
                // The lock icon shows only for content that requires authentication.
                mImageViewLockIcon.setVisibility(entity.isAuthRequired() ? View.VISIBLE : View.GONE);
                mTextViewDescription.setText(entity.getDescription());
                List<ImagePresentationEntity> images = entity.getImages();
                // Only the first image is used; with an empty list no image load is started.
                if (!images.isEmpty()) {
                    ImagePresentationEntity imagePresentationObject = images.get(0);

                    // The load subscription is added to the fragment's composite disposable, so it
                    // ends when that disposable is cleared.
                    LiveFragment.this.getCompositeDisposable().add(mImageProvider.load(ImageProvider.Options.newBuilder()
                            .targetView(mImageViewPoster)
                            .url(imagePresentationObject.getUrl())
                            .placeholder(R.drawable.img_card_placeholder).build()).subscribe());
                }

                // throttleFirst drops taps that come within 1000 ms of the first one, so one burst
                // of taps opens a single player. A failed request is logged and skipped, so this
                // row keeps responding to later clicks.
                LiveFragment.this.getCompositeDisposable().add(
                        RxView.clicks(card != null ? card : itemView)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .flatMap(ignore ->
                                        mPlaybackRequestProvider.getPlaybackRequest(entity.getContentId(), entity.getTitle(), "true").toObservable()
                                                .onErrorResumeNext((throwable) -> {
                                                    mLog.e(TAG, throwable.getMessage(), throwable);
                                                    return Observable.empty();
                                                }))
                                .subscribe((playbackRequest) ->
                                        mViewModel.onContentClicked(mNavigationService.navigateToVideo(playbackRequest)))
                );
            }
        }

        /**
         * Passes the adapter currently set on the RecyclerView to the base holder; requireNonNull
         * makes holder creation depend on setAdapter having run first.
         */
        abstract class CommonViewHolder extends BaseRecyclerViewHolder {

            CommonViewHolder(View itemView) {
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerViewLiveVideos.getAdapter()));
            }
        }
    }

    /**
     * Adds card margins around each item, except for the empty-content card, which gets none.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        ItemLayoutDecoration(int horizontalPx, int verticalPx) {
            super(horizontalPx, verticalPx);
        }

        @Override
        public Rect getOffsetRect(int position, int itemCount, int viewType, BaseRecyclerViewHolderModel model) {
            Rect rect = new Rect();
            // Empty content fills the list edge to edge. Other cards get left and right margins, a
            // bottom margin, and a top margin only at position 0. With a vertical margin of 8 px
            // and three cards, the gaps are 8 px above the first card, 8 px between cards and 8 px
            // below the last card, because only bottoms add space after the first card.
            switch (viewType) {
                case R.layout.layout_card_empty_content:
                    rect.setEmpty();
                    break;
                default:
                    rect.left = getHorizontalPx();
                    rect.right = getHorizontalPx();
                    rect.top = position == 0 ? getVerticalPx() : 0;
                    rect.bottom = getVerticalPx();
                    break;
            }
            return rect;
        }
    }

}
