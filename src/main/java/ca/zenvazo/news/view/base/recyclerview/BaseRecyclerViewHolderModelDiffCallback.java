/*
 * Tells DiffUtil how two lists of view-holder models relate. Rows are the same item when their
 * keys match, and unchanged when their content values are equal. So a row with the same key but
 * new content is reported as a change, not a removal and insertion.
 */
package ca.zenvazo.news.view.base.recyclerview;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * To compare between old and new base recycler view holder models.
 */
final class BaseRecyclerViewHolderModelDiffCallback extends DiffUtil.Callback {
    private final List mNewItems;
    private final List mOldItems;

    /**
     * Constructor
     *
     * @param newItems The new items.
     * @param oldItems The old items.
     */
    BaseRecyclerViewHolderModelDiffCallback(final List newItems, final List oldItems) {
        mNewItems = newItems;
        mOldItems = oldItems;
    }

    @Override
    public int getOldListSize() {
        return mOldItems.size();
    }

    @Override
    public int getNewListSize() {
        return mNewItems.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        return  ((BaseRecyclerViewHolderModel) mOldItems.get(oldItemPosition)).getKey().equals(
                ((BaseRecyclerViewHolderModel) mNewItems.get(newItemPosition)).getKey());
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        // DiffUtil calls this only for pairs already matched by key. It relies on the content
        // value's equals, so a type that keeps Object's identity equals reports every such pair as
        // changed.
        return ((BaseRecyclerViewHolderModel) mOldItems.get(oldItemPosition)).getContentValue()
                .equals(
                        ((BaseRecyclerViewHolderModel) mNewItems.get(newItemPosition)).getContentValue());
    }
}
