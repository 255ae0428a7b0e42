/*
 * Shows the My Feed list in a RecyclerView. Once the view exists, it attaches a
 * CommonItemsAdapter, a spacing decoration and a GridLayoutManager whose column count depends on
 * whether the device is a tablet. It then fills the adapter from the LiveData returned by the
 * injected view model. On tablets, a span lookup lets most-popular cards share a row two at a
 * time. ItemLayoutDecoration gives those cards, and the header, footer and empty cards, their own
 * gaps.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerItemDecoration;
import ca.zenvazo.news.view.base.recyclerview.BaseRecyclerViewHolderModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment that represents My Feed Screen.
 */
public class MyFeedFragment extends CommonMyFeedFragment implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /**
     * Set by MyFeedFragment_MembersInjector and null until injection runs, so getViewModel and
     * onViewCreated rely on injection happening first.
     */
    @Inject
    MyFeedViewModel mViewModel;

    public static MyFeedFragment newInstance() {
        return new MyFeedFragment();
    }

    /***
     * {@inheritDoc}
     */
    @Override
    @NotNull
    public MyFeedViewModel getViewModel() {
        return mViewModel;
    }

    /***
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final CommonItemsAdapter adapter = new CommonItemsAdapter();
        mRecyclerViewMyFeed.setAdapter(adapter);

        // Most-popular cards get a 1dp gap on their right. They also get a 1dp gap below on
        // phones, but 0 below on tablets. The last argument is the border size handed to the base
        // decoration.
        mRecyclerViewMyFeed.addItemDecoration(new MyFeedFragment.ItemLayoutDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.card_vertical_margin),
                getResources().getDimensionPixelSize(R.dimen.divider_1dp_size),
                !mDeviceInfoProvider.isTablet() ? getResources().getDimensionPixelSize(R.dimen.divider_1dp_size) : 0,
                getResources().getDimensionPixelOffset(R.dimen.divider_1dp_size)
        ));

        // Tablets show two columns and phones one. With one column the span lookup below is
        // skipped, because every item already fills the row.
        int spanCount = mDeviceInfoProvider.isTablet() ? 2 : 1;
        final GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), spanCount);

        mRecyclerViewMyFeed.setLayoutManager(layoutManager);
        if (spanCount > 1) {
            final int maxColumns = spanCount;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With two columns, a most-popular article or video takes one column, so two
                    // sit side by side. Any other type, such as a header, takes both columns. A
                    // position with no item falls back to the full span count.
                    final BaseRecyclerViewHolderModel item = adapter.getItem(position);
                    if (item != null) {
                        switch (item.getViewType()) {
                            case R.layout.layout_card_my_feed_most_popular_article:
                            case R.layout.layout_card_my_feed_most_popular_video:
                                return 1;
                            default:
                                return maxColumns;
                        }
                    }
                    return layoutManager.getSpanCount();
                }
            });
        }

        // Observing with the view lifecycle owner stops delivery once the view is destroyed. A
        // null list leaves the current items on screen. Each new list also empties adsDisplayed,
        // so that set starts over for the replaced items.
        mViewModel.fetchMyFeed().observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                adapter.set(list);
                adsDisplayed.clear();
            }
        });
    }

    /**
     * Chooses per-item offsets by view type. Most-popular cards use their own two pixel sizes, and
     * all other types use the base class's horizontal and vertical margins.
     */
    static class ItemLayoutDecoration extends BaseRecyclerItemDecoration {

        private final int mMostPopularHorizontalPx;
        private final int mMostPopularVerticalPx;

        ItemLayoutDecoration(int horizontalPx, int verticalPx, int mostPopularHorizontalPx, int mostPopularVerticalPx, int borderSize) {
            super(horizontalPx, verticalPx, borderSize);
            mMostPopularHorizontalPx = mostPopularHorizontalPx;
            mMostPopularVerticalPx = mostPopularVerticalPx;
        }

        @Override
        public Rect getOffsetRect(int itemPosition, int childrenCount, int viewType, BaseRecyclerViewHolderModel model) {
            final Rect rect = new Rect();
            switch (viewType) {
                case R.layout.layout_card_my_feed_most_popular_article:
                case R.layout.layout_card_my_feed_most_popular_video:
                    // These two view types must be backed by a MostPopularViewHolderModel, since
                    // any other model here would throw ClassCastException.
                    final int index = ((CommonItemsAdapter.MostPopularViewHolderModel) model).getIndex();
                    rect.left = 0;
                    // Only even indexes get the right gap. Index 0 or 2 gets
                    // mMostPopularHorizontalPx, while index 1 or 3 gets 0.
                    rect.right = index % 2 == 0 ? mMostPopularHorizontalPx : 0;
                    rect.top = 0;
                    // Every most-popular card gets the bottom gap except the one at itemPosition
                    // childrenCount - 1.
                    rect.bottom = itemPosition < childrenCount - 1 ? mMostPopularVerticalPx : 0;
                    break;
                case R.layout.layout_card_empty_content:
                case R.layout.layout_card_footer_my_feed_most_popular_divider:
                case R.layout.layout_card_header_customize:
                    rect.setEmpty();
                    break;
                case R.layout.layout_card_header_my_feed_most_popular:
                case R.layout.layout_card_header_more_from:
                    rect.top = getVerticalPx();
                    break;
                case R.layout.layout_card_footer_most_popular_see_all:
                    // The see-all footer is spaced from above by the horizontal margin size, not
                    // the vertical one.
                    rect.top = getHorizontalPx();
                    break;
                default:
                    rect.left = getHorizontalPx();
                    rect.right = getHorizontalPx();
                    rect.top = getVerticalPx();
                    // Side and top margins always apply, but the bottom margin goes only on the
                    // last position. For example, with childrenCount 5, only itemPosition 4 gets
                    // getVerticalPx() below it.
                    rect.bottom = itemPosition == childrenCount - 1 ? getVerticalPx() : 0;
                    break;
            }
            return rect;
        }
    }
}
