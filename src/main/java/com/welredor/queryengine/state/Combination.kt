/*
 * Defines three ways to merge two optional values or two tuples of ExtendedAlgebra numbers. Append
 * and Join keep whichever side is present, while Delta keeps only what the first side adds over
 * the second. maybeTraverse handles plain nullable values. operation merges tuples according to
 * the PrimitiveOperation: it hands element-wise Add and Mul to ExtendedAlgebra.map2 with the
 * bounded function objects, and for Max and Min it picks a whole tuple through listComparator.
 */
package com.welredor.queryengine.state

sealed interface Combination {
  fun <A> maybeTraverse(
    first: A?,
    second: A?,
    fn: (A, A) -> A,
  ): A?

  fun operation(op: PrimitiveOperation, tupA: List<ExtendedAlgebra<Num>>, tupB: List<ExtendedAlgebra<Num>>): List<ExtendedAlgebra<Num>>

  /**
   * Absent sides are skipped, and fn runs only when both sides exist.
   */
  object Append : Combination {
    override fun <A> maybeTraverse(first: A?, second: A?, fn: (A, A) -> A): A? =
      if (second == null) {
        first
      } else if (first == null) {
        second
      } else {
        fn(first, second)
      }

    // Add and Mul use zip, so the result is only as long as the shorter tuple. Max orders Null low
    // and Min orders it high, so in both cases Null counts as the losing side.
    override fun operation(
      op: PrimitiveOperation,
      tupA: List<ExtendedAlgebra<Num>>,
      tupB: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>> =
      when (op) {
        is PrimitiveOperation.Add -> tupA.zip(tupB, { a, b -> ExtendedAlgebra.map2(Append, a, b, AppendAddBounded(op)) })
        is PrimitiveOperation.Mul -> tupA.zip(tupB, { a, b -> ExtendedAlgebra.map2(Append, a, b, AppendMulBounded(op)) })
        is PrimitiveOperation.Max -> maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator<Num>()))
        is PrimitiveOperation.Min -> minOf(tupA, tupB, listComparator(ExtendedAlgebra.nullsHighComparator<Num>()))
      }
  }

  /**
   * Max and Min work as in Append, but Add and Mul keep the larger element, capped at the bound,
   * rather than summing or multiplying.
   */
  object Join : Combination {

    override fun operation(
      op: PrimitiveOperation,
      tupA: List<ExtendedAlgebra<Num>>,
      tupB: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>> =
      when (op) {
        is PrimitiveOperation.Add -> tupA.zip(tupB, { a, b -> ExtendedAlgebra.map2(Join, a, b, JoinAddBounded(op)) })
        is PrimitiveOperation.Mul -> tupA.zip(tupB, { a, b -> ExtendedAlgebra.map2(Join, a, b, JoinMulBounded(op)) })
        is PrimitiveOperation.Max -> maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator<Num>()))
        is PrimitiveOperation.Min -> minOf(tupA, tupB, listComparator(ExtendedAlgebra.nullsHighComparator<Num>()))
      }

    override fun <A> maybeTraverse(first: A?, second: A?, fn: (A, A) -> A): A? =
      if (second == null) {
        first
      } else if (first == null) {
        second
      } else {
        fn(first, second)
      }
  }

  object Delta : Combination {
    override fun <A> maybeTraverse(first: A?, second: A?, fn: (A, A) -> A): A? =
      if (second == null) {
        first
      } else if (first == null) {
        // A value present only in the second side contributes nothing to the delta.
        null
      } else {
        fn(first, second)
      }

    /**
     * Max and Min return tupA only when it strictly beats tupB, and otherwise return Nulls the
     * length of tupB; for Max, tupA [5] against tupB [7] compares at most 0 and gives [Null].
     */
    override fun operation(
      op: PrimitiveOperation,
      tupA: List<ExtendedAlgebra<Num>>,
      tupB: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>> =
      when (op) {
        is PrimitiveOperation.Min ->
          if (listComparator(ExtendedAlgebra.nullsHighComparator<Num>()).compare(tupA, tupB) >= 0) tupB.map { ExtendedAlgebra.Null }
          else tupA
        is PrimitiveOperation.Max ->
          if (listComparator(ExtendedAlgebra.comparator<Num>()).compare(tupA, tupB) <= 0) tupB.map { ExtendedAlgebra.Null }
          else tupA
        is PrimitiveOperation.Bounded ->
          tupA
            .zip(tupB) { a, b ->
              val newA =
                if (op.bound == null || a.value() == null) {
                  a
                } else {
                  // With bound 10, a of 12 is capped to 10. Against b of 10 it is not strictly
                  // greater, so it becomes Null.
                  ExtendedAlgebra.Value(minOf(a.value()!!, op.bound!!))
                }
              newA.takeIf { ExtendedAlgebra.comparator<Num>().compare(it, b) > 0 } ?: ExtendedAlgebra.Null
            }
      }
  }

}
