/*
 * Shows a dialog that lists favorite sections split into a selected group and an unselected group,
 * and lets the user toggle them and save. onViewCreated attaches an ItemsAdapter, then observes
 * the view model's favorites, save-completion, warning, fatal-error and error streams. The
 * adapter's mapFrom turns each favorites list into header and item models, and each row click
 * flips its checkbox and reports the new state to mViewModel.onFavoriteClicked. Pressing save
 * calls onSaveClicked, and the save-completion value decides whether the dialog logs an analytics
 * screen before dismissing or dismisses at once. Rx subscriptions go into the composite disposable
 * from the base class.
 */
package ca.zenvazo.news.view.main.home.myfeed.customize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.presentation.model.CategoryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.FavoritePresentationEntity;
import ca.zenvazo.news.view.presentation.model.LocalSectionPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class CustomizeMyFeedFavoritesDialogFragment extends BaseDialogFragment<CustomizeMyFeedFavoritesViewModel> {

    /**
     * Set by CustomizeMyFeedFavoritesDialogFragment_MembersInjector.injectMViewModel; getViewModel
     * returns this same instance to the base class.
     */
    @Inject
    CustomizeMyFeedFavoritesViewModel mViewModel;

    @NonNull
    @BindView(R.id.txt_dialog_title)
    TextView mDialogTitle;

    @NonNull
    @BindView(R.id.btn_save)
    Button mSaveButton;

    @BindView(R.id.rv_favorites)
    RecyclerView mRecyclerViewMyFeedFavorites;

    /**
     * Stores isFullScreen in the arguments bundle under "fullscreen" rather than in a field, so
     * the value comes back when the system recreates the fragment from its arguments.
     */
    @NonNull
    public static CustomizeMyFeedFavoritesDialogFragment newInstance(final boolean isFullScreen) {
        final Bundle arguments = new Bundle();
        arguments.putBoolean("fullscreen", isFullScreen);
        final CustomizeMyFeedFavoritesDialogFragment fragment = new CustomizeMyFeedFavoritesDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void updateToolbar() {
        // The base toolbar setup runs first, so the title and save-button visibility set below are
        // applied after it.
        super.updateToolbar();

        mDialogTitle.setText(R.string.my_feed_customize_text);
        mSaveButton.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater layoutInflater,
                             @Nullable final ViewGroup viewGroup,
                             @Nullable final Bundle savedInstanceState) {
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // fragment machinery adds the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_customize_my_feed_favorites,
                                      viewGroup,
                                      false /*attachToRoot*/);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must be attached before any view holder is created, because CommonViewHolder
        // reads it back from this recycler view.
        final ItemsAdapter adapter = new ItemsAdapter();
        mRecyclerViewMyFeedFavorites.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewMyFeedFavorites.setAdapter(adapter);

        // Null values are skipped, leaving the current rows in place; every non-null list is
        // passed to adapter.set.
        mViewModel.fetchFavorites()
                  .observe(this, list -> {
                      if (list != null) {
                          adapter.set(list);
                      }
                  });

        // Logs the customize screen once per view creation: the call runs on the io scheduler, its
        // result is observed on the ui scheduler, and the subscription is kept in the composite
        // disposable.
        getCompositeDisposable().add(mAnalyticsService
                                             .trackScreen(AnalyticsService.Screen::homeMyFeedCustomize)
                                             .subscribeOn(mSchedulerProvider.io())
                                             .observeOn(mSchedulerProvider.ui())
                                             .subscribe());

        // On true, the dialog logs the my-feed screen and dismisses only when that call emits a
        // result. On false, it dismisses straight away. On null, it does nothing.
        mViewModel.observeSaveCompletion()
                  .observe(this, didSave -> {
                      if (didSave != null) {
                          if (didSave) {
                              getCompositeDisposable().add(mAnalyticsService
                                                                   .trackScreen(AnalyticsService.Screen::homeMyFeed)
                                                                   .subscribeOn(mSchedulerProvider.io())
                                                                   .observeOn(mSchedulerProvider.ui())
                                                                   .subscribe(result -> dismiss()));
                          } else {
                              dismiss();
                          }
                      }
                  });

        mViewModel.fetchWarning()
                  .observe(this, this::showWarningMessage);
        mViewModel.fetchFatalError()
                  .observe(this, this::showFatalErrorMessage);
        // Errors show a message with mViewModel::loadContent and this::dismiss passed as the
        // actions offered with it.
        mViewModel.fetchError()
                  .observe(this, message -> showErrorMessage(message,
                                                             mViewModel::loadContent,
                                                             this::dismiss));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu,
                                    @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_customize_my_feed_favorites, menu);
    }

    /**
     * Reached through the binding's debounced click listener on btn_save; the fragment only
     * forwards the click, and the outcome comes back through observeSaveCompletion.
     */
    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        mViewModel.onSaveClicked();
    }

    @NotNull
    @Override
    public CustomizeMyFeedFavoritesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Adapter whose view types are layout resource ids: each model's getViewType returns the
     * layout that onCreateViewHolder inflates for it.
     */
    class ItemsAdapter extends BaseRecyclerAdapter {

        @NonNull
        @Override
        public CommonViewHolder onCreateViewHolder(final ViewGroup parent,
                                                   final int viewType) {
            // Only the two layouts returned by GroupViewHolderModel and ItemViewHolderModel are
            // handled; any other view type throws, so a new model type needs a case here.
            switch (viewType) {
                case R.layout.layout_my_feed_favorite_group:
                    return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType,
                                                                                                parent,
                                                                                                false /*attachToRoot*/));
                case R.layout.layout_my_feed_favorite:
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType,
                                                                                               parent,
                                                                                               false /*attachToRoot*/));
                default:
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        /**
         * Sorts entities into a selected bucket and an unselected bucket, gives each bucket a
         * header model before its first item, and puts the selected bucket first. Example: [A
         * selected, B not, C selected] gives [header(true), A, C, header(false), B]. An empty list
         * gives an empty result with no headers, and a bucket with no items gets no header.
         */
        @NonNull
        @Override
        public List mapFrom(@NonNull final List list) {
            final List selectionList = new ArrayList<>();
            final List nonSelectionList = new ArrayList<>();

            // Items keep their input order within each bucket.
            for (final Object object : list) {
                final FavoritePresentationEntity presentationEntity;
                // Item models store the result of copy() rather than the input object; inputs of
                // any other type are logged and get no row.
                if (object instanceof LocalSectionPresentationEntity) {
                    presentationEntity = ((LocalSectionPresentationEntity)object).copy();
                } else if (object instanceof CategoryPresentationEntity) {
                    presentationEntity = ((CategoryPresentationEntity)object).copy();
                } else {
                    mLog.w(TAG, "mapFrom: Unrecognized type = [" + object.getClass() + "]");
                    continue;
                }

                // Grouping follows the selection state of the source entity, not the copy
                if (((FavoritePresentationEntity)object).isSelected()) {
                    // The header is added only while the bucket is still empty, so each non-empty
                    // bucket gets exactly one header.
                    if (selectionList.isEmpty()) {
                        selectionList.add(new GroupViewHolderModel(true) /*isSelected*/);
                    }
                    selectionList.add(new ItemViewHolderModel(presentationEntity));

                    presentationEntity.getKey();
                } else {
                    if (nonSelectionList.isEmpty()) {
                        nonSelectionList.add(new GroupViewHolderModel(false) /*isSelected*/);
                    }
                    nonSelectionList.add(new ItemViewHolderModel(presentationEntity));
                }
            }

            // Selected rows come first, then unselected rows.
            final List result = new ArrayList<>();
            result.addAll(selectionList);
            result.addAll(nonSelectionList);

            return result;
        }

        /**
         * Base for both holders; it supplies the shared background-colour rule.
         */
        abstract class CommonViewHolder extends BaseRecyclerViewHolder {

            CommonViewHolder(@NonNull final View itemView) {
                // Takes the adapter from the recycler view, so holders can only be created after
                // setAdapter has run in onViewCreated.
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter)mRecyclerViewMyFeedFavorites.getAdapter()));
            }

            /**
             * Selected rows and the selected header use one colour resource; unselected ones use
             * the other.
             */
            final void applyBackgroundColor(final boolean isSelected) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),
                                                                   isSelected ? R.color.customize_my_feed_favorites_selected_bg_color
                                                                              : R.color.customize_my_feed_favorites_unselected_bg_color));
            }
        }

        /**
         * Header model: mIsSelected says which bucket it heads, and getKey also serves as the
         * header text.
         */
        class GroupViewHolderModel extends BaseRecyclerViewHolderModel<Boolean> {

            private final boolean mIsSelected;

            GroupViewHolderModel(final boolean isSelected) {
                mIsSelected = isSelected;
            }

            @Override
            public String getKey() {
                // Resolves the text through the fragment's getString, so the fragment must be
                // attached to a context when this is called.
                return getString(mIsSelected ? R.string.customize_my_feed_favorites_my_sections_header
                                             : R.string.customize_my_feed_favorites_all_sections_header);
            }

            @Override
            public Boolean getContentValue() {
                return mIsSelected;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_my_feed_favorite_group;
            }
        }

        class GroupViewHolder extends CommonViewHolder {

            @BindView(R.id.txt_group)
            TextView mTextViewGroup;

            GroupViewHolder(@NonNull final View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(@NonNull final BaseRecyclerViewHolderModel baseViewModel) {
                onBind((GroupViewHolderModel)baseViewModel);
            }

            public void onBind(@NonNull final GroupViewHolderModel viewModel) {
                super.onBind(viewModel);

                mTextViewGroup.setText(viewModel.getKey());

                applyBackgroundColor(viewModel.getContentValue());
            }
        }

        /**
         * Item model wrapping one favorite entity; its key is the entity's key.
         */
        class ItemViewHolderModel extends BaseRecyclerViewHolderModel<FavoritePresentationEntity> {

            private final FavoritePresentationEntity mPresentationEntity;

            ItemViewHolderModel(@NonNull final FavoritePresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public FavoritePresentationEntity getContentValue() {
                return mPresentationEntity;
            }

            @Override
            public int getViewType() {
                return R.layout.layout_my_feed_favorite;
            }
        }

        class ItemViewHolder extends CommonViewHolder {

            @BindView(R.id.chk_selected)
            CheckBox mCheckBoxSelected;

            ItemViewHolder(@NonNull final View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(@NonNull final BaseRecyclerViewHolderModel baseViewModel) {
                // Casts to the concrete model; a header model bound here would throw
                // ClassCastException.
                onBind((ItemViewHolderModel)baseViewModel);
            }

            public void onBind(@NonNull final ItemViewHolderModel viewModel) {
                super.onBind(viewModel);

                final FavoritePresentationEntity presentationEntity = viewModel.getContentValue();

                mCheckBoxSelected.setText(presentationEntity.getFavoriteName());
                // The checkbox state and the background both follow the entity's selected flag at
                // bind time.
                mCheckBoxSelected.setChecked(presentationEntity.isSelected());

                applyBackgroundColor(presentationEntity.isSelected());

                // Clicks anywhere on the row are throttled: the first click in each 1000 ms window
                // passes and the rest are dropped, so taps at 0, 400 and 1200 ms handle only 0 and
                // 1200. A stream error ends the stream quietly through the empty fallback. The
                // subscription is added to the fragment's composite disposable on every bind.
                CustomizeMyFeedFavoritesDialogFragment.this.getCompositeDisposable().add(RxView.clicks(itemView)
                                                   .throttleFirst(1000L,
                                                                  TimeUnit.MILLISECONDS)
                                                   .subscribeOn(mSchedulerProvider.ui())
                                                   .observeOn(mSchedulerProvider.ui())
                                                   .onErrorResumeNext(Observable.empty())
                                                   .subscribe(o -> {
                                                       // The new state is the inverse of the checkbox's
                                                       // current state, so the checkbox decides the toggle;
                                                       // the view model receives this row's entity together
                                                       // with that state.
                                                       final boolean isSelected = !mCheckBoxSelected.isChecked();
                                                       mCheckBoxSelected.setChecked(isSelected);
                                                       mViewModel.onFavoriteClicked(presentationEntity, isSelected);
                                                   }));
            }
        }
    }
}
