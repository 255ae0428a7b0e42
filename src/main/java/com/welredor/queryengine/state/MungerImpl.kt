/*
 * Merges two CRDT states under one of three combinations (delta, join, append) by walking their
 * nested node trees. Both states are paired through ExtendedAlgebra.flatMap2, and each pair of
 * state nodes must carry compatible primitive command lists before their payloads are merged.
 * String- and number-keyed group payloads are merged key by key through a sorted merge that calls
 * back into the same node combining for each key's state. Tuple payloads are cut into segments by
 * each command's n and combined segment by segment. Results that end up empty become Null, and
 * Error values mark mismatched commands, payload kinds, group kinds or counts.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.CRDTGroup.CountLimit
import com.welredor.queryengine.state.CRDTGroup.UniqueLimit
import com.welredor.queryengine.state.CRDTGroup.Windowed
import com.welredor.queryengine.state.ExtendedAlgebra.Error
import com.welredor.queryengine.state.ExtendedAlgebra.Null
import com.welredor.queryengine.state.ExtendedAlgebra.Value
import com.welredor.queryengine.state.PrimitiveOperation.Bounded
import com.welredor.queryengine.state.StatePayload.NumberGroup
import com.welredor.queryengine.state.StatePayload.StringGroup
import com.welredor.queryengine.state.StatePayload.Tuple

object MungerImpl : Munger {

  /**
   * The three public methods differ only in the Combination they pass; top-level nodes get no
   * fallback commands, so their payloads are combined under their own merged command lists.
   */
  override fun delta(
    s1: CRDTState,
    s2: CRDTState
  ): CRDTState =
    combineStates(Combination.Delta, s1, s2) { node1, node2 ->
      combineAlgebras(
        combination = Combination.Delta,
        n1 = Value(node1),
        n2 = Value(node2),
        fallbackCommands = null
      )
    }

  override fun join(
    s1: CRDTState,
    s2: CRDTState
  ): CRDTState =
    combineStates(Combination.Join, s1, s2) { node1, node2 ->
      combineAlgebras(
        combination = Combination.Join,
        n1 = Value(node1),
        n2 = Value(node2),
        fallbackCommands = null
      )
    }

  override fun append(
    s1: CRDTState,
    s2: CRDTState
  ): CRDTState =
    combineStates(Combination.Append, s1, s2) { node1, node2 ->
      combineAlgebras(
        combination = Combination.Append,
        n1 = Value(node1),
        n2 = Value(node2),
        fallbackCommands = null
      )
    }

  /**
   * Shared read-only list that splitAt returns as the remainder when nothing is left after the
   * split.
   */
  val EMPTY_LIST = listOf<ExtendedAlgebra<StateNode>>()

  /**
   * A null from the node combiner, meaning the merged node came out empty, is turned into Null so
   * the resulting CRDTState always holds an algebra.
   */
  private fun combineStates(
    combination: Combination,
    s1: CRDTState,
    s2: CRDTState,
    nodeCombiner: (StateNode, StateNode) -> ExtendedAlgebra<StateNode>?
  ): CRDTState =
    ExtendedAlgebra.flatMap2(combination, s1.state, s2.state) { n1, n2 ->
      nodeCombiner(n1, n2) ?: Null
    }
      .let(::CRDTState)

  /**
   * The rebuilt node keeps mergedCommands, not fallbackCommands, even when the fallback drove the
   * payload merge.
   */
  private fun combineAlgebras(
    combination: Combination,
    n1: ExtendedAlgebra<StateNode>,
    n2: ExtendedAlgebra<StateNode>,
    fallbackCommands: List<PrimitiveOperation>?
  ): ExtendedAlgebra<StateNode>? =
    ExtendedAlgebra.flatMap2(combination, n1, n2) { node1, node2 ->
      if (checkPrimitives(node1.commands, node2.commands)) {
        // When both command lists are null, mergeCommandLists returns null, so the payload is
        // combined under the commands inherited from the enclosing tuple.
        mergeCommandLists(node1.commands, node2.commands)
          .let { mergedCommands ->
            combinePayloadPair(
              combination,
              combination,
              mergedCommands ?: fallbackCommands,
              node1.payload,
              node2.payload
            ).map { StateNode(mergedCommands, it) }
          }
      } else {
        Error("Non matching primitive strings")
      }
    }.run {
      // Null, or a node whose payload reports empty, becomes null here, which combineStates maps
      // back to Null and group merging treats as a dropped key.
      when {
        isEmptyAlgebra(this) -> null
        else -> cleanAlgebra(this)
      }
    }

  /**
   * Used for the per-key states of a group, where either side may be missing; the commands are
   * passed down as the fallback for nested nodes that have none.
   */
  private fun traverseAlgebras(
    combination: Combination,
    commands: List<PrimitiveOperation>?,
    maybeNode1: ExtendedAlgebra<StateNode>?,
    maybeNode2: ExtendedAlgebra<StateNode>?
  ): ExtendedAlgebra<StateNode>? =
    combination.maybeTraverse(
      maybeNode1,
      maybeNode2
    ) { n1: ExtendedAlgebra<StateNode>, n2: ExtendedAlgebra<StateNode> ->
      combineAlgebras(combination, n1, n2, commands)
    }

  /**
   * Example: if o1 is a Bounded with bound 5 and o2 the same kind with no bound, o1 is kept; if
   * only o2 has the bound, o2 is taken. Unequal lengths would be cut to the shorter, but
   * checkPrimitives rejects them first.
   */
  private fun mergeCommandLists(
    l1: List<PrimitiveOperation>?,
    l2: List<PrimitiveOperation>?
  ): List<PrimitiveOperation>? =
    if (l1 != null && l2 != null) {
      val iter1 = l1.iterator()
      val iter2 = l2.iterator()
      buildList(minOf(l1.size, l2.size)) {
        while (iter1.hasNext() && iter2.hasNext()) {
          add(
            iter1.next().let { o1 ->
              val o2 = iter2.next()
              if (o1 == o2) o1 else {
                if (o1 is Bounded && o1.bound != null) o1 else o2
              }
            }
          )
        }
      }
    } else {
      null
    }

  private fun isEmptyAlgebra(n: ExtendedAlgebra<StateNode>): Boolean =
    if (n == Null) true
    else {
      n.value()?.payload?.isEmpty() == true
    }

  /**
   * Only an empty tuple with no commands collapses to Null; an empty tuple that still has commands
   * is kept, so those commands survive the merge.
   */
  private fun cleanAlgebra(
    n: ExtendedAlgebra<StateNode>
  ): ExtendedAlgebra<StateNode> {
    val tuple = n.value()?.payload as? StatePayload.Tuple
    val isEmpty = tuple != null && tuple.isEmpty() && n.value()?.commands == null
    return if (isEmpty) Null else n.map { it.clean() }
  }

  /**
   * Example: ps = [p with n = 2], ns1 = [a, b, c], ns2 = [x]. Then p combines [a, b] with [x,
   * Null], and Max combines [c] with the empty list. Recursion depth is the number of commands
   * plus one.
   */
  private fun combineOperations(
    combination: Combination,
    ps: List<PrimitiveOperation>,
    ns1: List<ExtendedAlgebra<StateNode>>,
    ns2: List<ExtendedAlgebra<StateNode>>
  ): List<ExtendedAlgebra<StateNode>> {
    return if (ps.isEmpty()) {
      combination.operation(PrimitiveOperation.Max(), ns1, ns2)
    } else {
      val p = ps.first()
      // Padding in splitAt makes both prefixes exactly p.n long, so p always sees equal-length
      // slices.
      val (as1, l1) = splitAt(p.n, ns1)
      val (as2, l2) = splitAt(p.n, ns2)
      combination.operation(p, as1, as2).toMutableList().apply {
        addAll(combineOperations(combination, ps.subList(1, ps.size), l1, l2))
      }
    }
  }

  // Pads with Null when the list is shorter than i
  private fun splitAt(
    i: Int,
    list: List<ExtendedAlgebra<StateNode>>
  ): Pair<List<ExtendedAlgebra<StateNode>>, List<ExtendedAlgebra<StateNode>>> {
    val size = list.size
    // Clamped at zero, though it is only read in the branch where size exceeds i.
    val lengthRemaining = maxOf(0, size - i)

    return when {
      size == i -> list to EMPTY_LIST
      size < i -> buildList<ExtendedAlgebra<StateNode>>(i) {
        addAll(list)
        repeat(i - size) { add(Null) }
      } to EMPTY_LIST
      else -> {
        val l1 = buildList<ExtendedAlgebra<StateNode>>(i) {
          for (j in 0 until i) add(list[j])
        }
        val l2 = buildList<ExtendedAlgebra<StateNode>>(lengthRemaining) {
          for (j in i until lengthRemaining + i) add(list[j])
        }
        l1 to l2
      }
    }
  }

  /**
   * parentCombination goes to group entries and combination to tuples; the only caller passes the
   * same value for both.
   */
  private fun combinePayloadPair(
    parentCombination: Combination,
    combination: Combination,
    fallbackCommands: List<PrimitiveOperation>?,
    p1: StatePayload,
    p2: StatePayload
  ): ExtendedAlgebra<StatePayload> =
    when {
      // Each key's state is merged by traverseAlgebras with the fallback commands passed down; a
      // null from this combiner drops that key in combineGroupMaps.
      p1 is StringGroup && p2 is StringGroup ->
        combineGroups(p1.value, p2.value) { o1, o2 ->
          traverseAlgebras(parentCombination, fallbackCommands, o1?.state, o2?.state)?.let(::CRDTState)
        }.map(::trimStringGroup)
      p1 is NumberGroup && p2 is NumberGroup ->
        combineGroups(p1.value, p2.value) { o1, o2 ->
          traverseAlgebras(parentCombination, fallbackCommands, o1?.state, o2?.state)?.let(::CRDTState)
        }.map(::trimNumberGroup)
      // Without commands the list is empty, so combineOperations combines the whole tuple with Max
      // alone.
      p1 is StatePayload.Tuple && p2 is StatePayload.Tuple ->
        Value(
          combineTrimmed(combination, fallbackCommands ?: listOf(), p1.value, p2.value).let(::Tuple)
        )
      else -> Error<StatePayload>("non matching payloads")
    }

  /**
   * Lists must have the same length, and position by position they must be equal or both be
   * Bounded of the same class with at most one non-null bound. For example, two same-class Bounded
   * entries with bounds 5 and null pass, while bounds 5 and 7 fail.
   */
  private fun checkPrimitives(
    l1: List<PrimitiveOperation>?,
    l2: List<PrimitiveOperation>?
  ): Boolean =
    when {
      l1 == null && l2 == null -> true
      l1 == null || l2 == null -> false
      l1.size != l2.size -> false
      // Both lists are empty here, so there is nothing to compare.
      l1.zip(l2).isEmpty() -> true
      else ->
        l1.zip(l2).none { it.first != it.second && (it.first !is Bounded || it.second !is Bounded || it.first::class != it.second::class || (it.first as Bounded).bound != null && (it.second as Bounded).bound != null) }
    }

  // Combines the lists and drops trailing Null entries
  private fun combineTrimmed(
    combination: Combination,
    commands: List<PrimitiveOperation>,
    l1: List<ExtendedAlgebra<StateNode>>,
    l2: List<ExtendedAlgebra<StateNode>>
  ): List<ExtendedAlgebra<StateNode>> {
    val combinedList = combineOperations(combination, commands, l1, l2)
    return combinedList.run {
      if (combinedList.isNotEmpty()) {
        // Scans from the end, so only trailing Nulls go: [a, Null, b, Null, Null] becomes [a,
        // Null, b].
        for (index in combinedList.indices.reversed()) {
          if (combinedList[index] !is Null) {
            return combinedList.take(index + 1)
          }
        }
      }
      // Reached when the list is empty or every entry is Null.
      emptyList()
    }
  }

  /**
   * Entries are ordered ascending by key with compareValues, which combineSortedPairs relies on; a
   * single entry skips the sort.
   */
  private fun toSortedList(
    map: Map<Comparable<Any?>, CRDTState>
  ): MutableList<Pair<Comparable<Any?>, CRDTState?>> =
    ArrayList<Pair<Comparable<Any?>, CRDTState?>>(map.size).apply { map.forEach { k, v -> add(k to v) } }.apply { if (size > 1) sortWith { o1, o2 -> compareValues(o1.first, o2.first) } }

  /**
   * Both groups must be the same kind, and count-based kinds must also share n; the merged map is
   * rebuilt into that kind.
   */
  private fun combineGroups(
    g1: CRDTGroup,
    g2: CRDTGroup,
    combiner: (CRDTState?, CRDTState?) -> CRDTState?
  ): ExtendedAlgebra<CRDTGroup> {
    return when {
      g1 is CRDTGroup.Unbounded && g2 is CRDTGroup.Unbounded -> {
        combineGroupMaps(combiner, g1.value, g2.value).let { group ->
          when {
            group.isEmpty() -> null
            else -> group.toUnboundedGroup()
          }.let { ExtendedAlgebra.create(it) }
        }
      }
      // The window key becomes getMax of both keys.
      g1 is Windowed && g2 is Windowed -> {
        combineGroupMaps(combiner, g1.group, g2.group).let { group ->
          when {
            group.isEmpty() -> null
            else -> group.toWindowedGroup(getMax(g1.key, g2.key))
          }.let { ExtendedAlgebra.create(it) }
        }
      }
      // Groups with different n are rejected as an Error rather than merged.
      g1 is CountLimit && g2 is CountLimit -> {
        when {
          g1.n != g2.n -> Error("non matching counts")
          else -> {
            combineGroupMaps(combiner, g1.group, g2.group).let { group ->
              val newLimit = getMax(g1.limit, g2.limit)
              val newGroup = group.toCountLimitGroup(g1.n, newLimit)
              when {
                // Collapses to Null only when no keys survive and the new group's limit equals
                // g2's, so an empty merge that changes the limit is still kept.
                group.isEmpty() && newGroup.limit == g2.limit -> Null
                else -> ExtendedAlgebra.create(newGroup)
              }
            }
          }
        }
      }
      // Same rules as CountLimit: matching n is required, the limit comes from getMax, and an
      // empty result that leaves g2's limit unchanged becomes Null.
      g1 is UniqueLimit && g2 is UniqueLimit -> {
        when {
          g1.n != g2.n -> Error("non matching counts")
          else -> {
            combineGroupMaps(combiner, g1.group, g2.group).let { group ->
              val newLimit = getMax(g1.limit, g2.limit)
              val newGroup = group.toUniqueLimitGroup(g1.n, newLimit)
              when {
                group.isEmpty() && newGroup.limit == g2.limit -> Null
                else -> ExtendedAlgebra.create(newGroup)
              }
            }
          }
        }
      }
      else -> Error("non matching group types")
    }
  }

  private fun combineGroupMaps(
    combiner: (CRDTState?, CRDTState?) -> CRDTState?,
    m1: Map<Comparable<Any?>, CRDTState>,
    m2: Map<Comparable<Any?>, CRDTState>
  ): Map<Comparable<Any?>, CRDTState> {
    val pairs = combineSortedPairs(
      combiner,
      toSortedList(m1),
      toSortedList(m2)
    )
    // Capacity with load factor 1.0 fits every pair; keys whose combined state is null are left
    // out, so the map can be smaller than pairs.
    return HashMap<Comparable<Any?>, CRDTState>(pairs.size, 1.0f).apply {
      pairs.forEach { if (it.second != null) set(it.first, it.second!!) }
    }
  }

  // Merges two key-sorted lists in one loop, so the stack does not grow with the number of keys
  private fun combineSortedPairs(
    combiner: (CRDTState?, CRDTState?) -> CRDTState?,
    m1: List<Pair<Comparable<Any?>, CRDTState?>>,
    m2: List<Pair<Comparable<Any?>, CRDTState?>>
  ): MutableList<Pair<Comparable<Any?>, CRDTState?>> {
    // If both lists are empty, the first branch returns an empty list; a side that is empty alone
    // has each of its states passed to the combiner with null for the other side.
    return when {
      m1.isEmpty() ->
        ArrayList<Pair<Comparable<Any?>, CRDTState?>>(m2.size).apply {
          m2.forEach {
            add(it.first to combiner(null, it.second))
          }
        }
      m2.isEmpty() ->
        ArrayList<Pair<Comparable<Any?>, CRDTState?>>(m1.size).apply {
          m1.forEach {
            add(it.first to combiner(it.second, null))
          }
        }
      else -> {
        var i = 0
        var j = 0
        val merged = ArrayList<Pair<Comparable<Any?>, CRDTState?>>(m1.size + m2.size)
        while (i < m1.size && j < m2.size) {
          val (k1, s1) = m1[i]
          val (k2, s2) = m2[j]
          when {
            k1 < k2 -> merged.add(k1 to combiner(s1, null)).also { i++ }
            k1 > k2 -> merged.add(k2 to combiner(null, s2)).also { j++ }
            else -> merged.add(k2 to combiner(s1, s2)).also { i++; j++ }
          }
        }
        // When the loop ends, at least one index has reached its list's end, so this call takes
        // one of the first two branches and goes no deeper.
        merged.apply { addAll(combineSortedPairs(combiner, m1.subList(i, m1.size), m2.subList(j, m2.size))) }
      }
    }
  }

  /**
   * Wraps the trimmed group back into the payload type it came from, so a number group stays a
   * number group after merging.
   */
  private fun trimNumberGroup(g: CRDTGroup): NumberGroup =
    NumberGroup(g.trim())

  private fun trimStringGroup(g: CRDTGroup): StringGroup =
    StringGroup(g.trim())
}
