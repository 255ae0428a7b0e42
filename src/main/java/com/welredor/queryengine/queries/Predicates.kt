/*
 * Builds reusable predicate closures over property values of a generic type P for a query engine:
 * literal and numeric comparisons, hashed-string tests, time tests, array membership and
 * quantifiers, array aggregates and an Aho-Corasick substring search. Every closure reaches its
 * data through the PropertyType given at construction: resolveProperty walks a path either with a
 * PropertyObject's own getProperty or with propertyType.getProperty, and the toX helpers turn the
 * result into a String, Double, Boolean or Long, yielding null when absent or unconvertible. Most
 * tests come in two forms, one taking a raw P and one taking a PropertyObject<P>, and andList,
 * orList and not compose them through shortCircuitAll. All fields are vals, so a built closure can
 * be evaluated any number of times without setup or call order.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QBoolean
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QDouble
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QLong
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QNull
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive.QString

/**
 * The two byte functions are used only by hash; everything else depends on prop alone.
 */
internal class Predicates<P>(
    prop: PropertyType<P>,
    private val sha1: (ByteArray) -> ByteArray,
    private val encodeBase64: (ByteArray) -> String,
) {

    /**
     * Every value conversion, path lookup and array access in this class goes through this object.
     */
    private val propertyType: PropertyType<P> = prop

    /**
     * Fixed path used by timeOf, so the time predicates without a propertyPath argument always
     * read the property named "time".
     */
    private val timePath = listOf("time")
    /**
     * Stored once, so notBooleanId returns the same function instance on every read.
     */
    private val notBoolean = { b: Boolean -> !b }
    val notBooleanId: (Boolean) -> Boolean get() = notBoolean

    /**
     * Ignores its input and returns true; it is the default inner or outer predicate below, so
     * that filtering keeps every element.
     */
    fun <T> always(): (T) -> Boolean {
        val alwaysTrue: (T) -> Boolean = { true }
        return alwaysTrue
    }

    fun <T> id(): (T) -> T = { x -> x }

    /**
     * Encodes the string as UTF-8, runs it through the injected digest and then the injected
     * encoder, and keeps the first 8 characters. The binaryString* predicates compare against such
     * prefixes, so their hash lists must be produced the same way. substring throws if the encoder
     * returns fewer than 8 characters.
     */
    fun hash(str: String): String {
        val sha = sha1(str.toByteArray(charset = Charsets.UTF_8))
        val b64 = encodeBase64(sha)
        return b64.substring(0, 8)
    }

    /**
     * The returned object calls shortCircuitAll on each invocation, so the predicates in fs run
     * again for every value tested.
     */
    private fun <T> combine(fs: List<(T) -> Boolean>, shortCircuit: Boolean):
            (T) -> Boolean {
        class CombinedPredicate(val fs: List<(T) -> Boolean>) : (T) -> Boolean {
            override fun invoke(value: T): Boolean {
                return shortCircuitAll(fs, shortCircuit, value)
            }
        }

        return CombinedPredicate(fs)
    }

    /**
     * Stops at the first predicate that returns false. Example: [x > 0, x < 10] on 15 gives true,
     * then false, so the result is false; an empty list yields true.
     */
    fun <T> andList(fs: List<(T) -> Boolean>): (T) -> Boolean {
        return combine(fs, false)
    }

    /**
     * Stops at the first predicate that returns true; an empty list yields false.
     */
    fun <T> orList(fs: List<(T) -> Boolean>): (T) -> Boolean {
        return combine(fs, true)
    }

    fun <T> not(f: (T) -> Boolean): (T) -> Boolean {
        class Negated(val f: (T) -> Boolean) : (T) -> Boolean {
            override fun invoke(value: T): Boolean {
                return !f(value)
            }
        }

        return Negated(f)
    }

    companion object {
        // Returns shortCircuit as soon as one predicate yields it, otherwise its negation.
        @JvmStatic
        fun <T> shortCircuitAll(fs: List<(T) -> Boolean>, shortCircuit: Boolean, o: T): Boolean {
            // Predicates run in list order, and the ones after the deciding predicate are never
            // called. Example: shortCircuit = true with results false, false returns !true =
            // false.
            for (f in fs) {
                if (f(o) == shortCircuit) return shortCircuit
            }
            return !shortCircuit
        }
    }

    /**
     * The kind of literal picks the conversion applied to the property. Numbers are compared as
     * Double, so QLong 3 matches a property of 3.0. A property that cannot be converted gives
     * null, which never equals a literal value. QNull matches only a null input.
     */
    fun isEqual(primitive: QJsonPrimitive): (P) -> Boolean = { x ->
        when (primitive) {
            is QString -> toStringValue(x) == primitive.value
            is QDouble -> toDouble(x) == primitive.value
            is QLong -> toDouble(x) == primitive.value.toDouble()
            is QBoolean -> toBoolean(x) == primitive.value
            is QNull -> x == null
        }
    }

    /**
     * Builds a fresh isEqual closure on each call and negates it, so a null input compared with a
     * QString literal yields true.
     */
    fun isNotEqual(primitive: QJsonPrimitive): (P) -> Boolean = { x ->
        !isEqual(primitive)(x)
    }

    /**
     * A non-null input whose string conversion is null yields false. For a null input the
     * comparison is null == str, which is false because str is non-null.
     */
    fun isEqualLitRef_VRp7_cw(str: String): (P) -> Boolean = { x ->
        if (x != null) {
            val prop = toStringValue(x)
            prop?.let { it == str } ?: false
        } else {
            x == str
        }
    }

    /**
     * Mirrors the equality form: a null input, or one with no string form, yields true.
     */
    fun isNotEqualLitRef_VRp7_cw(str: String): (P) -> Boolean = { x ->
        if (x != null) {
            val prop = toStringValue(x)
            prop?.let { it != str } ?: true
        } else {
            x != str
        }
    }

    /**
     * Resolves the path, converts the result to a string, then compares its 8-character hash with
     * str. A missing input, path or string form yields false.
     */
    fun binaryStringEquals_1ah8FJ8(propertyPath: List<String>, str: String): (P) -> Boolean = { x ->
        val prop = x?.let { resolveProperty(it, propertyPath) }
        val value = prop?.let { toStringValue(it) }
        when {
            x == null || prop == null || value == null -> false
            else -> hash(value) == str
        }
    }

    /**
     * A missing input, path or string form also yields false here, so for such values both this
     * predicate and binaryStringEquals are false.
     */
    fun binaryStringNotEquals_1ah8FJ8(propertyPath: List<String>, str: String): (P) -> Boolean = { x ->
        val prop = x?.let { resolveProperty(it, propertyPath) }
        val value = prop?.let { toStringValue(it) }
        when {
            x == null || prop == null || value == null -> false
            else -> hash(value) != str
        }
    }

    /**
     * The value is hashed on each call and looked up in a set of precomputed hash prefixes.
     */
    private fun isHashInSet(s: String, hashes: Set<String>): Boolean = hashes.contains(hash(s))

    fun binaryStringArrayContains_1ah8FJ8(
        propertyPath: List<String>,
        hashes: List<String>,
    ): (P) -> Boolean {

        // Built once when the predicate is made, so each evaluation is a set lookup, not a list
        // scan.
        val legalValues = hashes.toSet()

        return { x ->
            val prop = x?.let { resolveProperty(it, propertyPath) }
            val value = prop?.let { toStringValue(it) }
            when {
                x == null || prop == null || value == null -> false
                else -> isHashInSet(value, legalValues)
            }
        }
    }

    /**
     * Same as the form above, but on a PropertyObject. There is no separate null check, because
     * resolveProperty returns null for a null input.
     */
    fun binaryStringArrayContains__1ah8FJ8(
        propertyPath: List<String>,
        hashes: List<String>,
    ): (PropertyObject<P>) -> Boolean {

        val legalValues = hashes.toSet()

        return { x ->
            val value = resolveProperty(x, propertyPath)?.let { toStringValue(it) }
            value?.let { isHashInSet(it, legalValues) } ?: false
        }
    }

    /**
     * A missing value yields false, not true, so this is not the plain negation of
     * binaryStringArrayContains_1ah8FJ8.
     */
    fun binaryStringArrayNotContains_1ah8FJ8(
        propertyPath: List<String>,
        hashes: List<String>,
    ): (P) -> Boolean {

        val legalValues = hashes.toSet()

        return { x ->
            val prop = x?.let { resolveProperty(it, propertyPath) }
            val value = prop?.let { toStringValue(it) }
            when {
                x == null || prop == null || value == null -> false
                else -> !isHashInSet(value, legalValues)
            }
        }
    }

    /**
     * The PropertyObject form; a missing value likewise yields false.
     */
    fun binaryStringArrayNotContains__1ah8FJ8(
        propertyPath: List<String>,
        hashes: List<String>,
    ): (PropertyObject<P>) -> Boolean {

        val legalValues = hashes.toSet()

        return { x ->
            val value = resolveProperty(x, propertyPath)?.let { toStringValue(it) }
            value?.let { !isHashInSet(it, legalValues) } ?: false
        }
    }

    /**
     * The element test is chosen once, from the runtime type of f. Any type other than String,
     * Number or Boolean throws from error() while the predicate is being built. Numbers compare as
     * Double, so 2 matches an element 2.0. arrayAny tests an empty array as pred(null), which is
     * false for all three kinds, so an empty array never matches.
     */
    fun <T> arrayContains(f: T): (P) -> Boolean {
        val pred: (P?) -> Boolean = when (f) {
            is String -> {
                { s: P? ->
                    val prop = toStringValue(s)
                    prop == f
                }
            }

            is Number -> {
                { s: P? -> toDouble(s) == f.toDouble() }
            }

            is Boolean -> {
                { s: P? -> toBoolean(s) == f }
            }

            else -> error("invalid property type $f")
        }
        return { x ->
            if (x != null) arrayAny(x, pred) else false
        }
    }

    /**
     * Matches when any element's string form equals lit. A null input or a non-array value yields
     * false.
     */
    fun arrayContainsLitRef_VRp7_cw(lit: String): (P) -> Boolean {
        class ArrayContainsLitRefFn(val lit: String) : (P?) -> Boolean {
            override fun invoke(value: P?): Boolean {
                return toStringValue(value) == lit
            }
        }

        return { x ->
            x?.let { arrayAny(it, ArrayContainsLitRefFn(lit)) } ?: false
        }
    }

    /**
     * Resolves propertyPath first, then searches the resulting array. A missing property yields
     * false.
     */
    fun arrayContainsLitRef__v8N2nxk(propertyPath: List<String>, lit: String): (P) -> Boolean {
        class ArrayContainsLitRefPropertyFn(val lit: String) : (P?) -> Boolean {
            override fun invoke(value: P?): Boolean {
                return toStringValue(value) == lit
            }
        }

        return { x ->
            x?.let { resolveProperty(it, propertyPath) }
                ?.let { arrayAny(it, ArrayContainsLitRefPropertyFn(lit)) } ?: false
        }

    }

    /**
     * A QNull literal throws while the predicate is built. Unlike propertyContains__1ah8FJ8, this
     * form cannot match null elements.
     */
    fun arrayContains__1ah8FJ8(propertyPath: List<String>, f: QJsonPrimitive): (P) -> Boolean {
        val pred: (P?) -> Boolean = when (f) {
            is QString -> {
                { x: P? -> toStringValue(x) == f.value }
            }
            is QDouble -> {
                { x: P? -> toDouble(x) == f.value }
            }
            is QLong -> {
                { x: P? -> toDouble(x) == f.value.toDouble() }
            }
            is QBoolean -> {
                { x: P? -> toBoolean(x) == f.value }
            }
            is QNull -> error("invalid property type when comparing properties [$f]")
        }
        return { x ->
            resolveProperty(x, propertyPath)?.let { arrayAny(it, pred) } ?: false
        }
    }

    /**
     * The timestamp is truncated by toLong, so ts = 1.9 compares as 1. A missing time yields
     * false.
     */
    fun timeEqual__1ah8FJ8(propertyPath: List<String>, ts: Number): (P) -> Boolean = { x ->
        val time = eventTimeOf(propertyPath, x)
        time != null && time == ts.toLong()
    }

    /**
     * Reads the "time" property through timeOf. A missing time yields false.
     */
    fun timeEqual(ts: Number): (P) -> Boolean = { x ->
        val time = timeOf(x)
        time != null && time == ts.toLong()
    }

    /**
     * A missing time yields false, so this is not the negation of timeEqual when the time is
     * absent.
     */
    fun timeNotEqual(ts: Number): (P) -> Boolean = { x ->
        val time = timeOf(x)
        time != null && time != ts.toLong()
    }

    fun timeNotEqual__1ah8FJ8(propertyPath: List<String>, ts: Number): (P) -> Boolean = { x ->
        val time = eventTimeOf(propertyPath, x)
        time != null && time != ts.toLong()
    }

    fun timeGreater(ts: Number): (P) -> Boolean = { x ->
        val time = timeOf(x)
        time != null && time > ts.toLong()
    }

    /**
     * A missing time is compared as if it were 0: the result is ts2 < 0. Example: ts = -5 gives
     * true and ts = 0 gives false. The path-free form yields false instead.
     */
    fun timeGreater__1ah8FJ8(propertyPath: List<String>, ts: Number): (P) -> Boolean = { x ->
        val time = eventTimeOf(propertyPath, x)
        val ts2 = ts.toLong()
        if (time != null) time > ts2 else ts2 < 0
    }

    fun timeGreaterEqual(ts: Number): (P) -> Boolean = { x ->
        val time = timeOf(x)
        time != null && time >= ts.toLong()
    }

    /**
     * A missing time again behaves like 0: the result is 0 >= ts2.
     */
    fun timeGreaterEqual__1ah8FJ8(propertyPath: List<String>, ts: Number): (P) -> Boolean = { x ->
        val time = eventTimeOf(propertyPath, x)
        val ts2 = ts.toLong()
        if (time != null) time >= ts2 else ts2 <= 0
    }

    fun timeLess(ts: Number): (P) -> Boolean = { x ->
        val time = timeOf(x)
        time != null && time < ts.toLong()
    }

    /**
     * A missing time gives 0 < ts2, so ts = 3 matches it.
     */
    fun timeLess__1ah8FJ8(propertyPath: List<String>, ts: Number): (P) -> Boolean = { x ->
        val time = eventTimeOf(propertyPath, x)
        val ts2 = ts.toLong()
        if (time != null) time < ts2 else ts2 > 0
    }

    fun timeLessEqual(ts: Number): (P) -> Boolean = { x ->
        val time = timeOf(x)
        time != null && time <= ts.toLong()
    }

    /**
     * A missing time gives 0 <= ts2.
     */
    fun timeLessEqual__1ah8FJ8(propertyPath: List<String>, ts: Number): (P) -> Boolean = { x ->
        val time = eventTimeOf(propertyPath, x)
        val ts2 = ts.toLong()
        if (time != null) time <= ts2 else ts2 >= 0
    }

    /**
     * The range is half-open, lowerBound inclusive and upperBound exclusive. The bounds are cast
     * to Comparable<Any> and compared with a Long, so they must be Longs, as timeBetween supplies.
     * Example: bounds 10 and 20 accept 10 and 19 but reject 20.
     */
    private fun range(lowerBound: Comparable<*>, upperBound: Comparable<*>): (Long) -> Boolean {
        class Range(val lowerBound: Comparable<*>, val upperBound: Comparable<*>) : (Long) -> Boolean {
            override fun invoke(value: Long): Boolean =
                (lowerBound as Comparable<Any>) <= value && value < (upperBound as Comparable<Any>)
        }

        return Range(lowerBound, upperBound)
    }

    /**
     * Both bounds are truncated to Long once, at build time. A missing time yields false.
     */
    fun timeBetween(lowerBound: Number, upperBound: Number): (P) -> Boolean {
        val pred = range(lowerBound.toLong(), upperBound.toLong())
        return { x ->
            val time = timeOf(x)
            time?.let { pred(it) } ?: false
        }
    }

    /**
     * Calls arrayMatchesFiltered with polarity true, so the result is true as soon as one non-null
     * element passes both innerPred and outerPred. A missing or non-array property yields false.
     */
    fun arrayUnion_MapOa_M(
        propertyPath: List<String>,
        outerPred: (P) -> Boolean,
        innerPred: (P) -> Boolean = always(),
    ): (P) -> Boolean = { x ->
        val prop = x?.let { resolveProperty(it, propertyPath) }
        prop?.let { arrayMatchesFiltered(it, outerPred, innerPred, true) } ?: false
    }

    /**
     * Calls arrayMatchesFiltered with polarity false: the result is false as soon as an element
     * that passes innerPred fails outerPred, and true otherwise. An empty array therefore yields
     * true, while a missing property yields false.
     */
    fun arrayIntersection_MapOa_M(
        propertyPath: List<String>,
        outerPred: (P) -> Boolean,
        innerPred: (P) -> Boolean = always(),
    ): (P) -> Boolean = { x ->
        val prop = x?.let { resolveProperty(it, propertyPath) }
        prop?.let { arrayMatchesFiltered(it, outerPred, innerPred, false) } ?: false
    }

    // Among non-null elements passing pred, returns polarity as soon as filt yields it.
    private fun arrayMatchesFiltered(
        o: P,
        filt: (P) -> Boolean,
        pred: (P) -> Boolean,
        polarity: Boolean,
    ): Boolean {
        val length = propertyType.arrayLength(o)
        when (length) {
            // A non-array value yields false for both polarities, whereas an empty array falls
            // through to !polarity.
            null -> return false
            else ->
                for (i in 0 until length) {
                    val p = propertyType.arrayIndex(o, i)
                    if (p == null) continue
                    // pred is tested first, so filt runs only on elements that pred accepts.
                    if (pred(p) && filt(p) == polarity) return polarity
                }
        }
        return !polarity
    }

    // An empty array is tested as a single null element.
    private fun arrayAny(o: P, pred: (P?) -> Boolean): Boolean {
        return when (val length = propertyType.arrayLength(o)) {
            null -> false
            0 -> pred(null)
            else -> {
                for (i in 0 until length) {
                    val p = propertyType.arrayIndex(o, i)
                    // Null elements from arrayIndex are passed to pred, unlike
                    // arrayMatchesFiltered, which skips them.
                    if (pred(p)) return true
                }
                return false
            }
        }
    }

    /**
     * A missing or non-numeric value yields false for all four comparisons, so isGreater(f) and
     * isLessEqual(f) can both be false for the same input.
     */
    fun isGreater(f: Double): (P) -> Boolean = { x -> toDouble(x)?.let { it > f } ?: false }
    fun isGreaterEqual(f: Double): (P) -> Boolean = { x -> toDouble(x)?.let { it >= f } ?: false }
    fun isLess(f: Double): (P) -> Boolean = { x -> toDouble(x)?.let { it < f } ?: false }
    fun isLessEqual(f: Double): (P) -> Boolean = { x -> toDouble(x)?.let { it <= f } ?: false }

    /**
     * Uses a case-sensitive String.contains, so an empty sub matches every value that has a string
     * form.
     */
    fun isSubstring_VRp7_cw(sub: String): (P) -> Boolean = { x ->
        toStringValue(x)?.contains(sub) ?: false
    }

    /**
     * The comparison runs as pred(property, x), and x is converted to Double on each evaluation. A
     * missing or non-numeric property yields false.
     */
    private fun compareProperty(
        propertyPath: List<String>,
        x: Number,
        pred: (Double, Double) -> Boolean,
    ): (P) -> Boolean = { y ->
        val z = resolveProperty(y, propertyPath)
        toDouble(z)?.let { pred(it, x.toDouble()) } ?: false
    }

    fun comparePropertyObject(
        propertyPath: List<String>,
        x: Number,
        pred: (Double, Double) -> Boolean,
    ): (PropertyObject<P>) -> Boolean = { y ->
        val z = resolveProperty(y, propertyPath)
        toDouble(z)?.let { pred(it, x.toDouble()) } ?: false
    }

    /**
     * A missing property, or one with no string form, yields false.
     */
    fun propertySubString__v8N2nxk(propertyPath: List<String>, f: String): (PropertyObject<P>) -> Boolean =
        { x ->
            resolveProperty(x, propertyPath)
                ?.let { toStringValue(it)?.contains(f) } ?: false
        }

    /**
     * Goes through applyToProperty, so a missing property yields false without calling the inner
     * check.
     */
    fun propertySubString_v8N2nxk(propertyPath: List<String>, f: String): (P) -> Boolean =
        applyToProperty(propertyPath) { x ->
            toStringValue(x)?.contains(f) ?: false
        }

    /**
     * Returns the expression held by cse, cast to a predicate on P; no new closure is built.
     */
    fun ref(cse: SubexpressionIdentifier): (P) -> Boolean =
        cse.expr as (P) -> Boolean

    fun propertyAhoCorasickSearch__1ah8FJ8(propertyPath: List<String>, fsm: FSMIdentifier): (PropertyObject<P>) -> Boolean =
        { x ->
            val str = resolveProperty(x, propertyPath)?.let { toStringValue(it) }
            str?.let { ahoCorasickSearch(fsm, it) } ?: false
        }

    /**
     * A null input, a missing property or one with no string form yields false before the
     * automaton runs.
     */
    fun propertyAhoCorasickSearch_1ah8FJ8(propertyPath: List<String>, fsm: FSMIdentifier): (P) -> Boolean {
        return { x ->
            val istr = x?.let { resolveProperty(it, propertyPath) }
            val str = istr?.let { toStringValue(it) }
            str?.let { ahoCorasickSearch(fsm, it) } ?: false
        }
    }


    /**
     * Walks the automaton one character at a time. sources[state] lists the characters that have a
     * transition from that state, targets[state][i] is the state reached on the i-th of them,
     * suArray holds each state's fallback state, and teArray marks terminal states. Returns true
     * on reaching the first terminal state. Example: if sources[0] is "ab", reading 'b' from state
     * 0 moves to targets[0][1].
     */
    fun ahoCorasickSearch(
        fsm: FSMIdentifier,
        str: String,
    ): Boolean {
        val targets = fsm.targets
        val suArray = fsm.suArray
        val teArray = fsm.teArray

        var state = 0

        val targetKeys = fsm.sources
        // With no states at all, every string matches. This check runs before the input is
        // lowercased.
        if (targetKeys.size == 0) return true

        // Lowercased with Kotlin's locale-invariant lowercase(), so the transition characters must
        // be lowercase to ever match.
        val str2 = str.lowercase()
        for (char_try in str2) {
            var cindex = targetKeys[state].indexOf(char_try)

            while (state > 0 && cindex == -1) {
                // no transition from this state: fall back along the suffix links
                state = suArray[state]
                cindex = targetKeys[state].indexOf(char_try)
            }

            // Only reachable at state 0: a character with no transition from the start state is
            // skipped and the state stays 0.
            if (cindex == -1) {
                continue
            }
            state = targets[state][cindex]

            // Only the state just reached is checked for the terminal mark.
            if (teArray[state]) {
                return true
            }
        }
        return false
    }

    /**
     * QNull matches a null element. Because arrayAny tests an empty array as pred(null), QNull
     * also matches an empty array. A missing or non-array property yields false.
     */
    fun propertyContains__1ah8FJ8(
        propertyPath: List<String>,
        f: QJsonPrimitive,
    ): (PropertyObject<P>) -> Boolean {
        val pred: (P?) -> Boolean = when (f) {
            is QString -> {
                { x: P? -> toStringValue(x) == f.value }
            }
            is QDouble -> {
                { x: P? -> toDouble(x) == f.value }
            }
            is QLong -> {
                { x: P? ->
                    toDouble(x) == f.value.toDouble()
                }
            }
            is QBoolean -> {
                { x: P? -> toBoolean(x) == f.value }
            }
            is QNull -> {
                { x: P? -> x == null }
            }
        }
        return { x ->
            resolveProperty(x, propertyPath)?.let { arrayAny(it, pred) } ?: false
        }
    }

    /**
     * Matches when any element's string form equals literal. An empty array never matches, since a
     * null element has no string form.
     */
    fun propertyContainsLitRef__v8N2nxk(
        propertyPath: List<String>,
        literal: String,
    ): (PropertyObject<P>) -> Boolean = { x ->
        resolveProperty(x, propertyPath)
            ?.let { arr -> arrayAny(arr) { el -> toStringValue(el) == literal } } ?: false
    }

    /**
     * Starts from negative infinity, so an array with no numeric values yields
     * transform(-Infinity).
     */
    fun <V> arrayMax_qKg57tI(
        contextPath: List<String>,
        valuePath: List<String>,
        transform: (Double) -> V,
        outerPred: (PropertyObject<P>) -> Boolean = always(),
    ): (PropertyObject<P>) -> V =
        aggregate(contextPath, valuePath, transform, outerPred, { a, b -> maxOf(a, b) },
            Double.NEGATIVE_INFINITY)

    /**
     * Starts from positive infinity, so an array with no numeric values yields
     * transform(+Infinity).
     */
    fun <V> arrayMin_qKg57tI(
        contextPath: List<String>,
        valuePath: List<String>,
        transform: (Double) -> V,
        outerPred: (PropertyObject<P>) -> Boolean = always(),
    ): (PropertyObject<P>) -> V =
        aggregate(contextPath, valuePath, transform, outerPred, { a, b -> minOf(a, b) },
            Double.POSITIVE_INFINITY)


    /**
     * Starts from 0.0, so a missing or empty array yields transform(0.0).
     */
    fun <V> arraySum_qKg57tI(
        contextPath: List<String>,
        valuePath: List<String>,
        transform: (Double) -> V,
        outerPred: (PropertyObject<P>) -> Boolean = always(),
    ): (PropertyObject<P>) -> V =
        aggregate(contextPath, valuePath, transform, outerPred, { a, b -> a + b },
            0.0)

    /**
     * Starts from 1.0, so a missing or empty array yields transform(1.0).
     */
    fun <V> arrayProduct_qKg57tI(
        contextPath: List<String>,
        valuePath: List<String>,
        transform: (Double) -> V,
        outerPred: (PropertyObject<P>) -> Boolean = always(),
    ): (PropertyObject<P>) -> V =
        aggregate(contextPath, valuePath, transform, outerPred, { a, b -> a * b },
            1.0)

    /**
     * Resolves contextPath to an array, keeps the elements that convert to a PropertyObject and
     * pass outerPred, then folds op over each element's numeric value at valuePath. Non-numeric
     * values are skipped. Example: with op as addition and values 2, "x", 5, the result is
     * transform(7.0). A missing array leaves acc at initial.
     */
    private fun <V> aggregate(
        contextPath: List<String>,
        valuePath: List<String>,
        transform: (Double) -> V,
        outerPred: (PropertyObject<P>) -> Boolean,
        op: (Double, Double) -> Double,
        initial: Double,
    ): (PropertyObject<P>) -> V {
        return { x ->
            val elements = resolveProperty(x, contextPath)?.let { arrayFilterObjects(it, outerPred) }
            var acc = initial
            elements?.forEach { el ->
                toDouble(resolveProperty(el, valuePath))?.let { acc = op(acc, it) }
            }
            transform(acc)
        }
    }

    fun <V> arrayMean_qKg57tI(
        contextPath: List<String>,
        valuePath: List<String>,
        transform: (Double) -> V,
        outerPred: (PropertyObject<P>) -> Boolean = always(),
    ): (PropertyObject<P>) -> V {
        // Collects the numeric values and averages them. Example: values 2 and 4 give
        // transform(3.0). Kotlin's average returns NaN for an empty list, so a missing array or
        // one with no numeric values yields transform(NaN).
        return { x ->
            val elements = resolveProperty(x, contextPath)?.let { arrayFilterObjects(it, outerPred) }
            val values = elements?.mapNotNull { toDouble(resolveProperty(it, valuePath)) } ?: emptyList()
            transform(values.average())
        }
    }

    /**
     * Null items and items that cannot become a PropertyObject are dropped. A non-array value
     * returns null rather than an empty list.
     */
    private fun arrayFilterObjects(`val`: P, pred: (PropertyObject<P>) -> Boolean): List<PropertyObject<P>>? {
        val length = propertyType.arrayLength(`val`)
        if (length != null) {
            val buffer = mutableListOf<PropertyObject<P>>()
            for (i in 0 until length) {
                val item = propertyType.arrayIndex(`val`, i)
                val el = item?.let { toPropertyObject(it) }
                if (el?.let { pred(it) } == true) {
                    buffer.add(el)
                }
            }
            return buffer
        } else return null
    }

    /**
     * Keeps the non-null elements that pass pred, in array order. A non-array value returns null.
     */
    private fun arrayFilter(`val`: P, pred: (P) -> Boolean): List<P>? {
        val length = propertyType.arrayLength(`val`)
        if (length != null) {
            val buffer = mutableListOf<P>()
            for (i in 0 until length) {
                val el = propertyType.arrayIndex(`val`, i)
                if (el != null && pred(el)) {
                    buffer.add(el)
                }
            }
            return buffer
        } else return null
    }

    /**
     * Counts the non-null elements that pass valuePredicate. A missing or non-array property maps
     * as length 0.
     */
    fun <U> arrayLength_MapOa_M(
        propertyPath: List<String>,
        mapLength: (Int) -> U,
        valuePredicate: (P) -> Boolean = always(),
    ): (PropertyObject<P>) -> U = { x ->
        val filtered = resolveProperty(x, propertyPath)?.let { arrayFilter(it, valuePredicate) }
        mapLength(filtered?.size ?: 0)
    }

    /**
     * A missing property yields false without calling pred.
     */
    fun applyToProperty(
        propertyPath: List<String>,
        pred: (P) -> Boolean,
    ): (P) -> Boolean = { x ->
        val `val` = resolveProperty(x, propertyPath)
        `val`?.let { pred(it) } ?: false
    }

    /**
     * The resolved property is cast to P and given to each predicate in order, stopping at the
     * first false. An empty list yields true.
     */
    fun allPredicates_1ah8FJ8(
        propertyPath: List<String>,
        predicates: List<(P) -> Boolean>,
    ): (PropertyObject<P>) -> Boolean = { x ->
        shortCircuitAll(predicates, false, x.getProperty(propertyPath) as P)
    }

    /**
     * Stops at the first predicate that returns true. An empty list yields false.
     */
    fun anyPredicate_1ah8FJ8(
        propertyPath: List<String>,
        predicates: List<(P) -> Boolean>,
    ): (PropertyObject<P>) -> Boolean = { x ->
        shortCircuitAll(predicates, true, x.getProperty(propertyPath) as P)
    }

    /**
     * A null object yields a null string, which never equals s, so the result is false.
     */
    fun propertyEqualLitRef__v8N2nxk(
        propertyPath: List<String>,
        s: String,
    ) = { x: PropertyObject<P>? ->
        toStringValue(x?.getProperty_(propertyPath)) == s
    }

    /**
     * A missing property, or one with no string form, yields false.
     */
    fun propertyEqualLitRef_v8N2nxk(
        propertyPath: List<String>,
        s: String,
    ) = applyToProperty(propertyPath) { x ->
        val str = toStringValue(x)
        str?.let { it == s } ?: false
    }

    /**
     * A null object, or a property with no string form, yields true.
     */
    fun propertyNotEqualLitRef__v8N2nxk(
        propertyPath: List<String>,
        s: String,
    ) = { x: PropertyObject<P>? ->
        toStringValue(x?.getProperty_(propertyPath)) != s
    }

    /**
     * A missing property yields false through applyToProperty, but a present property with no
     * string form yields true.
     */
    fun propertyNotEqualLitRef_v8N2nxk(
        propertyPath: List<String>,
        s: String,
    ) = applyToProperty(propertyPath) { x ->
        toStringValue(x) != s
    }

    /**
     * A null f reaches the else branch, which throws on every evaluation, not when the predicate
     * is built. QNull matches a missing property.
     */
    fun propertyEqual_1ah8FJ8(
        propertyPath: List<String>,
        f: QJsonPrimitive?,
    ): (P) -> Boolean = { x ->
        val value = resolveProperty(x, propertyPath)
        when (f) {
            is QString -> toStringValue(value) == f.value
            is QDouble -> toDouble(value) == f.value
            is QLong -> toDouble(value) == f.value.toDouble()
            is QBoolean -> toBoolean(value) == f.value
            is QNull -> value == null
            else -> error("invalid property type when comparing properties [$f]")
        }
    }

    fun propertyEqual__1ah8FJ8(
        propertyPath: List<String>,
        f: QJsonPrimitive?,
    ): (PropertyObject<P>) -> Boolean = { x ->
        val value = resolveProperty(x, propertyPath)
        when (f) {
            is QString -> toStringValue(value) == f.value
            is QDouble -> toDouble(value) == f.value
            is QLong -> toDouble(value) == f.value.toDouble()
            is QBoolean -> toBoolean(value) == f.value
            is QNull -> value == null
            else -> error("invalid property type when comparing properties [$f]")
        }
    }

    /**
     * The negation of propertyEqual_1ah8FJ8, so a missing property compared with a QString literal
     * yields true, and a null f still throws.
     */
    fun propertyNotEqual_1ah8FJ8(
        propertyPath: List<String>,
        f: QJsonPrimitive?,
    ): (P) -> Boolean = not(propertyEqual_1ah8FJ8(propertyPath, f))

    fun propertyNotEqual__1ah8FJ8(
        propertyPath: List<String>,
        f: QJsonPrimitive?,
    ): (PropertyObject<P>) -> Boolean = not(propertyEqual__1ah8FJ8(propertyPath, f))

    /**
     * Each of the comparison wrappers below fixes the operator as (property, number), so
     * propertyGreater with 5 tests property > 5.0.
     */
    fun propertyGreater_1ah8FJ8(propertyPath: List<String>, number: Number): (P) -> Boolean =
        compareProperty(propertyPath, number) { a, b -> a > b }

    fun propertyGreaterEqual_1ah8FJ8(propertyPath: List<String>, number: Number): (P) -> Boolean =
        compareProperty(propertyPath, number) { a, b -> a >= b }

    fun propertyGreaterEqual__1ah8FJ8(propertyPath: List<String>, number: Number): (PropertyObject<P>) -> Boolean =
        comparePropertyObject(propertyPath, number) { a, b -> a >= b }

    fun propertyGreater__1ah8FJ8(propertyPath: List<String>, number: Number): (PropertyObject<P>) -> Boolean =
        comparePropertyObject(propertyPath, number) { a, b -> a > b }

    fun propertyLess_1ah8FJ8(propertyPath: List<String>, number: Number): (P) -> Boolean =
        compareProperty(propertyPath, number) { a, b -> a < b }

    fun propertyLessEqual_1ah8FJ8(propertyPath: List<String>, number: Number): (P) -> Boolean =
        compareProperty(propertyPath, number) { a, b -> a <= b }

    fun propertyLessEqual__1ah8FJ8(propertyPath: List<String>, number: Number): (PropertyObject<P>) -> Boolean =
        comparePropertyObject(propertyPath, number) { a, b -> a <= b }

    fun propertyLess__1ah8FJ8(propertyPath: List<String>, number: Number): (PropertyObject<P>) -> Boolean =
        comparePropertyObject(propertyPath, number) { a, b -> a < b }

    /**
     * Values that already are a PropertyObject are cast directly. Anything else is handed to
     * propertyType, which may return null.
     */
    fun toPropertyObject(x: P): PropertyObject<P>? = when (x) {
        is PropertyObject<*> -> x as PropertyObject<P>
        else -> propertyType.asPropertyObject(x)
    }

    /**
     * A PropertyObject resolves the path itself, a null input yields null, and any other value is
     * cast to P and resolved by propertyType.
     */
    private fun resolveProperty(
        x: Any?,
        propertyPath: List<String>,
    ): P? {
        return when (x) {
            is PropertyObject<*> -> x.getProperty(propertyPath) as P?
            null -> null
            else -> propertyType.getProperty(x as P, propertyPath)
        }
    }

    private fun toBoolean(o: P?): Boolean? = o?.let { propertyType.asBoolean(it) }

    private fun toTime(o: P?): Long? = o?.let { propertyType.asTime(it) }

    /**
     * Kotlin Number values skip propertyType and convert directly. Every other non-null value is
     * converted by asNumber, which may yield null.
     */
    private fun toDouble(o: P?): Double? = when (o) {
        is Number -> o.toDouble()
        null -> null
        else -> propertyType.asNumber(o)
    }

    fun toStringValue(o: P?): String? = o?.let { propertyType.asString(it) }

    /**
     * Accepts any value, so it serves both raw P values and PropertyObject values. A missing or
     * unconvertible time yields null.
     */
    fun timeOf(po: Any?): Long? = po?.let { resolveProperty(it, timePath) }?.let { toTime(it) }

    /**
     * Same as timeOf, but reads the time from the caller's path instead of "time".
     */
    private fun eventTimeOf(ps: List<String>, po: Any?): Long? =
        po?.let { resolveProperty(it, ps) }?.let { toTime(it) }
}
