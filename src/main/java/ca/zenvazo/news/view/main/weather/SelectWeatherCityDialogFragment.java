/*
 * Shows a searchable, drag-reorderable list of weather cities inside the search dialog base.
 * Search text is debounced and sent to the view model, and the view model's city LiveData feeds
 * the adapter. The adapter wraps each entity in a holder model, and each row routes taps on the
 * city name, add icon and remove icon back to the view model. A finished drag hands the reordered
 * list to onCitiesMoved. The toolbar title is drawn either by the toolbar builder or, for
 * black-toolbar brands, by a separate uppercase title view.
 */
package ca.zenvazo.news.view.main.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.search.SearchDialogFragment;
import ca.zenvazo.news.view.main.search.SearchDialogViewModel;
import ca.zenvazo.news.view.presentation.model.weather.SelectWeatherCityPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SelectWeatherCityDialogFragment extends SearchDialogFragment {

    @Inject
    SelectWeatherCityViewModel mViewModel;

    /**
     * The fullscreen flag travels in the arguments bundle under the key "fullscreen", so it
     * survives fragment recreation, unlike a constructor argument.
     */
    @NonNull
    public static SelectWeatherCityDialogFragment newInstance(boolean fullscreen) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fullscreen", fullscreen);
        SelectWeatherCityDialogFragment fragment = new SelectWeatherCityDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle args) {
        // Runs the base setup first, since the lines below use the inherited search view, recycler
        // view, scheduler provider and composite disposable.
        super.onViewCreated(view, args);

        mSearchView.setHint(getResources().getString(R.string.weather_select_city_search_hint));
        // Only the last query after 300 ms of quiet is forwarded, so typing "Tor" quickly gives
        // one call with "Tor" rather than three. onErrorResumeNext turns an upstream error into a
        // quiet completion, so subscribe, which has no error handler, never gets one, but no later
        // queries are forwarded either. The subscription sits in the composite disposable so it is
        // disposed with the rest.
        getCompositeDisposable().add(mSearchView.getQueryChanged()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(mSchedulerProvider.ui())
                .onErrorResumeNext(Observable.empty())
                .subscribe(query -> mViewModel.onSearchQueryChanged(query)));

        // Holders read this adapter back through mRecyclerView.getAdapter() in their constructor,
        // so it must be set on the recycler before any holder is created.
        final ItemsAdapter adapter = new ItemsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Attaching the adapter's touch helper is what makes rows draggable; onMoveComplete below
        // receives the outcome.
        adapter.getItemTouchHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new ItemLayoutDecoration(getResources().getDimensionPixelSize(R.dimen.item_vertical_margin)));

        // Observing with the view lifecycle owner stops updates once the view is destroyed, even
        // though the fragment may live on. A null result is ignored.
        mViewModel.fetchCities().observe(getViewLifecycleOwner(), result -> {

                    if (result != null) {
                        // The count is compared before set replaces the items. Going from 5 rows
                        // to 3 search hits scrolls to the top, while a reorder that keeps 5 rows
                        // leaves the scroll position alone.
                        boolean needScroll = (adapter.getItemCount() != result.size()) ? true : false;
                        adapter.set(result);
                        if (needScroll)
                            mRecyclerView.scrollToPosition(0);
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
        String toolbarTitleText = getResources().getString(R.string.weather_city_title);
        // For black-toolbar brands the title goes into the separate toolbar_title view in
        // uppercase, and toolbarTitleText is then emptied so the builder does not draw a second
        // title.
        if (mBrandConfigUtil.isBlackToolbarOnHome()) {
            Toolbar toolbar = mAppBar.findViewById(R.id.toolbar);
            toolbar.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.toolbar_background_daynight, null));
            TextView toolbarTitle = mAppBar.findViewById(R.id.toolbar_title);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitleText = getResources().getString(R.string.weather_city_title).toUpperCase();
            toolbarTitle.setText(toolbarTitleText);
            toolbarTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorForeground, null));
            toolbarTitleText = "";
        }
        // The home-as-up icon is a close icon on tablets and a back arrow otherwise; both it and
        // the back button call onNavigateBack.
        ToolbarUtil.newBuilder()
                .withBackButtonAction(this::onNavigateBack)
                .withDisplayShowTitleEnabled(true)
                .withDisplayShowHomeEnabled(true)
                .withDisplayHomeAsUpEnabled(true)
                .withHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), mDeviceInfoProvider.isTablet() ? R.drawable.ic_menu_close : R.drawable.ic_menu_back, null))
                .withTitle(toolbarTitleText)
                .build(this, mAppBar);
    }

    /**
     * The return type requires the injected SelectWeatherCityViewModel to be usable as a
     * SearchDialogViewModel, so the base dialog works with the same instance this fragment drives.
     */
    @Override
    @NotNull
    public SearchDialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Wraps one city entity for the adapter. getKey passes the entity's key through, and
     * getViewType returns the row layout id that onCreateViewHolder matches on.
     */
    public class ItemViewHolderModel extends BaseRecyclerViewHolderModel<SelectWeatherCityPresentationEntity> {

        @NonNull
        private final SelectWeatherCityPresentationEntity mPresentationEntity;

        public ItemViewHolderModel(@NonNull SelectWeatherCityPresentationEntity presentationEntity) {
            mPresentationEntity = presentationEntity;
        }

        @Override
        public String getKey() {
            return mPresentationEntity.getKey();
        }

        @Override
        public SelectWeatherCityPresentationEntity getContentValue() {
            return mPresentationEntity;
        }

        @Override
        public int getViewType() {
            return R.layout.layout_select_weather_cities_city;
        }
    }

    class ItemsAdapter extends BaseRecyclerAdapter {

        @Override
        public List mapFrom(@NonNull List list) {
            List<ItemViewHolderModel> viewHolderModels = new ArrayList<>();
            for (Object item : list) {
                SelectWeatherCityPresentationEntity entity = (SelectWeatherCityPresentationEntity) item;
                ItemViewHolderModel itemViewHolderModel = new ItemViewHolderModel(entity.copy());
                viewHolderModels.add(itemViewHolderModel);
            }
            return viewHolderModels;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case R.layout.layout_select_weather_cities_city:
                    view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                    return new ItemViewHolder(view);
                default:
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        @Override
        protected void onMoveComplete(List list) {

            mViewModel.onCitiesMoved(list);

        }

        @Override
        public boolean onMoveAllowed(int to, int from) {
            return true;
        }

        class ItemViewHolder extends BaseRecyclerViewHolder {

            TextView mTextViewCity;
            ImageView mImageViewRemove;
            ImageView mImageViewAdd;
            ImageView mImageViewSelected;
            ImageView dragImage;

            @Override
            public void onBind(BaseRecyclerViewHolderModel model) {
                onBind((ItemViewHolderModel) model);
            }

            public void onBind(ItemViewHolderModel model) {
                super.onBind(model);
                final SelectWeatherCityPresentationEntity city = model.getContentValue();

                mTextViewCity.setText(city.getCity());

                //Set the icon of the city depending on the action
                mImageViewAdd.setVisibility((mIsSearching.get() && !city.isSelected() && !city.isRemoveVisible()) ? View.VISIBLE : View.GONE);
                // The add icon above needs three conditions: searching, not selected, and no
                // remove icon. The remove, selected and drag icons each follow a single flag. For
                // example, a selected city outside a search shows only the check mark and, if it
                // can be dragged, the handle.
                mImageViewRemove.setVisibility(city.isRemoveVisible() ? View.VISIBLE : View.GONE);
                mImageViewSelected.setVisibility(city.isSelected() ? View.VISIBLE : View.GONE);
                dragImage.setVisibility(city.isdragable() ? View.VISIBLE : View.GONE);

                // Each of the three click streams lets the first tap through and drops further
                // taps for 1000 ms. Each handler captures the city from this bind. The
                // subscriptions go into the fragment's composite disposable, so they end when it
                // is cleared.
                getCompositeDisposable().addAll(RxView.clicks(mTextViewCity)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(v -> mViewModel.onCityClicked(city)),

                        RxView.clicks(mImageViewAdd)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(v -> mViewModel.onAddClicked(city))
                        ,
                        RxView.clicks(mImageViewRemove)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(v -> mViewModel.onRemoveClicked(city))
                );
            }

            /**
             * The base holder gets the recycler's current adapter, which is the ItemsAdapter set
             * in onViewCreated, and the row views are looked up once here instead of on every
             * bind.
             */
            ItemViewHolder(View itemView) {
                super(itemView, (BaseRecyclerAdapter) ValueHelper.requireNonNull(mRecyclerView.getAdapter()));
                mTextViewCity = itemView.findViewById(R.id.txt_city);
                mImageViewRemove = itemView.findViewById(R.id.img_remove);
                mImageViewAdd = itemView.findViewById(R.id.img_add);
                mImageViewSelected = itemView.findViewById(R.id.img_selected);
                dragImage = itemView.findViewById(R.id.dragableImage);

            }

            /**
             * Returns the drag icon, which onBind hides for cities whose isdragable() is false.
             */
            @Override
            protected View getDragHandle() {
                return dragImage;
            }

        }

    }

}
