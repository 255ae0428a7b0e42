/*
 * Adds two numbers for Append, capping the sum at the Add operation's bound when one is set.
 */
package com.welredor.queryengine.state

internal class AppendAddBounded(private val operation: PrimitiveOperation): (Num, Num) -> Num {
  override fun invoke(a: Num, b: Num): Num {
    val bound = (operation as PrimitiveOperation.Add).bound
    return bound?.let { minOf(a + b, it) } ?: (a + b)
  }
}
