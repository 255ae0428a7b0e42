/*
 * Keeps the larger of two numbers, capped at the Mul operation's bound when one is set.
 */
package com.welredor.queryengine.state

internal class JoinMulBounded(private val operation: PrimitiveOperation): (Num, Num) -> Num {
  override operator fun invoke(a: Num, b: Num): Num {
    val bound = (operation as PrimitiveOperation.Mul).bound
    return bound?.let { minOf(it, maxOf(a, b)) } ?: maxOf(a, b)
  }
}
