/*
 * Shows a refreshable list of shows as cards, or an empty-state message, and opens a show's
 * episodes when a card is tapped. onViewCreated connects the RecyclerView to ItemsAdapter and
 * subscribes to ShowsViewModel, and each emitted list becomes holder models and holders inside the
 * adapter. The brand flag hasToolbarOnShows() is read in three places: it picks a single-column
 * list or a two-column grid, decides whether the app bar is built or hidden, and, when false,
 * fixes card heights. Swipe refresh, error retry and the empty-state action all reload through the
 * view model's loadContent().
 */
package ca.zenvazo.news.view.main.shows;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.util.GoToTopManager;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ShowPresentationEntity;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ShowsFragment extends FlavorBaseFragment<ShowsViewModel> {

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;

    @BindView(R.id.srl_shows)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_shows)
    RecyclerView mRecyclerViewShows;

    /**
     * Set by ShowsFragment_MembersInjector; getViewModel() hands this same instance to the base
     * fragment, so both work on one view model.
     */
    @Inject
    ShowsViewModel mViewModel;

    @Inject
    Weather2ToolbarViewModel mWeatherToolbarViewModel;

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container,
                             final @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shows, container, false);
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ItemsAdapter adapter = new ItemsAdapter();

        // With a toolbar brand the shows form one column; otherwise they form a two-column grid,
        // and ShowViewHolder also fixes the card height.
        mRecyclerViewShows.setLayoutManager(mBrandConfigUtil.hasToolbarOnShows() ?
                new LinearLayoutManager(view.getContext()) : new GridLayoutManager(view.getContext(), 2));
        // Must be attached before any holder is created, because CommonViewHolder reads the
        // adapter back from mRecyclerViewShows.
        mRecyclerViewShows.setAdapter(adapter);
        // Margins come from dimension resources already converted to pixels, as the decoration
        // works in pixel offsets.
        mRecyclerViewShows.addItemDecoration(new ItemLayoutDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)));

        mViewModel.fetchShows().observe(getViewLifecycleOwner(), showPresentationEntities -> {
            // Null emissions are ignored, so the adapter keeps the previous list instead of being
            // cleared.
            if (showPresentationEntities != null) {
                adapter.set(showPresentationEntities);
            }
        });

        mWeatherToolbarViewModel.fetchWeatherToolbarIcon().observe(getViewLifecycleOwner(), weather2ToolbarIconPresentationEntity -> {
            // A null icon keeps the last known one, but the toolbar is still rebuilt on every
            // emission.
            if (weather2ToolbarIconPresentationEntity != null) {
                mLastKnownWeather2ToolbarIcon = weather2ToolbarIconPresentationEntity;
            }
            updateToolbar();
        });

        // concat subscribes to the custom event only after the screen event completes, so the two
        // are sent in that order on the io scheduler; the subscription is kept in the composite
        // disposable.
        getCompositeDisposable().add(
                Observable.concat(
                        mAnalyticsService.trackScreen(s -> s.shows()),
                        mAnalyticsService.trackCustom(s -> s.track("shows", "shows")))
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe()
        );

        mViewModel.isLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // A null loading value falls back to false, which hides the progress view.
            mViewProgress.setVisible(ValueHelper.nullToDefault(aBoolean, false));
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Immediately close the swipe refresh UI (visual indicator will be handled by the progress view)
            mSwipeRefreshLayout.setRefreshing(false);
            // Reloads through the same loadContent() that error retry and the empty-state action
            // use.
            mViewModel.loadContent();
        });

        // Warnings and fatal errors go unchanged to the base fragment's handlers.
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        mViewModel.fetchError().observe(getViewLifecycleOwner(), error -> {
            // Retry reloads the content, while the other action dismisses the message.
            showErrorMessage(error, mViewModel::loadContent, this::dismiss);
        });

        // The go-to-top layout lives in the activity, not in this fragment's view, so it is looked
        // up there. Once registered, the manager follows this fragment's view lifecycle.
        final GoToTopManager goToTopManager = new GoToTopManager(mRecyclerViewShows,
                getActivity().findViewById(R.id.go_to_top_shows_layout));

        getViewLifecycleOwner().getLifecycle().addObserver(goToTopManager);
    }

    @Override
    public void onFocusedFromNavigateBack() {
        // Rebuilds the toolbar when this fragment regains focus after back navigation, through the
        // same path that weather updates take.
        updateToolbar();
    }

    @Override
    protected void updateToolbar() {
        // Only brands with a toolbar on this screen get the logo toolbar; all others hide the app
        // bar entirely.
        if (mBrandConfigUtil.hasToolbarOnShows()) {
            ToolbarUtil.newBuilder()
                    .withToolbarLogo(getResources().getDrawable(R.drawable.ic_toolbar_logo))
                    .build(this, mAppBar);

            final Activity activity = getActivity();
            // The options menu is refreshed only when an activity is attached and is neither
            // finishing nor destroyed.
            if (activity != null && !(activity.isFinishing() || activity.isDestroyed())) {
                activity.invalidateOptionsMenu();
            }
        } else {
            mAppBar.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each card equal side margins and a bottom margin, but a top margin only at position 0,
     * so vertical gaps are not doubled. For example, with an 8 px vertical margin, position 0 gets
     * top 8 and bottom 8. Position 1 then gets top 0 and bottom 8, which leaves 8 px between the
     * two cards.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {
        ItemLayoutDecoration(final int horizontalMarginPx, final int verticalMarginPx) {
            super(horizontalMarginPx, verticalMarginPx);
        }

        @Override
        public Rect getOffsetRect(final int position, final int itemCount, final int viewType,
                                  final BaseRecyclerViewHolderModel model) {
            final Rect rect = new Rect();
            if (viewType == R.layout.layout_card_empty_content) {
                // Make sure there is no offset for the empty state error message
                rect.setEmpty();
            } else {
                rect.left = getHorizontalPx();
                rect.right = getHorizontalPx();
                rect.top = (position == 0) ? getVerticalPx() : 0;
                rect.bottom = getVerticalPx();
            }
            return rect;
        }
    }

    @NotNull
    @Override
    protected ShowsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Turns presentation entities into holder models and holders. A view type is the layout
     * resource id that a model reports, and onCreateViewHolder inflates that id directly.
     */
    class ItemsAdapter extends BaseRecyclerAdapter {

        @Override
        public CommonViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // viewType is a layout resource id, so it is inflated as is before the switch picks
            // the holder class.
            final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

            switch (viewType) {
                case R.layout.layout_card_show:
                    return new ShowViewHolder(view);
                case R.layout.layout_card_empty_content:
                    return new EmptyContentViewHolder(view);
            }
            // Any layout id other than the two model view types reaches this throw, so a new model
            // type needs its own case here.
            throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
        }

        @Override
        public List mapFrom(final List items) {
            final List viewModelList = new ArrayList();
            // Each element is assigned to ContentPresentationEntity, so an element of any other
            // class throws ClassCastException.
            for (final ContentPresentationEntity item : (List<ContentPresentationEntity>) items) {
                if (item instanceof ShowPresentationEntity) {
                    viewModelList.add(new ShowViewHolderModel(((ShowPresentationEntity) item).copy()));
                } else if (item instanceof EmptyContentPresentationEntity) {
                    viewModelList.add(new EmptyContentViewHolderModel((EmptyContentPresentationEntity) item));
                } else {
                    mLog.w(TAG, "mapFrom: Unrecognized type = [" + item.getClass() + "]");
                }
            }
            return viewModelList;
        }

        /**
         * Wraps one show. Its key comes from the entity, and its view type selects
         * layout_card_show.
         */
        class ShowViewHolderModel extends BaseRecyclerViewHolderModel<ShowPresentationEntity> {
            private final ShowPresentationEntity mPresentationEntity;

            ShowViewHolderModel(final ShowPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public ShowPresentationEntity getContentValue() {
                return mPresentationEntity;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_card_show;
            }
        }

        /**
         * cardView and card are nullable because a layout may omit them; the other three views are
         * required.
         */
        class ShowViewHolder extends CommonViewHolder {

            @Nullable
            @BindView(R.id.cardView)
            CardView cardView;

            @Nullable
            @BindView(R.id.card)
            FrameLayout card;

            @BindView(R.id.txt_show_name)
            TextView mTextViewShowName;

            @BindView(R.id.txt_show_description)
            TextView mTextViewShowDescription;

            @BindView(R.id.img_show_poster)
            ImageView mImageViewShowPoster;

            ShowViewHolder(View itemView) {
                super(itemView);
                mTextViewShowName = itemView.findViewById(R.id.txt_show_name);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final BaseRecyclerViewHolderModel model) {
                // Casts to ShowViewHolderModel; a model of any other class throws
                // ClassCastException here.
                onBind((ShowViewHolderModel) model);
            }

            public void onBind(ShowsFragment.ItemsAdapter.ShowViewHolderModel model) {
                super.onBind(model);
                final ShowPresentationEntity presentationEntity = model.mPresentationEntity;

                mTextViewShowName.setText(presentationEntity.getName());
                mTextViewShowDescription.setText(presentationEntity.getDescription());

                // Without the toolbar layout, cards get a fixed height of 600 pixels. The cast
                // requires the CardView to sit in a ConstraintLayout.
                if (!mBrandConfigUtil.hasToolbarOnShows() && cardView != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    params.height = 600;
                    cardView.setLayoutParams(params);
                }

                final List<ImagePresentationEntity> imagePresentationEntities = presentationEntity.getImages();
                // Only the first image is used as the poster; when there are no images, no load is
                // started.
                if (!imagePresentationEntities.isEmpty()) {
                    final ImagePresentationEntity imagePresentationEntity = imagePresentationEntities.get(0);
                    getCompositeDisposable().add(
                            mImageProvider.load(ImageProvider.Options.newBuilder()
                                    .targetView(mImageViewShowPoster)
                                    .url(imagePresentationEntity.getUrl())
                                    .placeholder(R.drawable.img_card_placeholder)
                                    .build())
                                    .subscribe()
                    );
                }

                // Clicks go to the card frame when the layout has one, and to the whole row
                // otherwise. throttleFirst passes the first click and drops any others within the
                // next second, so a quick double tap opens the episodes screen once. Errors end
                // the stream quietly through onErrorResumeNext.
                getCompositeDisposable().add(
                        RxView.clicks(card != null ? card : itemView)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(o -> mNavigationService.navigateToShowEpisodes(
                                        presentationEntity.getName(),
                                        presentationEntity.getContentId(),
                                        presentationEntity.getSector()))
                );
            }
        }

        /**
         * Carries the empty-state entity. Its view type, layout_card_empty_content, is also what
         * ItemLayoutDecoration checks when it removes all offsets.
         */
        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel<EmptyContentPresentationEntity> {
            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(final EmptyContentPresentationEntity presentationEntity) {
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

        class EmptyContentViewHolder extends CommonViewHolder {
            @BindView(R.id.v_error)
            ErrorMessageView mViewErrorMessageView;

            EmptyContentViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final BaseRecyclerViewHolderModel model) {
                onBind((EmptyContentViewHolderModel) model);
            }

            public void onBind(EmptyContentViewHolderModel model) {
                super.onBind(model);
                // The message's action reloads content through the same view model call that swipe
                // refresh uses.
                mViewErrorMessageView.setMessage(model.getContentValue().getMessage(), () -> mViewModel.loadContent());
            }
        }

        /**
         * Gets the adapter from mRecyclerViewShows instead of taking it as a parameter, so a
         * holder can be built only after onViewCreated has called setAdapter.
         */
        abstract class CommonViewHolder extends BaseRecyclerViewHolder {
            CommonViewHolder(final View itemView) {
                super(itemView, ValueHelper.requireNonNull(
                        (BaseRecyclerAdapter) mRecyclerViewShows.getAdapter()));
            }
        }
    }
}
