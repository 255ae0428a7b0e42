/*
 * Keeps the larger of two numbers, capped at the Add operation's bound when one is set.
 */
package com.welredor.queryengine.state

internal class JoinAddBounded(private val operation: PrimitiveOperation): (Num, Num) -> Num {
  override fun invoke(a: Num, b: Num): Num {
    val bound = (operation as PrimitiveOperation.Add).bound
    return bound?.let { minOf(it, maxOf(a, b)) } ?: maxOf(a, b)
  }
}
