/*
 * Wraps a LockFreeLinkedListNode and prints as Removed[ followed by the node's own string and a
 * closing bracket.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedNode {

    public final LockFreeLinkedListNode node;

    public RemovedNode(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public String toString() {

        return "Removed[" + this.node + ']';
    }
}
