/*
 * Turns JSON text, bytes or an already parsed tree into CRDTState values. fromBytes, fromString
 * and the two OrThrow parsers that take a tree or a string all end in parseElement. parseElement
 * flattens nested arrays into one list of leaves, and parseState picks a shape from the list's
 * length and the kind of its leading elements. The shape is a tuple of numbers, a string-keyed
 * group, or a windowed or limited group keyed by a cutoff, and any of these may be preceded by a
 * compact primitive command string. Group values are parsed by recursing into parseElement, so
 * groups can nest to any depth. The object keeps no state between calls.
 */
package com.welredor.queryengine.state

import java.util.HashMap
import kotlin.math.pow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import unnamed.AssertionLogger
import unnamed.UnreachableBranch

object Parse {

    /**
     * Decodes the bytes as UTF-8 and then follows fromString, so malformed JSON comes back as a
     * failed Result rather than a thrown exception.
     */
    fun fromBytes(state: ByteArray): Result<CRDTState> {
        val decoded = state.decodeToString()
        return fromString(decoded)
    }

    /**
     * Only SerializationException, which parseToJsonElement raises for malformed JSON, becomes
     * Result.failure; anything thrown while interpreting the parsed tree is not caught here.
     */
    fun fromString(state: String): Result<CRDTState> {
        return try {
            val res = Json.parseToJsonElement(state)
            Result.success(parseElement(res))
        } catch (e: SerializationException) {
            Result.failure(e)
        }
    }

    /**
     * Skips text parsing and interprets an existing tree directly; any exception from
     * interpretation reaches the caller.
     */
    @JvmStatic
    fun fromJsonElementOrThrow(state: JsonElement): CRDTState {
        val nn = state
        return parseElement(nn)
    }

    /**
     * Same interpretation as fromString, but exceptions, including SerializationException for
     * malformed JSON, propagate instead of being wrapped in a Result.
     */
    @JvmStatic
    fun fromStringOrThrow(state: String): CRDTState {
        val res = Json.parseToJsonElement(state)
        val nn = res
        return parseElement(nn)
    }

    /**
     * Parses user state of the form {userId: {feature_name: CRDTState}}
     */
    @JvmStatic
    fun userStateFromStringOrThrow(state: String): Map<String, Map<String, CRDTState>> {
        // Each inner value is decoded through CRDTStateSerializer rather than by calling
        // parseElement here, and text that is not a two-level object of this form makes the
        // decoder throw.
        return Json.decodeFromString(
            MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTStateSerializer)),
            state
        )
    }

    /**
     * JSON null is checked before flattening because flatten would otherwise yield a one-element
     * list holding JsonNull, which parseState would turn into a tuple instead of a Null state.
     */
    private fun parseElement(json: JsonElement): CRDTState {
        return when (json) {
            is JsonNull -> CRDTState(ExtendedAlgebra.Null)
            else -> {
                val flat = flatten(json)
                parseState(flat)
            }
        }
    }

    /**
     * Checks whether the element is a group command string: "w", or "u"/"x" followed only by digits.
     */
    private fun isGroupCommand(json: JsonElement): Boolean {
        return when {
            json is JsonPrimitive && json.isString -> {
                val str: String = json.content
                if (str.isEmpty()) {
                    false
                } else if (str == "w") {
                    true
                } else if (str[0] == 'u' || str[0] == 'x') {
                    str.drop(1).all { it.isDigit() }
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Checks whether the element is a string that parses as primitive commands.
     */
    private fun isPrimitiveCommand(json: JsonElement): Boolean {
        return when {
            json is JsonPrimitive && json.isString -> {
                val str = json.content
                // No group command string passes this test, because their first letters are
                // neither an operation nor 'b', so the group and command checks in parseState
                // never match the same element.
                parsePrimitiveCommands(str) != null
            }
            else -> false
        }
    }

    /**
     * Branch order matters: the four- and two-element shapes ending in an object must be tested
     * before the general arr.size > 1 command branch, or a command string followed by a group
     * would be read as a tuple whose object becomes Error("{object}").
     */
    private fun parseState(arr: List<JsonElement>): CRDTState {
        return when {
            arr.isEmpty() -> CRDTState(ExtendedAlgebra.Null)
            // Shape [commands, group command, cutoff, object]; for example ["p", "u3", null, {"1":
            // 2}] becomes a number-keyed unique-limit group of 3 with a null cutoff, carrying Add
            // with no number.
            arr.size == 4 &&
                isPrimitiveCommand(arr[0]) &&
                isGroupCommand(arr[1]) &&
                arr[3] is JsonObject -> {
                // Re-parses the string; the result is non-null because isPrimitiveCommand accepted
                // the same element.
                val primitiveCommands = parsePrimitiveCommands((arr[0] as? JsonPrimitive)?.takeIf { it.isString }?.content)
                val cmd = arr[1].jsonPrimitive.content
                val groupObj = arr[3] as JsonObject
                // The cutoff may be any JSON kind here; buildGroupAlgebra picks the key type from
                // it and returns an Error algebra for arrays and objects.
                val cutoff = arr[2]

                CRDTState(buildGroupAlgebra(primitiveCommands, cmd, cutoff, groupObj))
            }
            // Shape [group command, cutoff, object] with no primitive commands.
            arr.size == 3 && isGroupCommand(arr[0]) && arr[2] is JsonObject -> {
                val cmd = arr[0].jsonPrimitive.content
                val groupObj = arr[2] as JsonObject
                val cutoff = arr[1]

                CRDTState(buildGroupAlgebra(null, cmd, cutoff, groupObj))
            }
            // A lone object, including a top-level object that flatten wrapped into a one-element
            // list, becomes an unbounded string-keyed group.
            arr.size == 1 && arr[0] is JsonObject -> {
                val obj = arr[0] as JsonObject
                val grp = parseStringGroup(obj)

                CRDTState(
                    ExtendedAlgebra.Value(
                        StateNode(
                            null,
                            grp,
                            null
                        )
                    )
                )
            }
            // Shape [commands, object]: an unbounded string group carrying the commands.
            arr.size == 2 && isPrimitiveCommand(arr[0]) && arr[1] is JsonObject -> {
                val primitiveCommands = parsePrimitiveCommands((arr[0] as? JsonPrimitive)?.takeIf { it.isString }?.content)
                val obj = arr[1] as JsonObject
                val grp = parseStringGroup(obj)

                CRDTState(
                    ExtendedAlgebra.Value(
                        StateNode(
                            primitiveCommands,
                            grp,
                            null
                        )
                    )
                )
            }
            // Commands followed by plain values: the rest is read as a tuple, so ["b2p", 1, 2.5]
            // gives Add(2) over a tuple of NInt 1 and NFloat 2.5.
            arr.size > 1 && isPrimitiveCommand(arr[0]) -> {
                val primitiveCommands = parsePrimitiveCommands((arr[0] as? JsonPrimitive)?.takeIf { it.isString }?.content)
                val payload = parseTuple(arr.drop(1))

                CRDTState(
                    ExtendedAlgebra.Value(
                        StateNode(
                            primitiveCommands,
                            payload,
                            null
                        )
                    )
                )
            }
            else -> {
                // Fallback for everything else, including a single number or string: each leaf
                // becomes an algebra value, so [1, "x"] yields Value(1) and Error("x").
                val payload = parseTuple(arr)

                CRDTState(
                    ExtendedAlgebra.Value(
                        StateNode(
                            null,
                            payload,
                            null
                        )
                    )
                )
            }
        }
    }

    private fun parseStringGroup(obj: JsonObject): StatePayload {
        // Capacity equal to the entry count with load factor 1.0 lets every key fit without a
        // resize; each value is parsed recursively, so a value can itself be a group.
        val groupPayload: HashMap<String, CRDTState> = HashMap(obj.size, 1.0f)
        obj.forEach { k, v ->
            groupPayload[k] = parseElement(v)
        }

        return StatePayload.StringGroup(
            CRDTGroup.Unbounded(
                groupPayload
            )
        )
    }

    /**
     * Calls the handler matching the kind of JSON element; non-string primitives are parsed as numbers.
     */
    private fun <T> dispatchJson(
        json: JsonElement,
        onNull: () -> T,
        onString: (String) -> T,
        onNumber: (Num) -> T,
        onArray: (JsonArray) -> T,
        onObject: (JsonObject) -> T
    ): T {
        // JsonNull extends JsonPrimitive, so it must be matched before the JsonPrimitive case, or
        // null would be handed to parseNum.
        return when (json) {
            is JsonNull -> onNull()
            is JsonObject -> onObject(json)
            is JsonArray -> onArray(json)
            is JsonPrimitive -> {
                if (json.isString) {
                    onString(json.content)
                } else {
                    onNumber(parseNum(json.content))
                }
            }
        }
    }

    /**
     * Numbers become values, null becomes Null and strings become Error carrying their text;
     * parseTuple only receives flattened lists, so arrays do not arrive from it.
     */
    private fun parseAlgebra(el: JsonElement): ExtendedAlgebra {
        return dispatchJson(
            el,
            onNull = { ExtendedAlgebra.Null },
            onString = { s -> ExtendedAlgebra.Error(s) },
            onNumber = { n -> ExtendedAlgebra.Value(n) },
            onArray = { ExtendedAlgebra.Error("{Array}") },
            onObject = { ExtendedAlgebra.Error("{object}") }
        )
    }

    private fun parseTuple(tup: List<JsonElement>): StatePayload {
        val parsedTup = tup.map { parseAlgebra(it) }
        return StatePayload.Tuple(parsedTup)
    }

    /**
     * Pre-sizes the list with countLeaves, then appends leaves depth-first: [1, [2, [3]], {}]
     * gives [1, 2, 3, {}]. Objects are leaves and are not descended into, and empty arrays add
     * nothing, so [[]] flattens to an empty list.
     */
    private fun flatten(json: JsonElement): List<JsonElement> {
        val l = countLeaves(json)
        val flatten: List<JsonElement> = ArrayList(l)
        flattenInto(flatten as MutableList<JsonElement>, json)
        return flatten
    }

    /**
     * Recurses only into arrays, in element order, so the output keeps the left-to-right order of
     * the leaves.
     */
    private fun flattenInto(list: MutableList<JsonElement>, element: JsonElement) {
        when {
            element is JsonArray -> {
                val arr = element
                for (i in arr) {
                    flattenInto(list, i)
                }
            }
            else -> list.add(element)
        }
    }

    /**
     * Parses a compact command string: 'b' starts a numeric value, 'p', 'm', 'n' and 'v' add an operation, and a
     * digit right after an operation sets that operation's value. Returns null for unknown commands or no commands.
     */
    private fun parsePrimitiveCommands(string: String?): PrimitiveCommands? {
        // Example: in "b1.25m", 'b' starts a value, 1 becomes NInt 1, the dot switches it to a
        // float, 2 and 5 add 2/10 and 5/100, and 'm' appends Mul(1.25).
        if (string == null) {
            return null
        }

        val cmds: MutableList<PrimitiveOperation> = ArrayList(string.length)
        // level counts digits since 'b' or the dot and scales fraction digits; current holds the
        // number after 'b' until an operation consumes or drops it; contOp is true only right
        // after an operation was appended, so removeLast below always finds it; contValue is true
        // while digits still extend current.
        var level = 0
        var current: Num? = null
        var contOp = false
        var contValue = false

        // Integer digits shift the value left and ignore shift; fraction digits add digit /
        // 10^(shift+1), so with shift 0 a 7 adds 0.7.
        fun incrementDecimal(shift: Int, char: Char, current: Num?): Num? {
            return if (current is Num.NInt) {
                Num.NInt(
                    current.number * 10 + char.digitToInt()
                )
            } else if (current is Num.NFloat) {
                Num.NFloat(
                    current.number + char.digitToInt() / 10.0.pow(shift + 1)
                )
            } else if (current == null) {
                Num.NInt(char.digitToInt().toLong())
            } else {
                UnreachableBranch.fail()
                null
            }
        }

        for (char in string) {
            // Only one digit may follow an operation: contOp is cleared here and contValue is
            // already false, so in "p34" the 4 reaches toOp and the whole string is rejected.
            if (char.isDigit() && contOp) {
                val prevOp = cmds.removeLast()
                cmds.add(prevOp.withValue(char.digitToInt()))
                contOp = false
                continue
            }

            // A dot counts only after integer digits; a dot with no number before it, or a second
            // dot, falls through to toOp and makes the result null.
            if (char == '.' && current is Num.NInt) {
                current = current.toFloat()
                level = 0
                continue
            }

            if (char.isDigit() && contValue) {
                current = incrementDecimal(level, char, current)
                level += 1
                continue
            } else {
                level = 0
            }

            // Any character reaching this point ends a pending value or a single-digit operation
            // value.
            contOp = true

            // 'b' discards any number not yet used, so in "b1b2p" only 2 reaches Add.
            if (char == 'b') {
                contValue = true
                current = null
                contOp = false
                continue
            } else {
                contValue = false
            }

            // A character that is not b, p, m, n, v, a dot after integer digits or an allowed
            // digit rejects the whole string.
            val op = toOp(char) ?: return null

            when (op) {
                // Only Add and Mul take the pending number; Min and Max ignore it, and current is
                // cleared after every operation, so in "b5np" neither operation gets 5.
                PrimitiveOperation.Op.ADD -> cmds.add(PrimitiveOperation.Add(num = current))
                PrimitiveOperation.Op.MUL -> cmds.add(PrimitiveOperation.Mul(num = current))
                PrimitiveOperation.Op.MIN -> cmds.add(PrimitiveOperation.Min())
                PrimitiveOperation.Op.MAX -> cmds.add(PrimitiveOperation.Max())
            }

            current = null
        }

        // An empty string, or one holding only 'b' and digits such as "b42", produces no
        // operations and yields null.
        return if (cmds.isNotEmpty()) {
            PrimitiveCommands(cmds)
        } else {
            null
        }
    }

    private fun toOp(cmd: Char): PrimitiveOperation.Op? {
        return when (cmd) {
            'p' -> PrimitiveOperation.Op.ADD
            'm' -> PrimitiveOperation.Op.MUL
            'n' -> PrimitiveOperation.Op.MIN
            'v' -> PrimitiveOperation.Op.MAX
            else -> null
        }
    }

    /**
     * The cutoff's JSON kind chooses the key type: null and numbers build number-keyed groups, and
     * a string builds a string-keyed group with that string as the cutoff.
     */
    private fun buildGroupAlgebra(
        primitiveCommands: PrimitiveCommands?,
        groupCmdString: String,
        cutoffJson: JsonElement,
        obj: JsonObject
    ): ExtendedAlgebra {
        return dispatchJson(
            cutoffJson,
            onNull = {
                val group = parseGroup(null, primitiveCommands, groupCmdString, obj, MkGroup.MkNumberGroup)
                ExtendedAlgebra.Value(group)
            },
            onString = { s ->
                val group = parseGroup(s, primitiveCommands, groupCmdString, obj, MkGroup.MkStringGroup)
                ExtendedAlgebra.Value(group)
            },
            onNumber = { num ->
                val group = parseGroup(num, primitiveCommands, groupCmdString, obj, MkGroup.MkNumberGroup)
                ExtendedAlgebra.Value(group)
            },
            onArray = { ExtendedAlgebra.Error("{bad cutoff}") },
            onObject = { ExtendedAlgebra.Error("{bad cutoff}") }
        )
    }

    private fun <K> parseGroup(
        cutoff: K?,
        primitiveCommands: PrimitiveCommands?,
        groupCmdString: String,
        obj: JsonObject,
        mkGroup: MkGroup<K>
    ): StateNode? {
        // Callers pass only strings accepted by isGroupCommand, so first() has a character; the
        // digits after it form the limit, so "u25" gives 25, and a bare "u" or "x" defaults to 1.
        val cmdData = groupCmdString.toList()
        val cmdType = cmdData.first()
        val cmParamRaw = cmdData.drop(1)
        val cmdLimit = if (cmParamRaw.isNotEmpty()) {
            cmParamRaw.joinToString("").toInt()
        } else {
            1
        }

        return when {
            // 'w' takes no limit; any other letter reaches the else branch, which reports and
            // returns null.
            cmdType == 'w' && cmParamRaw.isEmpty() ->
                StateNode(
                    primitiveCommands,
                    mkGroup.windowed(cutoff, obj),
                    null
                )
            cmdType == 'u' ->
                StateNode(primitiveCommands, mkGroup.uniqueLimit(cmdLimit, cutoff, obj), null)
            cmdType == 'x' ->
                StateNode(primitiveCommands, mkGroup.countLimit(cmdLimit, cutoff, obj), null)
            else -> {
                AssertionLogger.report("invalid group command")
                null
            }
        }
    }

    /**
     * Builds the group payload for cutoff type K; both implementations parse every value with
     * parseElement, the string variant keeps keys as text and the number variant converts them.
     */
    interface MkGroup<K> {
        fun windowed(key: K?, group: JsonObject): StatePayload

        fun uniqueLimit(n: Int, key: K?, group: JsonObject): StatePayload

        fun countLimit(n: Int, key: K?, group: JsonObject): StatePayload

        object MkStringGroup : MkGroup<String> {
            override fun windowed(key: String?, group: JsonObject): StatePayload {
                val m: Map<String, CRDTState> = group.mapValues { parseElement(it.value) }
                val g = CRDTGroup.Windowed(
                    key,
                    m
                )
                return StatePayload.StringGroup(
                    g
                )
            }

            override fun uniqueLimit(n: Int, key: String?, group: JsonObject): StatePayload {
                val m: Map<String, CRDTState> = group.mapValues { parseElement(it.value) }
                val g = CRDTGroup.UniqueLimit(
                    n,
                    key,
                    m
                )
                return StatePayload.StringGroup(
                    g
                )
            }

            override fun countLimit(n: Int, key: String?, group: JsonObject): StatePayload {
                val m: Map<String, CRDTState> = group.mapValues { parseElement(it.value) }
                val g = CRDTGroup.CountLimit(
                    n,
                    key,
                    m
                )
                return StatePayload.StringGroup(
                    g
                )
            }
        }

        /**
         * Keys go through toNumericKeys, so entries whose keys are not numeric, such as "a", are
         * left out of number groups.
         */
        object MkNumberGroup : MkGroup<Num> {
            override fun windowed(key: Num?, group: JsonObject): StatePayload {
                val m: Map<String, CRDTState> = group.mapValues { parseElement(it.value) }
                val numericKeyMap = toNumericKeys(m)
                return StatePayload.NumberGroup(
                    CRDTGroup.Windowed(
                        key,
                        numericKeyMap
                    )
                )
            }

            override fun uniqueLimit(n: Int, key: Num?, group: JsonObject): StatePayload {
                val m: Map<String, CRDTState> = group.mapValues { parseElement(it.value) }
                val g =
                    CRDTGroup.UniqueLimit(
                        n,
                        key,
                        toNumericKeys(m)
                    )
                return StatePayload.NumberGroup(
                    g
                )
            }

            override fun countLimit(n: Int, key: Num?, group: JsonObject): StatePayload {
                val m: Map<String, CRDTState> = group.mapValues { parseElement(it.value) }
                val g =
                    CRDTGroup.CountLimit(
                        n,
                        key,
                        toNumericKeys(m)
                    )
                return StatePayload.NumberGroup(
                    g
                )
            }

            // Keeps only entries whose keys consist of digits and dots, keyed by their numeric value.
            private fun toNumericKeys(map: Map<String, CRDTState>): Map<Num, CRDTState> {
                // Example: {"1": a, "2.5": b, "x": c} gives keys NInt 1 and NFloat 2.5 and no
                // entry for x; keys of equal value such as "1" and "01" collide, and the one
                // iterated later overwrites the other.
                val n: HashMap<Num, CRDTState> = HashMap(map.size, 1.0f)
                for ((key, value) in map) {
                    if (key.all { it == '.' || it.isDigit() }) {
                        n[parseNum(key)] = value
                    }
                }
                return n
            }
        }
    }

    /**
     * Uses an integer whenever the text fits a Long, otherwise a double: "42" gives NInt 42, while
     * "4.2", "1e3" and a 20-digit integer give NFloat.
     */
    private fun parseNum(str: String): Num {
        return str.toLongOrNull()?.let { Num.NInt(it) } ?: Num.NFloat(str.toDouble())
    }
}

/**
 * Counts what flattenInto will append, so flatten can size its list exactly: a non-array element
 * counts 1 and an empty array counts 0.
 */
private fun countLeaves(json: JsonElement): Int {
    val l =
        when {
            json is JsonArray -> {
                val arr = json
                var sum = 0
                for (i in arr) {
                    sum += countLeaves(i)
                }
                sum
            }
            else -> 1
        }
    return l
}
