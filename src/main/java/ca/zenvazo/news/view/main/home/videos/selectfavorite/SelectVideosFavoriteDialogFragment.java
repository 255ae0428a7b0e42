package ca.zenvazo.news.view.main.home.videos.selectfavorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.presentation.model.CategoryPresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog listing the video categories, one row each, with the current favorite in semibold. It
 * dismisses itself once a click is handled, whether or not the favorite changed.
 */
public class SelectVideosFavoriteDialogFragment extends BaseDialogFragment<SelectVideosFavoriteViewModel> {

    @BindView(R.id.txt_dialog_title)
    TextView mDialogTitle;

    @BindView(R.id.rv_favorites)
    RecyclerView mRecyclerViewVideosFavorites;

    @Inject
    SelectVideosFavoriteViewModel mViewModel;

    @NonNull
    public static SelectVideosFavoriteDialogFragment newInstance(boolean fullscreen) {
        Bundle bundle = new Bundle();
        // Stored under the "fullscreen" key, so anything reading this argument must use the same
        // key.
        bundle.putBoolean("fullscreen", fullscreen);
        SelectVideosFavoriteDialogFragment selectVideosFavoriteDialog = new SelectVideosFavoriteDialogFragment();
        selectVideosFavoriteDialog.setArguments(bundle);
        return selectVideosFavoriteDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_favorite_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemsAdapter adapter = new ItemsAdapter();

        mRecyclerViewVideosFavorites.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewVideosFavorites.setAdapter(adapter);

        mViewModel.fetchFavorites().observe(this, favorites -> {
            // The view model posts null when a reload starts. Skipping null keeps the previous
            // rows on screen until the new list arrives.
            if (favorites != null) {
                adapter.set(favorites);
                // Each new list is shown from its first row.
                mRecyclerViewVideosFavorites.scrollToPosition(0);
            }
        });

        // True means a different favorite was saved: home videos is tracked first, and the dialog is
        // dismissed only after tracking emits. False means the clicked favorite was already
        // selected, so the dialog closes at once.
        mViewModel.observeSaveCompletion().observe(this, favoriteChanged -> {
            if (favoriteChanged != null) {
                if (favoriteChanged) {
                    getCompositeDisposable().add(mAnalyticsService.trackScreen(AnalyticsService.Screen::homeVideos)
                            .subscribeOn(mSchedulerProvider.io())
                            .observeOn(mSchedulerProvider.ui())
                            .subscribe(result -> dismiss()));
                } else {
                    dismiss();
                }
            }
        });

        mViewModel.fetchWarning().observe(this, this::showWarningMessage);
        mViewModel.fetchFatalError().observe(this, this::showFatalErrorMessage);
        // Retry reloads the content; cancel closes the dialog.
        mViewModel.fetchError().observe(this, error -> showErrorMessage(error, mViewModel::loadContent, this::dismiss));
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        mDialogTitle.setText(R.string.select_favorite_category_toolbar_title);
    }

    @NotNull
    @Override
    public SelectVideosFavoriteViewModel getViewModel() {
        return mViewModel;
    }

    class ItemsAdapter extends BaseRecyclerAdapter {
        @SuppressWarnings({ "WeakerAccess", "unchecked" })
        class ItemViewHolder extends BaseRecyclerViewHolder<ItemViewHolderModel> {

            @BindView(R.id.txt_favorite)
            TextView mTextViewFavorite;

            ItemViewHolder(View view) {
                // The holder takes the adapter currently set on the list, so the adapter must be
                // attached before any holder is created, as onViewCreated does.
                super(view, ValueHelper.requireNonNull( (BaseRecyclerAdapter) mRecyclerViewVideosFavorites.getAdapter()));
                ButterKnife.bind(this, view);
            }

            @Override
            public void onBind(ItemViewHolderModel viewModel) {
                super.onBind(viewModel);
                CategoryPresentationEntity favorite = viewModel.mFavorite;

                mTextViewFavorite.setText(favorite.getCategory().getTitle());
                TextViewCompat.setTextAppearance(mTextViewFavorite, favorite.isSelected() ? R.style.TextViewStyleSemibold :
                    R.style.TextViewStyle);

                // Every bind adds another click subscription to the fragment's composite
                // disposable. throttleFirst drops clicks within 1000 ms of the last accepted one,
                // so a double tap sends a single click.
                getCompositeDisposable().add(RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(mSchedulerProvider.ui())
                    .observeOn(mSchedulerProvider.ui())
                    .map(withoutNull -> favorite.getCategory())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe(it -> mViewModel.onFavoriteClicked(favorite.getCategory())));
            }
        }

        class ItemViewHolderModel extends BaseRecyclerViewHolderModel {
            final CategoryPresentationEntity mFavorite;

            ItemViewHolderModel(CategoryPresentationEntity favorite) {
                mFavorite = favorite;
            }

            /**
             * Rows are identified by the category key, and the selected flag is their content
             * value.
             */
            @Override
            public String getKey() {
                return mFavorite.getKey();
            }

            @Override
            public Boolean getContentValue() {
                return mFavorite.isSelected();
            }

            @Override
            public int getViewType() {
                // The layout id doubles as the view type, so onCreateViewHolder can inflate it
                // directly.
                return R.layout.layout_select_favorite_category;
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case R.layout.layout_select_favorite_category:
                    return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false));
                default:
                    // Only the one row layout exists. Any other type is a programming error.
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + "]");
            }
        }

        @Override
        public List mapFrom(List inputItems) {
            List itemViews = new ArrayList();
            // The input must hold only CategoryPresentationEntity items, or the loop throws
            // ClassCastException. An empty input gives an empty list.
            for (CategoryPresentationEntity favorite : (List<CategoryPresentationEntity>) inputItems) {
                itemViews.add(new ItemViewHolderModel(favorite));
            }
            return itemViews;
        }
    }
}
