/*
 * Shows a searchable, reorderable list of weather cities inside a search dialog and routes every
 * user action to SelectWeather2CityViewModel. Query text is debounced and sent to the view model,
 * and the view model's city list flows back through LiveData into ItemsAdapter. Each row's icons
 * follow the entity's flags and the inherited searching state. Taps on a row's name, add or remove
 * icon call the matching view model method, and a finished drag reports the new order through
 * onCitiesMoved.
 */
package ca.zenvazo.news.view.main.weather2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.search.SearchDialogFragment;
import ca.zenvazo.news.view.main.search.SearchDialogViewModel;
import ca.zenvazo.news.view.presentation.model.weather2.SelectWeather2CityPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SelectWeather2CityDialogFragment
        extends SearchDialogFragment {
    @NonNull
    public static SelectWeather2CityDialogFragment newInstance(boolean isFullscreen) {
        final Bundle args = new Bundle();
        args.putBoolean("fullscreen", isFullscreen);
        final SelectWeather2CityDialogFragment fragment = new SelectWeather2CityDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-private so the members injector in this package can assign it directly; it must be
     * set before onViewCreated, which subscribes to it.
     */
    @Inject
    SelectWeather2CityViewModel mViewModel;

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchView.setHint(getResources().getString(R.string.weather_select_city_search_hint));
        // Debounce means only the last query of a burst is sent: typing "Tor" quickly and then
        // pausing sends "Tor" once, 300 ms after the last keystroke. An upstream error ends the
        // stream through onErrorResumeNext instead of reaching a subscriber that has no error
        // handler.
        getCompositeDisposable().add(mSearchView.getQueryChanged()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(mSchedulerProvider.ui())
                .onErrorResumeNext(Observable.empty())
                .subscribe(mViewModel::onSearchQueryChanged));
        final ItemsAdapter adapter = new ItemsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Attaching the adapter's touch helper is what lets rows be dragged by their handle, and
        // so what leads to onMoveComplete.
        adapter.getItemTouchHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new ItemLayoutDecoration(getResources().getDimensionPixelSize(R.dimen.item_vertical_margin)));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a stale view is never updated; a null list is ignored.
        mViewModel.fetchCities().observe(getViewLifecycleOwner(), contentItems -> {
            if (contentItems != null) {
                // The size check must run before set changes the count. Five rows replaced by two
                // search results scroll back to the top, while a same-size update such as a
                // reorder or a selection change keeps the scroll position.
                boolean scrollToTop = adapter.getItemCount() != contentItems.size();
                adapter.set(contentItems);
                if (scrollToTop) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.weather_city_title);
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        String title = getResources().getString(R.string.weather_city_title);
        // With the black-toolbar brand setting, the builder title is blanked and the separate
        // toolbar_title view shows the same text upper-cased in black instead, so the title is not
        // drawn twice.
        if (mBrandConfigUtil.isBlackToolbarOnHome()) {
            title = "";
            final Toolbar toolbar = mAppBar.findViewById(R.id.toolbar);
            toolbar.setBackground(getResources().getDrawable(R.drawable.toolbar_background_daynight));
            final TextView toolbarTitle = mAppBar.findViewById(R.id.toolbar_title);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getResources().getString(R.string.weather_city_title).toUpperCase());
            toolbarTitle.setTextColor(getResources().getColor(android.R.color.black));
        }
        // Tablets get a close icon and phones a back arrow; both call onNavigateBack.
        ToolbarUtil.newBuilder()
                .withBackButtonAction(this::onNavigateBack)
                .withDisplayShowTitleEnabled(true)
                .withDisplayShowHomeEnabled(true)
                .withDisplayHomeAsUpEnabled(true)
                .withHomeAsUpIndicator(getResources().getDrawable(mDeviceInfoProvider.isTablet() ? R.drawable.ic_menu_close : R.drawable.ic_menu_back))
                .withTitle(title)
                .build(this, mAppBar);
    }

    @NotNull
    @Override
    public SearchDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Binds SelectWeather2CityPresentationEntity rows that all use one layout, and forwards drag
     * results to the view model.
     */
    class ItemsAdapter extends BaseRecyclerAdapter<SelectWeather2CityPresentationEntity, BaseRecyclerViewHolder> {
        /**
         * Holds the row views looked up by id; the constructor takes the adapter from
         * mRecyclerView, so holders can only be built after setAdapter in onViewCreated, which is
         * the only time the RecyclerView asks for them.
         */
        class ItemViewHolder extends BaseRecyclerViewHolder {
            TextView mTextViewCity;
            ImageView mImageViewRemove;
            ImageView mImageViewAdd;
            ImageView mImageViewSelected;
            ImageView dragImage;

            ItemViewHolder(@NonNull final View itemView) {
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerView.getAdapter()));
                mTextViewCity = itemView.findViewById(R.id.txt_city);
                mImageViewRemove = itemView.findViewById(R.id.img_remove);
                mImageViewAdd = itemView.findViewById(R.id.img_add);
                mImageViewSelected = itemView.findViewById(R.id.img_selected);
                dragImage = itemView.findViewById(R.id.dragableImage);
            }

            @Override
            protected View getDragHandle() {
                return dragImage;
            }

            /**
             * The cast holds because mapFrom only produces ItemViewHolderModel; any other model
             * type would throw ClassCastException here.
             */
            @Override
            public void onBind(@NonNull final BaseRecyclerViewHolderModel viewHolderModel) {
                onBind((ItemViewHolderModel) viewHolderModel);
            }

            public void onBind(@NonNull final ItemViewHolderModel viewHolderModel) {
                super.onBind(viewHolderModel);
                final SelectWeather2CityPresentationEntity item = viewHolderModel.getContentValue();
                mTextViewCity.setText(item.getCity());
                // Add shows only while searching, and only for a city that is neither removable
                // nor selected. For example, an unselected, non-removable result during a search
                // shows add, and outside a search no row shows it.
                final boolean showAdd = !item.isRemoveVisible() && !item.isSelected() && mIsSearching.get();
                mImageViewAdd.setVisibility(showAdd ? View.VISIBLE : View.GONE);
                final boolean showRemove = item.isRemoveVisible();
                mImageViewRemove.setVisibility(showRemove ? View.VISIBLE : View.GONE);
                final boolean showSelected = item.isSelected();
                mImageViewSelected.setVisibility(showSelected ? View.VISIBLE : View.GONE);
                final boolean showDragable = item.isdragable();
                dragImage.setVisibility(showDragable ? View.VISIBLE : View.GONE);
                // Each click stream keeps the first tap and drops any further taps within one
                // second, so a double tap triggers one call. The lambdas capture this bind's item,
                // which is the copy made in mapFrom.
                getCompositeDisposable().addAll(
                        RxView.clicks(mTextViewCity)
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe((res) -> mViewModel.onCityClicked(item)),
                        RxView.clicks(mImageViewAdd)
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe((res) -> mViewModel.onAddClicked(item)),
                        RxView.clicks(mImageViewRemove)
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe((res) -> mViewModel.onRemoveClicked(item)));
            }
        }


        /**
         * The view type is the layout resource id itself, so it is inflated directly; any other
         * type throws.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            switch (viewType) {
                case R.layout.layout_select_weather_cities_city:
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
                default:
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        /**
         * Wraps item.copy() rather than the list's own entity, so each holder model keeps the
         * object that copy returns.
         */
        @NonNull
        @Override
        public List<BaseRecyclerViewHolderModel> mapFrom(@NonNull final List<SelectWeather2CityPresentationEntity> viewModelItems) {
            final List<BaseRecyclerViewHolderModel> result = new ArrayList<>();
            for (final SelectWeather2CityPresentationEntity item : viewModelItems) {
                result.add(new ItemViewHolderModel(item.copy()));
            }
            return result;
        }

        /**
         * Passes the string list the base adapter reports after a drag straight to the view model.
         */
        @Override
        protected void onMoveComplete(@NonNull final List<String> items) {
            mViewModel.onCitiesMoved(items);
        }

        /**
         * Every from/to pair is accepted, so no position in the list is pinned.
         */
        @Override
        public boolean onMoveAllowed(final int fromPosition, final int toPosition) {
            return true;
        }
    }

    /**
     * Exposes the entity's key and the single row layout id; onCreateViewHolder switches on that
     * id.
     */
    public static class ItemViewHolderModel
            extends BaseRecyclerViewHolderModel<SelectWeather2CityPresentationEntity> {
        private final SelectWeather2CityPresentationEntity mPresentationEntity;

        public ItemViewHolderModel(@NonNull final SelectWeather2CityPresentationEntity presentationEntity) {
            super();
            mPresentationEntity = presentationEntity;
        }

        @Override
        public String getKey() {
            return mPresentationEntity.getKey();
        }

        @Override
        public SelectWeather2CityPresentationEntity getContentValue() {
            return mPresentationEntity;
        }

        @Override
        public int getViewType() {
            return R.layout.layout_select_weather_cities_city;
        }
    }
}
