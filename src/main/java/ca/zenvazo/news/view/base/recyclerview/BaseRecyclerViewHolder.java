package ca.zenvazo.news.view.base.recyclerview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The base recycler view holder.
 *
 * @param <T> The type of the view holder model.
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerViewHolder<T extends BaseRecyclerViewHolderModel>
        extends RecyclerView.ViewHolder {
    /**
     * Supplies both the touch helper used for dragging and the item list returned by getItems.
     */
    private final BaseRecyclerAdapter mAdapter;

    /**
     * Constructor
     *
     * @param view The view holder view.
     * @param adapter The view holder adapter.
     */
    public BaseRecyclerViewHolder(@NonNull final View view,
                                  @NonNull final BaseRecyclerAdapter adapter) {
        super(view);
        mAdapter = adapter;
    }

    @SuppressWarnings("checkstyle:HiddenField")
    public final List<BaseRecyclerViewHolderModel> getItems() {
        return mAdapter.getItems();
    }

    /**
     * Binds the given data on the view holder.
     *
     * @param item The item.
     */
    @SuppressLint({"ClickableViewAccessibility", "checkstyle:HiddenField"})
    @CallSuper
    @SuppressWarnings("checkstyle:HiddenField")
    public void onBind(@NonNull final T item) {
        final View dragHandle = getDragHandle();
        if (dragHandle != null) {
            // The listener is set again on every bind. Dragging starts on finger down without a
            // long press. Returning false leaves the handle's normal touch handling intact.
            dragHandle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mAdapter.getItemTouchHelper().startDrag(this);
                }

                return false;
            });
        }
    }

    protected void setMovingState(final boolean state) {
        // Half transparent while being dragged, fully opaque otherwise.
        itemView.setAlpha(state ? 0.5f : 1f);
    }

    @Nullable
    protected View getDragHandle() {
        // Null means the holder has no drag handle and cannot be dragged.
        return null;
    }
}
