/*
 * Holds the list of view-holder models a RecyclerView shows and fills it by mapping raw content
 * through the subclass's mapFrom, then applying a DiffUtil diff. It also supports drag reordering
 * through its own ItemTouchHelper. A drag begins only when a holder calls startDrag, and each step
 * goes to onMove, which swaps entries when onMoveAllowed permits. When the drag ends, the current
 * order of keys is handed to onMoveComplete. Positions outside the list resolve to no item, so
 * binding skips them and asking for their view type throws.
 */
package ca.zenvazo.news.view.base.recyclerview;

import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The recycler view adapter.
 *
 * Created to reuse the code from other recycler view adapters.
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder>
        extends RecyclerView.Adapter<VH> {
    /**
     * Raw list of BaseRecyclerViewHolderModel entries in display order; set replaces its contents
     * in place and onMove swaps entries, so this one list object is shared with everything that
     * reads getItems.
     */
    private final List mItems = new ArrayList<>();
    /**
     * Drag-only helper: UP and DOWN are the allowed drag directions, and the zero swipe flags mean
     * rows can't be swiped away, which is why onSwiped has nothing to do.
     */
    private final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(
            new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
                // Long press does not start a drag; a drag starts only when startDrag is called,
                // as BaseRecyclerViewHolder does when its drag handle gets a touch down.
                @Override
                public boolean isLongPressDragEnabled() {
                    return false;
                }

                @Override
                public boolean onMove(RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder viewHolder,
                                      @NonNull RecyclerView.ViewHolder target) {
                    // Each step of a drag is delegated to the adapter's onMove with both holders'
                    // adapter positions; its result tells the helper whether the move took place,
                    // and any other adapter type refuses the move.
                    if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
                        return ((BaseRecyclerAdapter) recyclerView.getAdapter())
                                .onMove(
                                        viewHolder.getAdapterPosition(),
                                        target.getAdapterPosition()
                                );
                    } else {
                        return false;
                    }
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // Do nothing
                }

                @Override
                public final void onSelectedChanged(@Nullable final RecyclerView.ViewHolder viewHolder, final int actionState) {
                    super.onSelectedChanged(viewHolder, actionState);
                    Log.d("TouchHelper", "onSelectedChanged() called with: viewHolder = [" + viewHolder + "], actionState = [" + actionState + "]");
                    // Any non-idle action state, which here means a drag, dims the picked holder
                    // through setMovingState; the reset happens in clearView.
                    if (viewHolder instanceof BaseRecyclerViewHolder && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                        ((BaseRecyclerViewHolder) viewHolder).setMovingState(true);
                    }
                }

                @Override
                public final void clearView(final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    Log.d("TouchHelper", "clearView() called with: recyclerView = [" + recyclerView + "], viewHolder = [" + viewHolder + "]");
                    if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter && viewHolder instanceof BaseRecyclerViewHolder) {
                        ((BaseRecyclerViewHolder) viewHolder).setMovingState(false);

                        // Runs once the dragged holder is released: its look is restored, and the
                        // keys of this adapter's items are gathered in their order after all
                        // swaps, e.g. items a,b,c with b dragged to the top yield [b,a,c].
                        final List<String> keys = new ArrayList<>(mItems.size());
                        for (int i = 0; i < mItems.size(); i++) {
                            keys.add(((BaseRecyclerViewHolderModel) mItems.get(i)).getKey());
                        }
                        onMoveComplete(keys);
                    }
                }
            }
    );


    /**
     * Constructor
     */
    public BaseRecyclerAdapter() {
    }

    /**
     * Maps the content into a list of recycler view holder models.
     *
     * @param data The content.
     * @return The list of view holder models.
     */
    @NonNull
    public abstract List<BaseRecyclerViewHolderModel> mapFrom(@NonNull final List<T> data);

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // A position with no item (outside 0..count-1) is left unbound.
        final BaseRecyclerViewHolderModel item = getItem(position);
        if (item != null) {
            holder.onBind(item);
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        // Each model supplies its own view type; an out-of-range position has no model and raises
        // a RuntimeException instead of falling back to a default type.
        final BaseRecyclerViewHolderModel item = getItem(position);
        if (item != null) {
            return item.getViewType();
        } else {
            throw new RuntimeException("Unknown view type at position: " + position);
        }
    }

    @IntRange(from = 0)
    @Override
    public final int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the item on the given position.
     *
     * @param position The position.
     * @return The item.
     */
    @Nullable
    public final BaseRecyclerViewHolderModel getItem(final int position) {
        // Out-of-range positions, such as -1 or getItemCount(), yield null instead of throwing.
        if (position < 0 || position >= getItemCount()) {
            return null;
        } else {
            return (BaseRecyclerViewHolderModel) mItems.get(position);
        }
    }

    /**
     * Sets the items.
     *
     * @param unsortedItems The items.
     */
    @SuppressWarnings({"idea.AndroidUndefinedBasedRulesInspection", "checkstyle:VisibilityModifier"})
    public final void set(@NonNull final List<T> unsortedItems) {
        // New content is mapped first, then diffed against the current items as the old list, so
        // DiffUtil can send per-row insert, remove, move and change notifications. Only after
        // dispatching are the contents swapped in. E.g. old keys [a,b] and new keys [b,c] give a
        // removal of a and an insertion of c.
        final List<BaseRecyclerViewHolderModel> newItems = mapFrom(unsortedItems);
        final DiffUtil.Callback callback = new BaseRecyclerViewHolderModelDiffCallback(
                newItems,
                mItems
        );
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        diffResult.dispatchUpdatesTo(this);
        mItems.clear();
        mItems.addAll(newItems);
    }

    final boolean onMove(final int fromPosition, final int toPosition) {
        final boolean isMoveAllowed = onMoveAllowed(fromPosition, toPosition);

        if (isMoveAllowed) {
            // The touch helper calls onMove at each step as the dragged row passes a neighbour, so
            // swapping the two entries and calling notifyItemMoved keeps the list and the view in
            // step.
            Collections.swap(mItems, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        return isMoveAllowed;
    }

    /**
     * Subclasses enable reordering by returning true for the position pairs they permit; with this
     * default of false, every drag step is refused and the list stays unchanged.
     */
    protected boolean onMoveAllowed(
            @IntRange(from = 0) final int fromPosition,
            @IntRange(from = 0) final int toPosition) {
        // Moves are not allowed by default
        return false;
    }

    /**
     * Receives the keys of all items in their final order after a drag; the default ignores them.
     */
    protected void onMoveComplete(
            @NonNull final List<String> items) {
        // Do nothing
    }

    @NonNull
    public final ItemTouchHelper getItemTouchHelper() {
        return mItemTouchHelper;
    }

    @SuppressWarnings("unused")
    public final List<BaseRecyclerViewHolderModel> getItems() {
        // Returns the backing list, not a copy; each BaseRecyclerViewHolder reads this same list
        // through its own getItems.
        return mItems;
    }
}
