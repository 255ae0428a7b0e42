/*
 * Reserves space around each RecyclerView item and draws separator lines in that space, with the
 * per-item offsets supplied by the subclass through getOffsetRect. getItemOffsets applies the rect
 * as the item's insets. onDrawOver runs after the items are drawn and draws a line on each edge
 * whose inset is positive. Both methods look items up through a BaseRecyclerAdapter, so the
 * attached adapter must be one. Line thickness is kept as the stroke width of two paints, and a
 * zero thickness or transparent colour turns drawing off while the offsets still apply.
 */
package ca.zenvazo.news.view.base.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.news.domain.util.ValueHelper;

/**
 * Used to draw the separator lines on the recycler view.
 */
public abstract class BaseRecyclerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Index 0 holds horizontalPx and paints the left and right (upright) lines; index 1 holds
     * verticalPx and paints the top and bottom (flat) lines.
     */
    private final Paint[] mPaint = {
            new Paint(Paint.ANTI_ALIAS_FLAG),
            new Paint(Paint.ANTI_ALIAS_FLAG)
    };

    /**
     * Constructor
     *
     * @param horizontalPx The horizontal line width in px.
     * @param verticalPx   The vertical line height in px.
     */
    public BaseRecyclerItemDecoration(
            @IntRange(from = 0) final int horizontalPx,
            @IntRange(from = 0) final int verticalPx) {
        // A transparent colour means onDrawOver draws nothing, so this form only adds spacing.
        this(horizontalPx, verticalPx, Color.TRANSPARENT);
    }

    /**
     * Constructor
     *
     * @param horizontalPx The horizontal line width in px.
     * @param verticalPx   The vertical line height in px.
     * @param color        The line color.
     */
    public BaseRecyclerItemDecoration(
            @IntRange(from = 0) final int horizontalPx,
            @IntRange(from = 0) final int verticalPx,
            @ColorInt final int color) {
        // A size of zero or less forces transparency, which onDrawOver's colour check treats as
        // off; the stroke width doubles as the stored size that the getters read back.
        mPaint[0].setColor(horizontalPx <= 0 ? Color.TRANSPARENT : color);
        mPaint[0].setStyle(Paint.Style.STROKE);
        mPaint[0].setStrokeWidth(horizontalPx);

        mPaint[1].setColor(verticalPx <= 0 ? Color.TRANSPARENT : color);
        mPaint[1].setStyle(Paint.Style.STROKE);
        mPaint[1].setStrokeWidth(verticalPx);
    }

    /**
     * Returns the horizontal line size.
     *
     * @return The horizontal line size.
     */
    @IntRange(from = 0)
    protected final int getHorizontalPx() {
        // Truncates the float stroke width back to whole pixels.
        return (int) mPaint[0].getStrokeWidth();
    }

    /**
     * Returns the vertical line size.
     *
     * @return The vertical line size.
     */
    @IntRange(from = 0)
    protected final int getVerticalPx() {
        return (int) mPaint[1].getStrokeWidth();
    }

    @Override
    public void onDrawOver(@NonNull final Canvas canvas,
                           @NonNull final RecyclerView parent,
                           @NonNull final RecyclerView.State state) {
        // The layout manager and adapter are resolved once per drawing pass; the cast assumes a
        // BaseRecyclerAdapter.
        final RecyclerView.LayoutManager layoutManager = ValueHelper.requireNonNull(
                parent.getLayoutManager()
        );
        final BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) ValueHelper.requireNonNull(
                parent.getAdapter()
        );
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                final View child = parent.getChildAt(i);
                // If this position check or the item lookup below throws IllegalArgumentException
                // or NullPointerException, the catch skips only this child and the loop goes on;
                // RecyclerView reports NO_POSITION (-1) for a child with no bound adapter
                // position.
                final int position = ValueHelper.verifyPositiveOrZero(
                        parent.getChildAdapterPosition(child),
                        "Position must be >= 0"
                );
                final int viewType = adapter.getItemViewType(position);
                final BaseRecyclerViewHolderModel item = ValueHelper.requireNonNull(
                        adapter.getItem(position)
                );
                // Uses the same rect that getItemOffsets applied, so lines land exactly where
                // space was reserved.
                final Rect rect = getOffsetRect(
                        position,
                        adapter.getItemCount(),
                        viewType,
                        item
                );

                // Decorated bounds include the item's insets, so each line runs along the outer
                // edge of the reserved space; e.g. a child at left 100 with rect.left 4 has a
                // decorated left of 96.
                final Rect bounds = new Rect(
                        layoutManager.getDecoratedLeft(child),
                        layoutManager.getDecoratedTop(child),
                        layoutManager.getDecoratedRight(child),
                        layoutManager.getDecoratedBottom(child)
                );

                // Upright lines at the left and right edges use paint 0 only when its size is
                // positive and its colour is not fully transparent (0), and only on sides where
                // the rect reserves space. The stroke is centred on the edge, so a 4px line
                // spreads 2px to either side.
                if (getHorizontalPx() > 0 && mPaint[0].getColor() != 0) {
                    if (rect.left > 0) {
                        canvas.drawLine(
                                bounds.left,
                                bounds.top,
                                bounds.left,
                                bounds.bottom,
                                mPaint[0]
                        );
                    }
                    if (rect.right > 0) {
                        canvas.drawLine(
                                bounds.right,
                                bounds.top,
                                bounds.right,
                                bounds.bottom,
                                mPaint[0]
                        );
                    }
                }

                // Flat lines along the top and bottom follow the same rule, using paint 1 and the
                // rect's top and bottom.
                if (getVerticalPx() > 0 && mPaint[1].getColor() != 0) {
                    if (rect.top > 0) {
                        canvas.drawLine(
                                bounds.left,
                                bounds.top,
                                bounds.right,
                                bounds.top,
                                mPaint[1]
                        );
                    }
                    if (rect.bottom > 0) {
                        canvas.drawLine(
                                bounds.left,
                                bounds.bottom,
                                bounds.right,
                                bounds.bottom,
                                mPaint[1]
                        );
                    }
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                // Do nothing
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect,
                               @NonNull final View view,
                               @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        try {
            // Same lookup as in onDrawOver; if any step throws one of the caught exceptions,
            // outRect is left as passed in.
            final BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) ValueHelper.requireNonNull(
                    parent.getAdapter()
            );
            final int position = ValueHelper.verifyPositiveOrZero(
                    parent.getChildAdapterPosition(view),
                    "Position must be >= 0"
            );
            final int viewType = adapter.getItemViewType(position);
            final BaseRecyclerViewHolderModel item = ValueHelper.requireNonNull(
                    adapter.getItem(position)
            );

            final Rect rect = getOffsetRect(
                    position,
                    adapter.getItemCount(),
                    viewType,
                    item
            );
            // The subclass rect becomes the item's insets, which the layout manager adds around
            // the child.
            outRect.set(rect);
        } catch (IllegalArgumentException | NullPointerException e) {
            // Do nothing
        }
    }

    /**
     * Returns the item offset.
     *
     * @param position  The item's position.
     * @param itemCount The adapter's item count.
     * @param viewType  The item's view type.
     * @param item      The item.
     * @return The item offset.
     */
    @NonNull
    public abstract Rect getOffsetRect(
            @IntRange(from = 0) final int position,
            @IntRange(from = 0) final int itemCount,
            @LayoutRes final int viewType,
            @NonNull final BaseRecyclerViewHolderModel item);
}
