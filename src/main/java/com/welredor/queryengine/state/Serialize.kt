/*
 * Turns a CRDTState tree into JSON, a compact JSON string or UTF-8 bytes. stateToJson maps each
 * node to an array of an optional command string followed by its payload. Group payloads are split
 * into header, key and member-state parts by dispatchGroup and the per-kind helper objects, which
 * call stateToJson again for every member, so the recursion covers the whole tree. Only the
 * finished tree is passed through simplify, and no state is kept between calls.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.jvm.JvmStatic

/**
 * Serialization functions for all CRDT types.
 *
 * For groups, we keep parameters in the JSON.
 * Windowed, unique limit and count limit groups have a header, a key or limit, and an object of their
 * member states.
 * Unbounded groups have no parameters.
 */
object Serialize {
    // ----------------------------------------------------------------
    // Serialize State
    // ----------------------------------------------------------------

    fun operationSymbol(action: PrimitiveOperation): Char = when (action) {
        is PrimitiveOperation.Add -> 'p'
        is PrimitiveOperation.Mul -> 'm'
        is PrimitiveOperation.Max -> 'v'
        is PrimitiveOperation.Min -> 'n'
    }

    /**
     * Prefixes "b" plus the bound for Add and Mul when they carry one, then the symbol, then n
     * unless it is 1: Add with bound 5 and n = 2 gives "b5p2", and Max with n = 1 gives "v".
     */
    fun encodeOperation(action: PrimitiveOperation): String {
        val bound =
            when (action) {
                is PrimitiveOperation.Add -> action.bound?.let { "b${it.numberToString()}" }.orEmpty()
                is PrimitiveOperation.Mul -> action.bound?.let { "b${it.numberToString()}" }.orEmpty()
                is PrimitiveOperation.Max -> ""
                is PrimitiveOperation.Min -> ""
            }

        return if (action.n == 1) {
            "$bound${operationSymbol(action)}"
        } else {
            "$bound${operationSymbol(action)}${action.n}"
        }
    }

    /**
     * Joins encoded operations with no separator, so Add with n = 1 then Min with n = 3 gives
     * "pn3".
     */
    fun commandsToString(actions: List<PrimitiveOperation>): String =
        actions.joinToString("", transform = PrimitiveOperationPrinter::printPrimitive)

    /**
     * Exhaustive when over the four group kinds; a new kind needs a branch here and a helper in
     * each of the five selectors below.
     */
    private inline fun <R> dispatchGroup(
        group: CRDTGroup,
        onUnbounded: (CRDTGroup.Unbounded) -> R,
        onWindowed: (CRDTGroup.Windowed) -> R,
        onUniqueLimit: (CRDTGroup.UniqueLimit) -> R,
        onCountLimit: (CRDTGroup.CountLimit) -> R,
    ): R = when (group) {
        is CRDTGroup.Unbounded -> onUnbounded(group)
        is CRDTGroup.Windowed -> onWindowed(group)
        is CRDTGroup.UniqueLimit -> onUniqueLimit(group)
        is CRDTGroup.CountLimit -> onCountLimit(group)
    }

    private fun groupHeaderJson(group: CRDTGroup): JsonPrimitive? =
        dispatchGroup(
            group,
            UnboundedGroupHeader::toPrimitive,
            WindowedGroupHeader::toPrimitive,
            UniqueLimitHeader::toPrimitive,
            CountLimitHeader::toPrimitive,
        )

    /**
     * Unbounded yields a Kotlin null, but a null key or limit on the other kinds yields JsonNull,
     * which filterNotNull keeps in the array.
     */
    private fun numberGroupKeyJson(group: CRDTGroup): JsonPrimitive? =
        dispatchGroup(
            group,
            UnboundedGroupKey::toPrimitive,
            WindowedGroupKeyNumber::toPrimitive,
            UniqueLimitNumber::toPrimitive,
            CountLimitNumber::toPrimitive,
        )

    private fun stringGroupKeyJson(group: CRDTGroup): JsonPrimitive? =
        dispatchGroup(
            group,
            UnboundedGroupStringKey::toPrimitive,
            WindowedGroupStringKey::toPrimitive,
            UniqueLimitStringKey::toPrimitive,
            CountLimitStringKey::toPrimitive,
        )

    private fun numberGroupStatesJson(group: CRDTGroup): JsonObject =
        dispatchGroup(
            group,
            UnboundedStatesJson::toObject,
            WindowedStatesJson::toObject,
            UniqueLimitStatesJson::toObject,
            CountLimitStatesJson::toObject,
        )

    private fun stringGroupStatesJson(group: CRDTGroup): JsonObject =
        dispatchGroup(
            group,
            UnboundedStateMap::toObject,
            WindowedStateMap::toObject,
            UniqueLimitStateMap::toObject,
            CountLimitStateMap::toObject,
        )

    fun Num.numberToJson(): JsonPrimitive = JsonPrimitive(this.number)

    fun Num.numberToString(): String = this.number.toString()

    /**
     * With commands present, the encoded command string becomes the first array element ahead of
     * the payload; with null commands the array holds the payload alone.
     */
    private fun StateNode.stateNodeToJson(): JsonArray {
        val payloadList = this.payload.payloadToList()
        val withPrefix =
            this.commands
                ?.let { cmds ->
                    buildList(payloadList.size + 1) {
                        add(JsonPrimitive(commandsToString(cmds)))
                        addAll(payloadList)
                    }
                } ?: payloadList
        return JsonArray(withPrefix)
    }

    /**
     * Null maps to JSON null, Error to a primitive of its error value, Value to the node array;
     * the group helpers call this for every member.
     */
    fun CRDTState.stateToJson(): JsonElement = when (val s = this.state) {
        is ExtendedAlgebra.Null -> JsonNull
        is ExtendedAlgebra.Error -> JsonPrimitive(s.error)
        is ExtendedAlgebra.Value -> s.v.stateNodeToJson()
    }

    /**
     * The order header, key, states is fixed; filterNotNull drops the Kotlin nulls from the
     * unbounded helpers, so an unbounded group becomes just [states].
     */
    private fun numberGroupToList(group: CRDTGroup): List<JsonElement> =
        buildList<JsonElement?> {
            this += groupHeaderJson(group)
            this += numberGroupKeyJson(group)
            this += numberGroupStatesJson(group)
        }
            .filterNotNull()

    private fun stringGroupToList(group: CRDTGroup): List<JsonElement> =
        buildList<JsonElement?> {
            this += groupHeaderJson(group)
            this += stringGroupKeyJson(group)
            this += stringGroupStatesJson(group)
        }
            .filterNotNull()

    /**
     * Tuple elements are mapped one by one; group payloads go to the number or string builder by
     * payload kind, not by group kind.
     */
    private fun StatePayload.payloadToList(): List<JsonElement> =
        when (this) {
            is StatePayload.Tuple ->
                this.value.map { innerState ->
                    when (innerState) {
                        is ExtendedAlgebra.Null -> JsonNull
                        is ExtendedAlgebra.Error -> JsonPrimitive(innerState.error)
                        is ExtendedAlgebra.Value -> innerState.v.numberToJson()
                    }
                }
            is StatePayload.NumberGroup -> numberGroupToList(this.value)
            is StatePayload.StringGroup -> stringGroupToList(this.value)
        }

    /**
     * simplify runs once over the finished tree rather than inside stateToJson, so nested
     * encodings are simplified only here.
     */
    @JvmStatic
    fun toJson(state: CRDTState): JsonElement = state.stateToJson().simplify()

    @JvmStatic
    fun toString(state: CRDTState): String = Json.encodeToString(JsonElement.serializer(), toJson(state))

    @JvmStatic
    fun toBytes(state: CRDTState): ByteArray = toString(state).encodeToByteArray()

    /**
     * Simplifies the encoded JSON: empty arrays become null, single-element arrays are replaced by their
     * element, and entries whose value is null are dropped from objects.
     *
     * An unbounded group with no parameters is therefore encoded simply as {"k": v, ...}.
     */
    private fun JsonElement.simplify(): JsonElement =
        when (this) {
            is JsonArray ->
                if (this.isEmpty()) {
                    // An empty array becomes null; as an object value it is kept, because entries
                    // are filtered before their values are simplified.
                    JsonNull
                } else if (this.size == 1) {
                    // A single-element array collapses to its simplified element, so a node with
                    // no commands over an unbounded group, [{...}], becomes {...}.
                    this[0].simplify()
                } else {
                    JsonArray(this.map(JsonElement::simplify))
                }
            is JsonObject ->
                JsonObject(this.filterValues { it !is JsonNull }.mapValues { it.value.simplify() })
            else -> this
        }
}
