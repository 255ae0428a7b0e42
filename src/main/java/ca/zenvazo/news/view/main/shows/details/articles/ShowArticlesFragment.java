/*
 * Lists a show's articles in a RecyclerView, driven by LiveData from an injected
 * ShowArticlesViewModel. The sector and show name are stored by newInstance, read back as a map by
 * getFragmentArguments, and passed to fetchShowArticles. Emitted presentation entities go to
 * ItemsAdapter.set, and mapFrom turns them into holder models. Each model's view type is a layout
 * id, which onCreateViewHolder inflates directly: the first article gets the large card, later
 * ones the small card, and an empty entity gets an error card. Loading, warning and error LiveData
 * drive the progress view and messages. Card clicks are throttled and open the article through the
 * navigation service.
 */
package ca.zenvazo.news.view.main.shows.details.articles;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.util.GoToTopManager;
import ca.zenvazo.news.util.WebViewEntityUtilsMainImpl;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.CardContentFooterView;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolder;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ShowArticlesFragment extends FlavorBaseFragment<ShowArticlesViewModel> {

    @BindView(R.id.srl_show_articles)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_show_articles)
    RecyclerView mRecyclerViewNews;

    @Inject
    ShowArticlesViewModel mViewModel;

    /**
     * The keys "sector" and "showName" must match those read in getFragmentArguments.
     */
    public static ShowArticlesFragment newInstance(@NonNull String sector, @NonNull String showName) {
        Bundle b = new Bundle();
        b.putString("sector", sector);
        b.putString("showName", showName);

        ShowArticlesFragment fragment = new ShowArticlesFragment();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected void updateToolbar() {
        // No-op
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_articles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // CommonViewHolder reads the adapter back from mRecyclerViewNews and requires it to be
        // non-null, so setAdapter must stay in place before any holder is created.
        ItemsAdapter adapter = new ItemsAdapter();

        mRecyclerViewNews.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerViewNews.setAdapter(adapter);
        mRecyclerViewNews.addItemDecoration(
                new ItemLayoutDecoration(getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                        getResources().getDimensionPixelSize(R.dimen.card_vertical_margin)));

        //Observers
        mViewModel
                .fetchShowArticles(getFragmentArguments())
                .observe(getViewLifecycleOwner(),
                        presentationEntities -> {
                            // A null emission is ignored, so the list keeps its previous items.
                            if (presentationEntities != null) {
                                adapter.set(presentationEntities);
                            }
                        });

        // A null loading flag counts as false and hides the progress view.
        mViewModel
                .isLoading()
                .observe(getViewLifecycleOwner(),
                        isLoading -> mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, Boolean.FALSE)));

        // The swipe spinner is hidden at once, so reload progress shows only through mViewProgress
        // via the isLoading observer.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });

        mViewModel
                .fetchWarning()
                .observe(getViewLifecycleOwner(), this::showWarningMessage);

        mViewModel
                .fetchFatalError()
                .observe(getViewLifecycleOwner(), this::showFatalErrorMessage);

        // In the error message, retry reloads the content and the other action dismisses.
        mViewModel
                .fetchError()
                .observe(getViewLifecycleOwner(),
                        errorMessage -> showErrorMessage(errorMessage,
                                mViewModel::loadContent,
                                this::dismiss));

        // Needs a parent fragment whose view is already created and contains
        // go_to_top_show_detail_layout; otherwise this chain throws.
        GoToTopManager goToTopManager = new GoToTopManager(mRecyclerViewNews,
                getParentFragment().getView().findViewById(R.id.go_to_top_show_detail_layout));
        getLifecycle().addObserver(goToTopManager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when the user returns from an article opened by a card
        // click.
        mViewModel.checkOpenedContent();
    }


    @Override
    @NonNull
    public Map<String, Serializable> getFragmentArguments() {
        // Validation failures are swallowed, so the map may be partial. If sector passes and
        // showName fails, the map holds only "sector". If sector fails, the map is empty, because
        // showName is never read.
        Map<String, Serializable> params = new ArrayMap<>();

        try {
            // requireArguments throws IllegalStateException when no Bundle was set, and the catch
            // below does not handle that.
            Bundle arguments = requireArguments();
            params.put("sector", ValueHelper.requireValue(arguments.getString("sector"),
                    "Sector parameter cannot be null or empty"));
            params.put("showName", ValueHelper.requireValue(arguments.getString("showName"),
                    "Sector parameter cannot be null or empty"));

        } catch (IllegalArgumentException ignored) {
            // The call above to requireValue throws an IllegalArgumentException if the value doesn't pass validation
        }

        return params;
    }

    @Override
    @NotNull
    protected ShowArticlesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives presentation entities through set, converts them in mapFrom, and uses each model's
     * layout id as the RecyclerView view type.
     */
    class ItemsAdapter extends BaseRecyclerAdapter {

        @Override
        public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is the layout id returned by a model's getViewType, so it can be inflated
            // directly.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            switch (viewType) {
                case R.layout.layout_card_article:
                case R.layout.layout_card_article_small:
                    return new NewsArticleViewHolder(view);
                case R.layout.layout_card_empty_content:
                    return new EmptyContentViewHolder(view);
                default:
                    // Any layout id that no model here produces ends in this exception.
                    throw new RuntimeException("Unknown view type: viewType = [" + viewType + ']');
            }
        }

        @Override
        public List mapFrom(List models) {

            List<BaseRecyclerViewHolderModel> newValues = new ArrayList<>();
            if (!models.isEmpty()) {
                // position is the index in the incoming list, counting entities of every type. An
                // article is large only at index 0: in [empty, article], the article at index 1
                // gets the small card. An unrecognized entity is logged and dropped, but it still
                // uses up its index.
                for (int position = 0; position < models.size(); position++) {
                    ContentPresentationEntity presentationEntity = (ContentPresentationEntity) models.get(position);
                    if (presentationEntity instanceof NewsArticlePresentationEntity) {
                        // The model stores the result of copy(), not the incoming entity.
                        newValues.add(new NewsArticleViewHolderModel(((NewsArticlePresentationEntity) presentationEntity).copy(), position));

                    } else if (presentationEntity instanceof EmptyContentPresentationEntity) {
                        newValues.add(new EmptyContentViewHolderModel((EmptyContentPresentationEntity) presentationEntity));

                    } else {
                        mLog.w(TAG, "mapFrom: Unrecognized type = [" + presentationEntity.getClass() + ']');
                    }
                }
            }

            return newValues;
        }

        /**
         * Fixes its layout at construction from the list index, and the holder's onBind later
         * reads mPresentationEntity directly.
         */
        class NewsArticleViewHolderModel extends BaseRecyclerViewHolderModel {

            private final int mViewType;
            private final NewsArticlePresentationEntity mPresentationEntity;

            NewsArticleViewHolderModel(NewsArticlePresentationEntity presentationEntity, int position) {
                // Index 0 gives layout_card_article; 1, 2 and later give
                // layout_card_article_small.
                mViewType = position == 0 ? R.layout.layout_card_article : R.layout.layout_card_article_small;
                mPresentationEntity = presentationEntity;
            }

            @Override
            public String getKey() {
                return mPresentationEntity.getKey();
            }

            @Override
            public NewsArticlePresentationEntity getContentValue() {
                return mPresentationEntity;
            }

            @Override
            public int getViewType() {
                return mViewType;
            }
        }

        /**
         * Shows a fixed no-articles message in place of the list content.
         */
        class EmptyContentViewHolder extends CommonViewHolder {

            @BindView(R.id.v_error)
            ErrorMessageView mViewErrorMessageView;


            EmptyContentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewHolderModel model) {
                // Narrows the base-class call to the typed overload; the cast holds because only
                // EmptyContentViewHolderModel produces this layout id.
                onBind((EmptyContentViewHolderModel) model);
            }

            public void onBind(EmptyContentViewHolderModel model) {
                super.onBind(model);
                // A reload callback is passed, but the next line hides the retry button that would
                // trigger it.
                mViewErrorMessageView.setMessage("Sorry, there are no articles available at this time.", () -> mViewModel.loadContent());
                mViewErrorMessageView.isButtonRetryVisible(false);
            }
        }

        class EmptyContentViewHolderModel extends BaseRecyclerViewHolderModel {
            private final EmptyContentPresentationEntity mPresentationEntity;

            EmptyContentViewHolderModel(EmptyContentPresentationEntity presentationEntity) {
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

        /**
         * card, mViewTopStory and mTextViewTopStorySection are nullable because the inflated
         * article layout may lack them, and onBind checks for null before using them.
         */
        class NewsArticleViewHolder extends CommonViewHolder {

            @BindView(R.id.card)
            @Nullable
            FrameLayout card;

            @BindView(R.id.txt_article_title)
            TextView mTextViewTitle;

            @BindView(R.id.v_content_footer)
            CardContentFooterView mCardContentFooterView;

            @BindView(R.id.txt_article_description)
            TextView mTextViewDescription;

            @BindView(R.id.img_article_poster)
            ImageView mImageViewPoster;

            @BindView(R.id.v_top_story)
            @Nullable
            View mViewTopStory;

            @BindView(R.id.txt_top_story_section)
            @Nullable
            TextView mTextViewTopStorySection;


            NewsArticleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewHolderModel model) {
                // Narrows to the typed overload; both article layout ids come only from
                // NewsArticleViewHolderModel.
                onBind((NewsArticleViewHolderModel) model);
            }

            public void onBind(NewsArticleViewHolderModel model) {
                super.onBind(model);
                NewsArticlePresentationEntity presentationEntity = model.mPresentationEntity;

                // The viewed flag drives the selected state of the item, title and description,
                // and below it replaces the elapsed time.
                boolean isViewed = presentationEntity.isViewed();
                itemView.setSelected(isViewed);
                mTextViewTitle.setSelected(isViewed);
                mTextViewDescription.setSelected(isViewed);
                // Only the large layout resizes its poster, and only on tablets: portrait and
                // landscape each use their own dimension, and phones keep the inflated width.
                if (getItemViewType() == R.layout.layout_card_article) {
                    if (mDeviceInfoProvider.isPortraitTablet()) {
                        mImageViewPoster.getLayoutParams()
                                .width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_portrait);
                    } else if (mDeviceInfoProvider.isLandscapeTablet()) {
                        mImageViewPoster.getLayoutParams()
                                .width = (int) getResources().getDimension(R.dimen.poster_image_width_tablet_landscape);
                    }
                }
                mTextViewTitle.setText(presentationEntity.getTitle());

                mCardContentFooterView.setSectionName(presentationEntity.getSectionName());
                // A viewed article shows the content_viewed string in place of its elapsed time.
                mCardContentFooterView.setElapsedTime(presentationEntity.isViewed() ? getString(R.string.content_viewed) : presentationEntity.getElapsedTime());

                mTextViewDescription.setText(presentationEntity.getDescription());

                // Top-story views are updated only when the layout has both of them.
                if (mViewTopStory != null && mTextViewTopStorySection != null) {
                    mViewTopStory.setVisibility(presentationEntity.isTopStory() ? View.VISIBLE : View.GONE);
                    mTextViewTopStorySection.setText(presentationEntity.getTopStory());
                }

                // Only the first image is loaded; an empty list shows the placeholder drawable
                // directly.
                List<ImagePresentationEntity> presentationEntities = presentationEntity.getImages();
                if (!presentationEntities.isEmpty()) {
                    ImagePresentationEntity image = presentationEntities.get(0);
                    // The image load subscription is held in the holder's composite disposable,
                    // together with the click subscription below.
                    getCompositeDisposable()
                            .add(mImageProvider
                                    .load(ImageProvider.Options
                                            .newBuilder()
                                            .targetView(mImageViewPoster)
                                            .url(image.getUrl())
                                            .placeholder(R.drawable.img_card_placeholder)
                                            .build())
                                    .subscribe());
                } else {
                    mImageViewPoster.setImageResource(R.drawable.img_card_placeholder);
                }

                // Listens on card when the layout has it, otherwise on the whole item view.
                // throttleFirst passes a tap and drops the rest for 1000 ms: taps at 0, 400 and
                // 1200 ms handle those at 0 and 1200. On error the stream ends quietly instead of
                // reaching subscribe.
                getCompositeDisposable()
                        .add(RxView.clicks(card == null ? itemView : card)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(mSchedulerProvider.ui())
                                .observeOn(mSchedulerProvider.ui())
                                .onErrorResumeNext(Observable.empty())
                                .subscribe(unused -> {
                                    // navigateToArticle receives every adapter item converted to
                                    // web view entities, plus this article's AMP URL, and its
                                    // return value goes to onContentClicked together with the
                                    // entity.
                                    getViewModel().onContentClicked(presentationEntity,
                                            mNavigationService.navigateToArticle(WebViewEntityUtilsMainImpl.convertToSimpleWebviewEntityList(getItems()), presentationEntity.getArticleAmpUrl()));
                                }));
            }
        }


        /**
         * Gives every holder the adapter attached to mRecyclerViewNews; requireNonNull fails if no
         * adapter is set.
         */
        abstract class CommonViewHolder extends BaseRecyclerViewHolder {

            CommonViewHolder(View itemView) {
                super(itemView, ValueHelper.requireNonNull((BaseRecyclerAdapter) mRecyclerViewNews.getAdapter()));
            }
        }
    }


    /**
     * Spaces article cards using the card margin dimensions passed in onViewCreated.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        ItemLayoutDecoration(int horizontal, int vertical) {
            super(horizontal, vertical);
        }

        @Override
        public Rect getOffsetRect(int position, int itemCount, @LayoutRes int viewType, BaseRecyclerViewHolderModel holderModel) {
            Rect rect = new Rect();
            // Empty-content and favorite header cards get no offsets at all.
            if (viewType == R.layout.layout_card_empty_content || viewType == R.layout.layout_card_header_favorite) {
                rect.setEmpty();
            } else {
                rect.left = getHorizontalPx();
                rect.right = getHorizontalPx();
                // Only position 1 gets a top offset. With horizontal 16 and vertical 8, position 0
                // gets (16,0,16,8), position 1 gets (16,8,16,8) and position 2 gets (16,0,16,8).
                rect.top = position == 1 ? getVerticalPx() : 0;
                rect.bottom = getVerticalPx();
            }

            return rect;
        }
    }
}
