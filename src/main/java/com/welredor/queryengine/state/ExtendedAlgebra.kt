/*
 * Models a number slot that is absent (Null), present (Value) or failed (Error); map transforms
 * only Value. The companion supplies two orderings that place Null and Error at opposite ends, and
 * map2 and flatMap2 merge two slots under a Combination. Combination.operation depends on both the
 * orderings and the merging.
 */
package com.welredor.queryengine.state

sealed interface ExtendedAlgebra<out A : Any> {
  object Null : ExtendedAlgebra<Nothing>

  data class Value<out A : Any>(val v: A) : ExtendedAlgebra<A>

  data class Error(val error: String) : ExtendedAlgebra<Nothing>

  /**
   * Returns null for both Null and Error, so callers cannot tell the two apart.
   */
  fun value(): A? =
    when (this) {
      is Value -> v
      else -> null
    }

  fun <B : Any> map(f: (A) -> B): ExtendedAlgebra<B> =
    when (this) {
      is Null -> this
      is Error -> this
      is Value -> Value(f(v))
    }

  companion object {
    /**
     * The order is Null < Value < Error, and two Errors compare by message.
     */
    fun <A : Comparable<A>> comparator(): Comparator<ExtendedAlgebra<A>> =
      Comparator { a, b -> compareNullsLow(a, b) }

    /**
     * The order is Error < Value < Null, and two Errors compare by message.
     */
    fun <A : Comparable<A>> nullsHighComparator(): Comparator<ExtendedAlgebra<A>> =
      Comparator { a, b -> compareNullsHigh(a, b) }

    private fun compareNullsHigh(a: ExtendedAlgebra<*>, b: ExtendedAlgebra<*>) =
      when {
        a is Null && b is Null -> 0
        a is Null -> 1
        b is Null -> -1
        a is Error && b is Error -> compareValues(a.error, b.error)
        a is Error -> -1
        b is Error -> 1
        a is Value<*> && b is Value<*> -> {
          a as Value<Comparable<*>>
          b as Value<Comparable<*>>
          compareValues(a.v, b.v)
        }
        else -> 0
      }
    private fun compareNullsLow(a: ExtendedAlgebra<*>, b: ExtendedAlgebra<*>) =
      when {
        a is Null && b is Null -> 0
        a is Null -> -1
        b is Null -> 1
        a is Error && b is Error -> compareValues(a.error, b.error)
        a is Error -> 1
        b is Error -> -1
        a is Value<*> && b is Value<*> -> {
          a as Value<Comparable<*>>
          b as Value<Comparable<*>>
          compareValues(a.v, b.v)
        }
        else -> 0
      }

    fun <A : Any> map2(c: Combination, a: ExtendedAlgebra<A>, b: ExtendedAlgebra<A>, f: (A, A) -> A) =
      flatMap2(c, a, b, ValueMapper(f))

    /**
     * Being reified and inline, this turns a Kotlin null into Null and wraps anything else in
     * Value.
     */
    inline fun <reified A : Any> create(v: A?) =
      if (v == null) {
        Null as ExtendedAlgebra<A>
      } else {
        Value(v)
      }

    /**
     * The Delta-specific checks run first, and the general rules below apply only when none of
     * them match.
     */
    fun <A : Any> flatMap2(
      c: Combination,
      a: ExtendedAlgebra<A>,
      b: ExtendedAlgebra<A>,
      f: (A, A) -> ExtendedAlgebra<A>
    ): ExtendedAlgebra<A> =
      if (c == Combination.Delta && a is Error && b is Error && a.error > b.error) {
        // Under Delta, two Errors keep a only if its message sorts higher, while a lower message
        // gives Null; equal messages fall through to the general rules.
        a
      } else if (c == Combination.Delta && a is Error && b is Error && a.error < b.error) {
        Null
      } else if (c == Combination.Delta && b is Null) {
        // Under Delta, a Null b keeps a, and a Null a gives Null whatever b is.
        a
      } else if (c == Combination.Delta && a is Null) {
        Null
      } else {
        // Two Values go through f, and a Null side yields the other side. An Error beats any Value
        // or Null, and two Errors keep the higher message.
        when (a) {
          is Value ->
            when (b) {
              is Value -> f(a.v, b.v)
              is Null -> a
              is Error -> b
            }
          is Null -> b
          is Error ->
            when (b) {
              is Error -> Error(maxOf(a.error, b.error))
              else -> a
            }
        }
      }
  }
}
