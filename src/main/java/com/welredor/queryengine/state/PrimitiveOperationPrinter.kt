/*
 * Prints one operation by delegating to Serialize.encodeOperation, for use by commandsToString.
 */
package com.welredor.queryengine.state

internal object PrimitiveOperationPrinter {
    internal fun printPrimitive(operation: PrimitiveOperation): String = Serialize.encodeOperation(operation)
}
