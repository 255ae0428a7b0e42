/*
 * Shows the onboarding screen where the user picks news categories as feed favorites. onCreate
 * obtains the view model from the injected factory. onViewCreated then wires the list adapter, the
 * LiveData observers and throttled click streams. The category list from the view model fills the
 * adapter, and tapping a row flips its checkbox and reports the title and new state back. Both
 * buttons trigger the same save; when navigateNextScreen reports true, the app is marked as having
 * run, the navigation graph is cleared and home is opened.
 */
package ca.zenvazo.news.view.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.CategoryPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class OnboardingSelectMyFeedFavoritesFragment extends FlavorBaseFragment<OnboardingSelectMyFeedFavoritesViewModel> {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.rv_favorites)
    RecyclerView mRecyclerViewMyFeedFavorites;

    @BindView(R.id.btn_done)
    Button mButtonDone;

    @BindView(R.id.btn_not_now)
    Button mButtonNotNow;

    @BindView(R.id.txt_header)
    TextView mTextViewHeader;

    OnboardingSelectMyFeedFavoritesViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModelFactory must already be injected here. A ViewModelProvider scoped to this
        // fragment returns the same view model instance for later requests from the same owner.
        mViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(OnboardingSelectMyFeedFavoritesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_onboarding_select_my_feed_favorites, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Formats the app name into the header string, so the header text follows the app_name
        // resource.
        mTextViewHeader.setText(getString(R.string.onboarding_header_text, getString(R.string.app_name)));

        final ItemsAdapter adapter = new ItemsAdapter();

        mRecyclerViewMyFeedFavorites.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewMyFeedFavorites.setAdapter(adapter);

        // A null emission is ignored, so the list keeps whatever content it showed before.
        mViewModel.fetchNewsCategories()
                  .observe(this, contentValue -> {
                      if (contentValue != null) {
                          adapter.set(contentValue);
                      }
                  });

        // Screen tracking runs on the io scheduler and delivers on the ui scheduler. Its
        // subscription is kept in the fragment's composite disposable along with the click streams
        // below.
        getCompositeDisposable().add(mAnalyticsService.trackScreen(AnalyticsService.Screen::onboardingSelectMyFeedFavorites)
                                                      .subscribeOn(mSchedulerProvider.io())
                                                      .observeOn(mSchedulerProvider.ui())
                                                      .subscribe());

        mViewModel.isDoneState()
                  .observe(this, isDone -> {
                      // A null state counts as false. Exactly one of the two buttons is visible:
                      // Not now until the view model reports done, then Done.
                      final boolean done = ValueHelper.nullToDefault(isDone, Boolean.FALSE);
                      mButtonDone.setVisibility(done ? View.VISIBLE : View.GONE);
                      mButtonNotNow.setVisibility(!done ? View.VISIBLE : View.GONE);
                  });

        final CompositeDisposable compositeDisposable = getCompositeDisposable();

        // throttleFirst keeps the first tap and drops any others within the next 1000 ms. For
        // example, taps at 0, 400 and 1200 ms pass through at 0 and 1200. Both buttons call the
        // same save, so only their visibility tells them apart. If an error occurs,
        // onErrorResumeNext ends the stream with no error, and that button stops reacting.
        compositeDisposable.addAll(
                RxView.clicks(mButtonDone)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribeOn(mSchedulerProvider.ui())
                      .observeOn(mSchedulerProvider.ui())
                      .onErrorResumeNext(Observable.empty())
                      .subscribe(unit -> mViewModel.saveAppFirstRunAndSelectedFavorites()),
                RxView.clicks(mButtonNotNow)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribeOn(mSchedulerProvider.ui())
                      .observeOn(mSchedulerProvider.ui())
                      .onErrorResumeNext(Observable.empty())
                      .subscribe(unit -> mViewModel.saveAppFirstRunAndSelectedFavorites())
        );

        mViewModel.navigateNextScreen()
                  .observe(this, isAppFirstRun -> {
                      // Only a true value moves on. Null and false both fall to the log branch,
                      // and the user stays on this screen.
                      if (ValueHelper.nullToDefault(isAppFirstRun, Boolean.FALSE)) {
                          mLog.d(TAG, "persisted is app first run: " + isAppFirstRun);
                          NewsApp.getInstance()
                                 .getServiceLocator()
                                 .getStorageUseCase()
                                 .setAppHasRun();
                          // Clears the destinations of the current navigation graph before
                          // navigating home.
                          Navigation.findNavController(view)
                                    .getGraph()
                                    .clear();
                          mNavigationService.navigateToHome();
                      } else {
                          mLog.d(TAG, "could not persist is app first run and/or selected news categories");
                      }
                  });

        mViewModel.fetchWarning()
                  .observe(this, this::showWarningMessage);

        mViewModel.fetchFatalError()
                  .observe(this, this::showFatalErrorMessage);

        // On error, retry reloads the content through the view model and the other action
        // dismisses this fragment.
        mViewModel.fetchError()
                .observe(this, errorMessage -> showErrorMessage(
                        errorMessage,
                        () -> mViewModel.loadContent(),
                        () -> dismiss()));
    }

    /**
     * Returns null if it is called before onCreate has assigned the view model.
     */
    @NotNull
    @Override
    protected OnboardingSelectMyFeedFavoritesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left empty, so the base class's toolbar update does nothing on this screen.
     */
    @Override
    protected void updateToolbar() {
        // NO-OP
    }

    /**
     * Adapter of favorites list items
     */
    class ItemsAdapter extends BaseRecyclerAdapter {

        /**
         * Casts the raw list to category entities, so a list with any other element type throws
         * ClassCastException here. Each row model wraps entity.copy() rather than the source
         * entity, and the output keeps the input order.
         */
        @Override
        public List mapFrom(final List source) {
            final List<ItemViewHolderModel> models = new ArrayList<>();

            for (final CategoryPresentationEntity entity : (List<CategoryPresentationEntity>) source) {
                models.add(new ItemViewHolderModel(entity.copy()));
            }

            return models;
        }

        @Override
        public boolean onMoveAllowed(final int fromPosition,
                                     final int toPosition) {
            // Rejects every move, so rows cannot be reordered.
            return false;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(final ViewGroup parent,
                                                 final int viewType) {
            // The view type is the layout id itself, matching ItemViewHolderModel.getViewType. Any
            // other view type throws.
            switch (viewType) {
                case R.layout.layout_onboarding_my_feed_favorite:
                    final View view = LayoutInflater.from(parent.getContext())
                                                    .inflate(viewType, parent, false);
                    return new ItemViewHolder(view);

                default:
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        /**
         * Row model for one category. Its key comes from the entity and its content value is the
         * entity's selected flag.
         */
        class ItemViewHolderModel extends BaseRecyclerViewHolderModel {
            private final CategoryPresentationEntity mPresentationEntity;

            ItemViewHolderModel(final CategoryPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public Boolean getContentValue() {
                return mPresentationEntity.isSelected();
            }

            @Override
            public int getViewType() {
                return R.layout.layout_onboarding_my_feed_favorite;
            }
        }

        class ItemViewHolder extends BaseRecyclerViewHolder<ItemViewHolderModel> {

            @BindView(R.id.chk_selected)
            AppCompatCheckBox mCheckBoxSelected;

            ItemViewHolder(final View itemView) {
                // Requires that the adapter is already attached to the recycler view.
                // onViewCreated attaches it before any data can create holders.
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerViewMyFeedFavorites.getAdapter()));
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final ItemViewHolderModel model) {
                super.onBind(model);

                final CategoryPresentationEntity presentationEntity = model.mPresentationEntity;
                final String title = presentationEntity.getCategory().getTitle();

                mCheckBoxSelected.setText(title);
                mCheckBoxSelected.setChecked(presentationEntity.isSelected());

                // Each bind subscribes to clicks on the whole row with the same one-second
                // throttle and error handling as the buttons.
                getCompositeDisposable().add(
                        RxView.clicks(itemView)
                              .throttleFirst(1000, TimeUnit.MILLISECONDS)
                              .subscribeOn(mSchedulerProvider.ui())
                              .observeOn(mSchedulerProvider.ui())
                              .onErrorResumeNext(Observable.empty())
                              .subscribe(unit -> {
                                  // The toggle uses the checkbox's current state, not the entity's
                                  // selected flag, so a click always flips what is shown. The row
                                  // title is what the view model receives to identify the
                                  // category.
                                  final boolean selected = !mCheckBoxSelected.isChecked();
                                  mCheckBoxSelected.setChecked(selected);

                                  mViewModel.onFavoriteClicked(title, selected);
                              })
                );
            }
        }
    }
}
