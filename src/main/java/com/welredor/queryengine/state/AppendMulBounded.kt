/*
 * Multiplies two numbers for Append, capping the product at the Mul operation's bound when one is
 * set.
 */
package com.welredor.queryengine.state

internal class AppendMulBounded(private val operation: PrimitiveOperation): (Num, Num) -> Num {
  override fun invoke(a: Num, b: Num): Num {
    val bound = (operation as PrimitiveOperation.Mul).bound
    return bound?.let { minOf(a * b, it) } ?: (a * b)
  }
}
