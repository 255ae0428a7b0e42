/*
 * Pairs a replaceable MeasureResult with the LookaheadCapablePlaceable it belongs to. It reports
 * itself as a valid OwnerScope only while that placeable's coordinates are attached.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.node.LookaheadCapablePlaceable;
import androidx.compose.ui.node.OwnerScope;

/**
 * Holds a measure result together with the placeable it belongs to; valid while the placeable is attached.
 */
public final class MeasureResultOwnerScope implements OwnerScope {
    /**
     * Not final, because setResult swaps it. The placeable stays fixed for the object's lifetime.
     */
    public MeasureResult result;
    public final LookaheadCapablePlaceable placeable;

    public MeasureResultOwnerScope(MeasureResult result, LookaheadCapablePlaceable placeable) {
        this.result = result;
        this.placeable = placeable;
    }

    public final LookaheadCapablePlaceable getPlaceable() {
        return placeable;
    }

    public final MeasureResult getResult() {
        return result;
    }

    public final void setResult(MeasureResult result) {
        this.result = result;
    }

    @Override
    public boolean isValidOwnerScope() {
        // Checked on every call rather than cached, so the scope becomes invalid as soon as the
        // coordinates detach.
        return placeable.getCoordinates().isAttached();
    }
}
