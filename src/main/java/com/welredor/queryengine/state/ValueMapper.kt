/*
 * Wraps a plain two-argument function so that its result comes back as Value, which lets map2
 * reuse flatMap2.
 */
package com.welredor.queryengine.state

internal class ValueMapper<A : Any>(private val f: (A, A) -> A) : (A, A) -> ExtendedAlgebra<A> {
  override operator fun invoke(a: A, b: A): ExtendedAlgebra<A> {
    val combined = f(a, b)
    return ExtendedAlgebra.Value(combined)
  }
}
