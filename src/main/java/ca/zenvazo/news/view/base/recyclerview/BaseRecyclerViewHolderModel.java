package ca.zenvazo.news.view.base.recyclerview;

import java.io.Serializable;

/**
 * The base recycler view holder model.
 *
 * @param <T> The type of the content value.
 */
public abstract class BaseRecyclerViewHolderModel<T extends Serializable> {
    /**
     * The key identifies an item across updates, and the content value decides whether it is
     * redrawn.
     */
    public abstract T getContentValue();
    public abstract String getKey();
    public abstract int getViewType();
}
