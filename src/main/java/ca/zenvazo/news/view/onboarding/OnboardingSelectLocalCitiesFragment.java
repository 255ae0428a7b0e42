/*
 * Onboarding dialog that shows a grid of local cities, lets the user toggle them, and then moves
 * on through Done or No thanks. onCreate gets the view model from the injected factory.
 * onViewCreated wires the screen: it records a screen view, fills the grid from the view model's
 * city list, throttles button taps and forwards them to the view model, and reacts to the view
 * model's done-state, navigation, warning and error streams. The inner adapter wraps each city
 * entity in a holder model. Each holder paints the selected state and reports toggles back to the
 * view model. Rx subscriptions, including those made per cell, all go into the fragment's
 * composite disposable.
 */
package ca.zenvazo.news.view.onboarding;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.ui.CheckableImageView;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.presentation.model.LocalSectionPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment to show onboarding select local cities
 */
public class OnboardingSelectLocalCitiesFragment extends BaseDialogFragment<OnboardingSelectLocalCitiesViewModel> {
    /**
     * Argument key that marks the first-run flow. Missing arguments or a missing key both count as
     * true.
     */
    public static final String KEY_FIRST_ONBOARDING = "key_first_onboarding";

    /**
     * Not injected: it is assigned in onCreate from viewModelFactory, so viewModelFactory must
     * already be injected by then.
     */
    OnboardingSelectLocalCitiesViewModel mViewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.txt_header)
    TextView mTextViewHeader;
    @BindView(R.id.rv_cities)
    RecyclerView mRecyclerViewCities;
    @BindView(R.id.btn_done)
    Button mButtonDone;
    @BindView(R.id.btn_no_thanks)
    Button mButtonNoThanks;
    @BindView(R.id.dots)
    View dotsView;


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(OnboardingSelectLocalCitiesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_onboarding_select_local_cities, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Examples: no arguments gives true, arguments without the key give true, and the key set
        // to false gives false.
        final boolean fromFTUX = (getArguments() == null) || getArguments().getBoolean(KEY_FIRST_ONBOARDING, true);

        // The progress dots belong only to the first-run flow, so they are hidden when the screen
        // is opened another way.
        if (!fromFTUX) {
            dotsView.setVisibility(View.GONE);
        }

        // Subscribes with no callbacks. The tracking call runs on the io scheduler, and the
        // subscription is disposed together with the fragment's others.
        getCompositeDisposable().add(mAnalyticsService.trackScreen(AnalyticsService.Screen::onboardingSelectLocalCities)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
            .subscribe());

        mTextViewHeader.setText(getString(R.string.onboarding_header_text, getString(R.string.app_name)));

        final ItemsAdapter adapter = new ItemsAdapter();
        // The grid has 4 columns on tablets and 2 elsewhere.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), mDeviceInfoProvider.isTablet() ? 4 : 2);
        mRecyclerViewCities.setLayoutManager(layoutManager);
        mRecyclerViewCities.setAdapter(adapter);
        mRecyclerViewCities.addItemDecoration(new ItemLayoutDecoration(getResources().getDimensionPixelSize(R.dimen.onboarding_city_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.onboarding_city_vertical_margin),
                mDeviceInfoProvider.isTablet()));

        // A null list is ignored, so the adapter keeps its previous items.
        mViewModel.fetchCities().observe(getViewLifecycleOwner(), presentationEntities -> {
            if (presentationEntities != null) {
                adapter.set(presentationEntities);
            }
        });

        // throttleFirst lets the first tap through and drops further taps for the next 1000 ms, so
        // a double tap triggers the action once. onErrorResumeNext turns an error into a silent
        // completion, because subscribe has no error handler; after such an error, taps on that
        // button are no longer forwarded.
        getCompositeDisposable().addAll(RxView.clicks(mButtonDone)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .onErrorResumeNext(Observable.empty())
            .subscribe(o -> mViewModel.onDoneClicked()), RxView.clicks(mButtonNoThanks)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .onErrorResumeNext(Observable.empty())
            .subscribe(o -> mViewModel.onNoThanksClicked()));

        // A null state counts as false. Exactly one of the two buttons is visible: Done when the
        // state is true, No thanks otherwise.
        mViewModel.isDoneState().observe(getViewLifecycleOwner(), isDoneState -> {
            final boolean tempDoneState = ValueHelper.nullToDefault(isDoneState, Boolean.FALSE);

            mButtonDone.setVisibility(tempDoneState ? View.VISIBLE : View.GONE);
            mButtonNoThanks.setVisibility(tempDoneState ? View.GONE : View.VISIBLE);
        });

        // Only a true value navigates; null and false do nothing.
        mViewModel.navigateNextScreen().observe(getViewLifecycleOwner(), isNavigateNext -> {
            if ((isNavigateNext != null) && isNavigateNext) {
                // In the first-run flow the user moves on to the favorites step. Otherwise the
                // navigation graph is cleared and the app goes to the home screen.
                if (fromFTUX) {
                    Navigation.findNavController(requireView()).navigate(R.id.onboardingSelectMyFeedFavoritesFragment);
                } else {
                    Navigation.findNavController(view).getGraph().clear();
                    mNavigationService.navigateToHome();
                }
            }
        });

        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // The error handler receives loadContent and dismiss as the two callbacks passed along
        // with the message.
        mViewModel.fetchError().observe(getViewLifecycleOwner(), message -> showErrorMessage(message,
                mViewModel::loadContent,
                this::dismiss));
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
    }

    /**
     * Declared as an inner class so its holders can reach the fragment's list, view model,
     * providers and composite disposable.
     */
    class ItemsAdapter extends BaseRecyclerAdapter<LocalSectionPresentationEntity, ItemsAdapter.ItemViewHolder> {
        class ItemViewHolder extends BaseRecyclerViewHolder<ItemViewHolderModel> {
            @BindView(R.id.img_city)
            CheckableImageView mImageViewCity;
            @BindView(R.id.img_city_check_mark)
            ImageView mImageViewCityCheckMark;
            @BindView(R.id.txt_city)
            TextView mTextViewCity;

            ItemViewHolder(@NonNull final View view) {
                // The base holder needs the list's adapter, which onViewCreated sets before any
                // holder can be created; requireNonNull guards that order.
                super(view, ValueHelper.requireNonNull((BaseRecyclerAdapter<?, ?>) mRecyclerViewCities.getAdapter()));

                // Fills the three @BindView fields of this holder from its item view.
                ButterKnife.bind(this, view);
            }

            @Override
            public void onBind(final ItemViewHolderModel model) {
                super.onBind(model);

                final LocalSectionPresentationEntity presentationEntity = model.getContentValue();
                final String city = presentationEntity.getSection().getCity();
                final List<ImagePresentationEntity> images = presentationEntity.getImages();

                // Only the first image is used. An empty image list starts no load.
                if (!images.isEmpty()) {
                    final ImagePresentationEntity image = images.get(0);

                    // Load image
                    getCompositeDisposable().add(mImageProvider.load(ImageProvider.Options.newBuilder()
                            .targetView(mImageViewCity)
                            .url(image.getUrl())
                            .placeholder(R.drawable.img_city_placeholder)
                        .build())
                        .subscribe());
                }

                // The check mark and the tint both follow the checked state taken from the entity.
                mImageViewCity.setChecked(presentationEntity.isSelected());
                mImageViewCityCheckMark.setVisibility(mImageViewCity.isChecked() ? View.VISIBLE : View.GONE);

                if (mImageViewCity.isChecked()) {
                    // LIGHTEN keeps, for each pixel, the lighter of the image and the selection
                    // colour, so the selected cell looks lighter.
                    mImageViewCity.setColorFilter(getResources().getColor(R.color.onboarding_city_image_selected), PorterDuff.Mode.LIGHTEN);
                } else {
                    mImageViewCity.clearColorFilter();
                }

                mTextViewCity.setText(city);

                // Each bind adds a new click subscription to the fragment's composite disposable.
                // A tap flips the view's checked state, updates the mark and tint the same way as
                // above, and then reports the change.
                getCompositeDisposable().add(RxView.clicks(mImageViewCity)
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(mSchedulerProvider.ui())
                        .observeOn(mSchedulerProvider.ui())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe(o -> {
                            mImageViewCity.setChecked(!mImageViewCity.isChecked());
                            mImageViewCityCheckMark.setVisibility(mImageViewCity.isChecked() ? View.VISIBLE : View.GONE);

                            if (mImageViewCity.isChecked()) {
                                mImageViewCity.setColorFilter(getResources().getColor(R.color.onboarding_city_image_selected), PorterDuff.Mode.LIGHTEN);
                            } else {
                                mImageViewCity.clearColorFilter();
                            }

                            // The view model receives the city name and the new checked state; the
                            // entity held by the model is not changed here.
                            mViewModel.onCityClicked(city, mImageViewCity.isChecked());
                        }));
            }
        }

        /**
         * Holds one city entity for a cell. It has a single view type, which is the cell layout
         * id.
         */
        class ItemViewHolderModel extends BaseRecyclerViewHolderModel<LocalSectionPresentationEntity> {
            private final LocalSectionPresentationEntity mPresentationEntity;

            ItemViewHolderModel(final LocalSectionPresentationEntity presentationEntity) {
                mPresentationEntity = presentationEntity;
            }

            @Override
            public LocalSectionPresentationEntity getContentValue() {
                return mPresentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public @LayoutRes
            int getViewType() {
                // The layout id doubles as the view type, and onCreateViewHolder inflates it
                // directly.
                return R.layout.layout_onboarding_select_cities_city;
            }
        }

        @Override
        public @NonNull
        ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // Every model reports the same layout id, so only that case creates holders; any other
            // value throws.
            switch (viewType) {
                case R.layout.layout_onboarding_select_cities_city:
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                default:
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        /**
         * Produces one model per entity in list order, each wrapping the result of copy(). An
         * empty input gives an empty list.
         */
        @Override
        public List<BaseRecyclerViewHolderModel> mapFrom(@NotNull final List<LocalSectionPresentationEntity> presentationEntityList) {
            final List<BaseRecyclerViewHolderModel> models = new ArrayList<>();

            for (final LocalSectionPresentationEntity presentationEntity : presentationEntityList) {
                models.add(new ItemViewHolderModel(presentationEntity.copy()));
            }

            return models;
        }

        /**
         * Refuses every move, whatever the positions.
         */
        @Override
        public boolean onMoveAllowed(final int fromPosition, final int toPosition) {
            return false;
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    @NotNull
    @Override
    public OnboardingSelectLocalCitiesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Spacing for the city grid. The tablet flag is stored with the margins when the decoration is
     * built.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {
        private final boolean mIsTablet;

        ItemLayoutDecoration(final int horizontalPx, final int verticalPx, final boolean isTablet) {
            super(horizontalPx, verticalPx);

            mIsTablet = isTablet;
        }

        @Override
        public Rect getOffsetRect(final int position,
                                  final int totalItemCount,
                                  final int viewType,
                                  final BaseRecyclerViewHolderModel model) {
            // Example: horizontalPx 24 gives left 12 and right 12, so neighbouring cells are 24
            // apart, and bottom gets the full vertical margin. The top is always 0. An odd value
            // loses a pixel: 25 gives 12 on each side.
            final Rect rect = new Rect();

            switch (viewType) {
                // Cells that use the empty-content layout get no offsets.
                case R.layout.layout_card_empty_content:
                    rect.setEmpty(); // No need to show any margin between empty content
                    break;
                default:
                    rect.left = getHorizontalPx() / 2;
                    rect.right = getHorizontalPx() / 2;
                    rect.bottom = getVerticalPx();
            }

            return rect;
        }
    }
}
