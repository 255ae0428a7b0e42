/*
 * Compiles a JSON-like tree of QJson nodes into executable queries by evaluating each node
 * recursively against lookup tables that all queries share. parse builds one Lookups value per
 * call. evaluate then turns primitives into Kotlin values, maps arrays element by element, and
 * sends function calls and references through the commands table to the Predicates and Queries
 * builders. Handlers resolve parameters that are either an index or an inline value into event,
 * property, literal, FSM and subexpression identifiers. Subexpressions are cached in the shared
 * parsed map, so each index is built at most once per parse call. An IllegalArgumentException
 * while building a query, such as a failed require arity check, drops only that query from the
 * result.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.EventIdentifier
import com.welredor.queryengine.queries.ExternalQuery
import com.welredor.queryengine.queries.FSMIdentifier
import com.welredor.queryengine.queries.LiteralIdentifier
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query
import com.welredor.queryengine.queries.SubexpressionIdentifier
import unnamed.QuotedFailure
import unnamed.TagMismatchLogger

/**
 * sha1 and encodeBase64 are only handed on to Predicates and never called here. All per-parse
 * state lives in the Lookups value that parse creates, not in the interpreter.
 */
class Interpreter<P>(
  propertyType: PropertyType<P>,
  sha1: (ByteArray) -> ByteArray,
  encodeBase64: (ByteArray) -> String
) {
  private val predicates = Predicates<P>(propertyType, sha1, encodeBase64)
  /**
   * Queries is built on the same Predicates instance. Every command handler and every parse call
   * share both builders.
   */
  private val queries = Queries<P>(propertyType, predicates)

  /**
   * Per-parse subexpression cache. unparsed holds the source nodes addressed by index, and parsed
   * holds each built result under the same index. toSubexpressionIdentifier fills parsed lazily on
   * first use.
   */
  data class SubexpressionsLookup(
    val unparsed: List<QJson>,
    val parsed: MutableMap<Int, Any?>
  )

  /**
   * Tables that let query nodes refer to shared values by integer index instead of repeating them.
   * The to*Identifier helpers index into these whenever a parameter is a QLong.
   */
  data class Lookups(
    val literalsLookup: List<String>,
    val eventsLookup: List<String>,
    val propertiesLookup: List<List<String>>,
    val ahoCorasickLookup: List<List<Map<String, Int>>>,
    val subexpressionsLookup: SubexpressionsLookup
  )

  /**
   * Function references used as padding defaults. Evaluating one runs the "t" or "i_" handler with
   * an empty parameter list, which yields predicates.always() or predicates.id().
   */
  object KnownRefs {
    val alwaysRef = QJson.FunctionRef("t")
    val idRef = QJson.FunctionRef("i_")
  }

  // Appends the last (expectedSize - list.size) defaults to the given parameters.
  private fun padWithDefaults(
    list: List<QJson>,
    expectedSize: Int,
    vararg defaults: QJson
  ): List<QJson> = list.toMutableList().also {
    // takeLast picks as many trailing defaults as are missing. With one default, a list that is
    // one short gets it appended (three params with expectedSize 4 become four), and a full list
    // gets nothing. A list two short still ends one short, so the caller's size check rejects it.
    // A list longer than expectedSize gives takeLast a negative count, which throws
    // IllegalArgumentException.
    it.addAll(defaults.takeLast(expectedSize - it.size))
  }

  /**
   * Expects [function ref, property, array]. The ref's command name is applied to each array
   * element separately, and each element is passed unevaluated as that command's only parameter.
   * For example, with ref "g" and array [1, 5], it builds isGreater(1.0) and isGreater(5.0) and
   * hands both, with the property identifier, to func.
   */
  private fun applyPropertyCommand(
    lookups: Lookups,
    params: List<QJson>,
    func: (PropertyIdentifier, List<Any>) -> Function1<*, *>
  ): Function1<*, *> {
    require(params.size == 3)
    // Only a FunctionRef is accepted in the first slot. Its parameters are not used; just its
    // command name is.
    val command = (params[0] as QJson.FunctionRef).command
    val list = (params[2] as QJson.QArray).unbox
    return func(
      toPropertyIdentifier(lookups, params[1]),
      list.map { invokeCommand(lookups, command, listOf(it)) }
    )
  }

  /**
   * Commands are looked up by name, and parameters are passed raw, so each handler decides whether
   * to evaluate them, resolve them through a lookup, or cast them as they are. An unknown name, or
   * a handler that returns null, falls through to QuotedFailure.fail.
   */
  private fun invokeCommand(
    lookups: Lookups,
    cmd: String,
    params: List<QJson>
  ) =
    commands[cmd]?.invoke(lookups, cmd, params) ?: QuotedFailure.fail("Not implemented command \"", cmd, 34)

  /**
   * Dispatch table from command name to handler. Each handler receives the lookups, its own name
   * (unused here) and the unevaluated parameter nodes. Arity is checked with require, so a wrong
   * count throws IllegalArgumentException, and parse turns that into a skipped query. Handlers run
   * only during parse, after predicates and queries have been initialised.
   */
  private val commands: Map<String, (Lookups, String, List<QJson>) -> Any?> = mapOf(
    "g" to { lookups, _, params ->
      require(params.size == 1)
      // evaluate turns an integer literal into a Double, so this cast accepts both 3 and 3.0. A
      // string literal here raises ClassCastException, which parse does not catch.
      predicates.isGreater(evaluate(lookups, params[0]) as Double)
    },
    "ge" to { lookups, _, params ->
      require(params.size == 1)
      predicates.isGreaterEqual(evaluate(lookups, params[0]) as Double)
    },
    "e" to { _, _, params ->
      predicates.isEqual(params[0] as QJson.QJsonPrimitive)
    },
    "n0" to { _, _, params ->
      require(params.isEmpty())
      // Takes no parameters, so it can be written as a bare FunctionRef, which evaluate invokes
      // with an empty list.
      predicates.getNotBooleanId()
    },
    "l" to { lookups, _, params ->
      require(params.size == 1)
      predicates.isLess(evaluate(lookups, params[0]) as Double)
    },
    "le" to { lookups, _, params ->
      require(params.size == 1)
      predicates.isLessEqual(evaluate(lookups, params[0]) as Double)
    },
    "a" to { lookups, _, params ->
      require(params.size == 1)
      // params[0] normally is an array of predicate calls. evaluate maps each element, so an array
      // of two comparison calls becomes two functions combined by andList. The cast checks only
      // that the value is a List; element types are not checked here.
      predicates.andList(evaluate(lookups, params[0]) as List<Function1<Any?, Any?>>)
    },
    "o" to { lookups, _, params ->
      require(params.size == 1)
      predicates.orList(evaluate(lookups, params[0]) as List<Function1<Any?, Any?>>)
    },
    "c" to { lookups, _, params ->
      require(params.size == 1)
      // The !! rejects an argument that evaluates to null with a NullPointerException, which is
      // not an IllegalArgumentException, so parse lets it propagate.
      predicates.arrayContains(
        evaluate(lookups, params[0])!!
      )
    },
    "w" to { lookups, _, params ->
      predicates.isEqualLitRef_VRp7_cw(toLiteralIdentifier(lookups, params[0]))
    },
    "x" to { lookups, _, params ->
      predicates.isNotEqualLitRef_VRp7_cw(toLiteralIdentifier(lookups, params[0]))
    },
    "acs_" to { lookups, _, params ->
      require(params.size == 2)
      // params[1] must be a QLong index into ahoCorasickLookup. The automaton is rebuilt by
      // toFsmIdentifier on every use, whereas subexpressions are cached.
      predicates.propertyAhoCorasickSearch_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        resolveFsmRef(lookups, params[1])
      )
    },
    "pacs" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyAhoCorasickSearch__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        resolveFsmRef(lookups, params[1])
      )
    },
    "as" to { lookups, _, params ->
      applyPropertyCommand(lookups, params, predicates::arrayStat)
    },
    "os" to { lookups, _, params ->
      applyPropertyCommand(lookups, params, predicates::objectStat)
    },
    "acq" to { lookups, _, params ->
      require(params.size == 2)
      // Both operands are evaluated before they are combined, and each must evaluate to a Query,
      // normally a nested query command.
      queries.andQuery(
        evaluate(lookups, params[0]) as Query,
        evaluate(lookups, params[1]) as Query
      )
    },
    "ocq" to { lookups, _, params ->
      require(params.size == 2)
      queries.orQuery(
        evaluate(lookups, params[0]) as Query,
        evaluate(lookups, params[1]) as Query
      )
    },
    "acqs" to { lookups, _, params ->
      require(params.size >= 2)
      // Variadic form needs at least two sub-queries, evaluated in parameter order.
      queries.andQueries(
        params.map { evaluate(lookups, it) as Query }
      )
    },
    "ocqs" to { lookups, _, params ->
      require(params.size >= 2)
      queries.orQueries(
        params.map { evaluate(lookups, it) as Query }
      )
    },
    "sq" to { lookups, _, params ->
      require(params.size == 1)
      queries.sessionQuery(
        evaluate(lookups, params[0]) as Query
      )
    },
    "vq" to { lookups, _, params ->
      require(params.size == 1)
      queries.viewQuery(
        evaluate(lookups, params[0]) as Query
      )
    },
    "mxw" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, KnownRefs.idRef)
      // With the single idRef default, a three-parameter call gains the identity function as its
      // final argument, while four parameters pass through unchanged.
      require(params.size == 4)
      // params[0] and params[2] are resolved as identifiers, not evaluated, while params[1] and
      // params[3] must evaluate to functions.
      queries.maxWhere_AixP7Og(
        toEventIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Any?>,
        toPropertyIdentifier(lookups, params[2]),
        evaluate(lookups, params[3]) as Function1<Any?, Any?>
      )
    },
    "sw" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, KnownRefs.idRef)
      require(params.size == 4)
      queries.sumWhere_AixP7Og(
        toEventIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Any?>,
        toPropertyIdentifier(lookups, params[2]),
        evaluate(lookups, params[3]) as Function1<Any?, Any?>
      )
    },
    "n" to { lookups, _, params ->
      require(params.size == 1)
      // Unlike the numeric comparisons, the primitive is passed raw rather than evaluated, so a
      // QLong literal stays a QLong instead of becoming a Double.
      predicates.isNotEqual(params[0] as QJson.QJsonPrimitive)
    },
    "cw" to { lookups, _, params ->
      val params = padWithDefaults(params, 3, KnownRefs.idRef)
      // Same padding rule with expectedSize 3: a two-parameter call gets the identity function as
      // its last argument.
      require(params.size == 3)
      queries.countWhere_DXsfzxU(
        toEventIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Any?>,
        evaluate(lookups, params[2]) as Function1<Any?, Any?>
      )
    },
    "scq" to { lookups, _, params ->
      require(params.size == 3)
      // Operands are evaluated in order, so subexpressions they reference are built and cached in
      // that order.
      val query = evaluate(lookups, params[0]) as Query
      val otherQuery = evaluate(lookups, params[1]) as Query
      val projection = evaluate(lookups, params[2]) as Function1<Any?, Any?>
      queries.sumQuery(query, otherQuery, projection)
    },
    "cb" to { lookups, _, params ->
      require(params.size == 4)
      // The bound in params[3] is read by toLongValue from the raw node, so it must be an integer
      // literal. A double literal or a nested call is rejected.
      queries.boundedCountWhere_TmdcOOA(
        toEventIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Any?>,
        evaluate(lookups, params[2]) as Function1<Any?, Any?>,
        toLongValue(params[3])
      )
    },
    "ifp" to { lookups, _, params ->
      require(params.size == 1)
      queries.firstPartyQuery(evaluate(lookups, params[0]) as String)
    },
    "itp" to { lookups, _, params ->
      require(params.size == 4)
      // All four values are evaluated and cast to String, String, Boolean and String. A bare
      // integer in a string slot raises ClassCastException, because evaluate makes integers
      // Double.
      val sessionEventName = evaluate(lookups, params[0]) as String
      val productKey = evaluate(lookups, params[1]) as String
      val affectProductProperty = evaluate(lookups, params[2]) as Boolean
      val normalisationConstantExpression = evaluate(lookups, params[3]) as String
      queries.thirdPartyQuery(
        sessionEventName,
        productKey,
        affectProductProperty,
        normalisationConstantExpression
      )
    },
    "isp" to { lookups, _, params ->
      require(params.size == 4)
      // Same parameter shape and casts as itp, handed to secondPartyQuery.
      val sessionEventName = evaluate(lookups, params[0]) as String
      val productKey = evaluate(lookups, params[1]) as String
      val affectProductProperty = evaluate(lookups, params[2]) as Boolean
      val normalisationConstantExpression = evaluate(lookups, params[3]) as String
      queries.secondPartyQuery(
        sessionEventName,
        productKey,
        affectProductProperty,
        normalisationConstantExpression
      )
    },
    "lm" to { lookups, _, params ->
      require(params.size == 2)
      queries.lookalikeModelQuery(
        evaluate(lookups, params[0]) as String,
        evaluate(lookups, params[1]) as Function1<Any?, Any?>
      )
    },
    "tw" to { lookups, _, params ->
      val params = padWithDefaults(params, 3, QJson.QJsonPrimitive.QLong(100L))
      // A missing third parameter defaults to QLong(100), which evaluate turns into 100.0. For
      // example, tw(q, 7) is built as timeWindow(q, 7.0, 100.0).
      require(params.size == 3)
      queries.timeWindow(
        evaluate(lookups, params[0]) as Query,
        evaluate(lookups, params[1]) as Number,
        evaluate(lookups, params[2]) as Number
      )
    },
    "i_" to { _, _, params ->
      require(params.isEmpty())
      // Identity predicate; this is also the handler that KnownRefs.idRef reaches when used as a
      // default.
      predicates.id()
    },
    "nt" to { lookups, _, params ->
      require(params.size == 1)
      predicates.not(evaluate(lookups, params[0]) as Function1<Any?, Any?>)
    },
    "ref" to { lookups, _, params ->
      require(params.size == 1)
      // Resolves through the subexpression cache, so every ref to the same index shares one built
      // value within a parse call.
      predicates.ref(toSubexpressionIdentifier(lookups, params[0]))
    },
    "dscq" to { lookups, _, params ->
      require(params.size == 4)
      // Exactly four parameters with no padding. The last must evaluate to a Number, so an integer
      // arrives as a Double.
      queries.distinctSessionCountQuery_TmdcOOA(
        toEventIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Any?>,
        evaluate(lookups, params[2]) as Function1<Any?, Any?>,
        evaluate(lookups, params[3]) as Number
      )
    },
    "s_" to { lookups, _, params ->
      require(params.size == 2)
      // params[1] goes through the literal table or is used inline, and a null literal is allowed.
      predicates.propertySubString_v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "cx" to { lookups, _, params ->
      predicates.arrayContainsLitRef_VRp7_cw(
      toLiteralIdentifier(lookups, params[0])
      )
    },
    "cl_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.arrayContainsLitRef__v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "y" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyEqualLitRef__v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "y_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyEqualLitRef_v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "z" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyNotEqualLitRef__v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "z_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyNotEqualLitRef_v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "c_" to { lookups, _, params ->
      require(params.size == 2)
      // The element to look for is passed as the raw primitive, not evaluated.
      predicates.arrayContains__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        params[1] as QJson.QJsonPrimitive
      )
    },
    "s" to { lookups, _, params ->
      predicates.isSubstring_VRp7_cw(toLiteralIdentifier(lookups, params[0]))
    },

    "e_" to { lookups, _, params ->
      require(params.size == 2)
      // The compared value is the raw primitive, while the numeric property comparisons below
      // evaluate theirs to a Number.
      predicates.propertyEqual_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        params[1] as QJson.QJsonPrimitive
      )
    },
    "n_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyNotEqual_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        params[1] as QJson.QJsonPrimitive
      )
    },
    "g_" to { lookups, _, params ->
      require(params.size == 2)
      // An integer literal reaches the Number cast already converted to Double by evaluate.
      predicates.propertyGreater_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "ge_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyGreaterEqual_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "l_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyLess_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "le_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyLessEqual_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "fm" to { lookups, _, params ->
      require(params.size == 2)
      queries.mapQuery(
        evaluate(lookups, params[0]) as Function1<Any?, Any?>,
        evaluate(lookups, params[1]) as Query
      )
    },
    "t" to { _, _, params ->
      require(params.isEmpty())
      predicates.always()
    },
    "pe" to { lookups, _, params ->
      require(params.size == 2)
      // Same parameter shape as e_, sent to a separate Predicates method.
      predicates.propertyEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        params[1] as QJson.QJsonPrimitive
      )
    },
    "pn" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyNotEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        params[1] as QJson.QJsonPrimitive
      )
    },
    "pg" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyGreater__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "pge" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyGreaterEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "pl" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyLess__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "ple" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyLessEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "ps" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertySubString__v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "bse" to { lookups, _, params ->
      require(params.size == 2)
      // The operand is evaluated, so only a string literal, or a call returning a String, passes
      // the cast.
      predicates.binaryStringEquals_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as String
      )
    },
    "bsne" to { lookups, _, params ->
      require(params.size == 2)
      predicates.binaryStringNotEquals_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as String
      )
    },
    "bsc" to { lookups, _, params ->
      require(params.size == 2)
      predicates.binaryStringArrayContains_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as List<ByteArray>
      )
    },
    "bsnc" to { lookups, _, params ->
      require(params.size == 2)
      predicates.binaryStringArrayNotContains_1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as List<ByteArray>
      )
    },
    "bsc_" to { lookups, _, params ->
      require(params.size == 2)
      // The list is cast as List<String>; evaluating an array of string literals yields exactly
      // such a list.
      predicates.binaryStringArrayContains__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as List<String>
      )
    },
    "bsnc_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.binaryStringArrayNotContains__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as List<String>
      )
    },
    "pc" to { lookups, _, params ->
      require(params.size == 2)
      // The value to look for is the raw primitive, as in e_ and pe.
      predicates.propertyContains__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        params[1] as QJson.QJsonPrimitive
      )
    },
    "pc_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.propertyContainsLitRef__v8N2nxk(
        toPropertyIdentifier(lookups, params[0]),
        toLiteralIdentifier(lookups, params[1])
      )
    },
    "tb" to { lookups, _, params ->
      require(params.size == 2)
      // Both bounds are evaluated, so integer literals arrive as Double.
      predicates.timeBetween(
        evaluate(lookups, params[0]) as Number,
        evaluate(lookups, params[1]) as Number
      )
    },
    "af_i" to { lookups, _, params ->
      val params = padWithDefaults(params, 3, KnownRefs.alwaysRef)
      // Only the trailing predicate can be defaulted. A two-parameter call gains alwaysRef, which
      // evaluates to predicates.always().
      require(params.size == 3)
      // params[1] is cast to a function returning Int; the cast is unchecked for the generic
      // types, so a mismatch surfaces only when the function is applied.
      predicates.arrayIntersection_MapOa_M(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Int>,
        evaluate(lookups, params[2]) as Function1<Any?, Any?>
      )
    },
    "af_u" to { lookups, _, params ->
      val params = padWithDefaults(params, 3, KnownRefs.alwaysRef)
      require(params.size == 3)
      predicates.arrayUnion_MapOa_M(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Int>,
        evaluate(lookups, params[2]) as Function1<Any?, Any?>
      )
    },
    "af_l" to { lookups, _, params ->
      val params = padWithDefaults(params, 3, KnownRefs.alwaysRef)
      require(params.size == 3)
      predicates.arrayLength_MapOa_M(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Function1<Any?, Int>,
        evaluate(lookups, params[2]) as Function1<Any?, Any?>
      )
    },
    "af_m" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, KnownRefs.alwaysRef)
      // Two property identifiers, then a function and a predicate. With the one alwaysRef default,
      // only the final predicate may be omitted.
      require(params.size == 4)
      predicates.arrayMean_qKg57tI(
        toPropertyIdentifier(lookups, params[0]),
        toPropertyIdentifier(lookups, params[1]),
        evaluate(lookups, params[2]) as Function1<Any?, Int>,
        evaluate(lookups, params[3]) as Function1<Any?, Any?>
      )
    },
    "af_n" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, KnownRefs.alwaysRef)
      require(params.size == 4)
      predicates.arrayMin_qKg57tI(
        toPropertyIdentifier(lookups, params[0]),
        toPropertyIdentifier(lookups, params[1]),
        evaluate(lookups, params[2]) as Function1<Any?, Int>,
        evaluate(lookups, params[3]) as Function1<Any?, Any?>
      )
    },
    "af_p" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, KnownRefs.alwaysRef)
      require(params.size == 4)
      predicates.arrayProduct_qKg57tI(
        toPropertyIdentifier(lookups, params[0]),
        toPropertyIdentifier(lookups, params[1]),
        evaluate(lookups, params[2]) as Function1<Any?, Int>,
        evaluate(lookups, params[3]) as Function1<Any?, Any?>
      )
    },
    "af_s" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, KnownRefs.alwaysRef)
      require(params.size == 4)
      predicates.arraySum_qKg57tI(
        toPropertyIdentifier(lookups, params[0]),
        toPropertyIdentifier(lookups, params[1]),
        evaluate(lookups, params[2]) as Function1<Any?, Int>,
        evaluate(lookups, params[3]) as Function1<Any?, Any?>
      )
    },
    "af_x" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, KnownRefs.alwaysRef)
      require(params.size == 4)
      predicates.arrayMax_qKg57tI(
        toPropertyIdentifier(lookups, params[0]),
        toPropertyIdentifier(lookups, params[1]),
        evaluate(lookups, params[2]) as Function1<Any?, Int>,
        evaluate(lookups, params[3]) as Function1<Any?, Any?>
      )
    },
    "te" to { lookups, _, params ->
      require(params.size == 1)
      // The single parameter is evaluated and must be numeric.
      val deviation = evaluate(lookups, params[0]) as Number
      predicates.timeEqual(deviation)
    },
    "te_" to { lookups, _, params ->
      require(params.size == 2)
      // Property-based form of te: params[0] is resolved as a property identifier, not evaluated.
      predicates.timeEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "tn" to { lookups, _, params ->
      require(params.size == 1)
      predicates.timeNotEqual(evaluate(lookups, params[0]) as Number)
    },
    "tn_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.timeNotEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "tg" to { lookups, _, params ->
      require(params.size == 1)
      predicates.timeGreater(evaluate(lookups, params[0]) as Number)
    },
    "tg_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.timeGreater__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "tge" to { lookups, _, params ->
      require(params.size == 1)
      predicates.timeGreaterEqual(evaluate(lookups, params[0]) as Number)
    },
    "tge_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.timeGreaterEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "tl" to { lookups, _, params ->
      require(params.size == 1)
      predicates.timeLess(evaluate(lookups, params[0]) as Number)
    },
    "tl_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.timeLess__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "tle" to { lookups, _, params ->
      require(params.size == 1)
      predicates.timeLessEqual(evaluate(lookups, params[0]) as Number)
    },
    "tle_" to { lookups, _, params ->
      require(params.size == 2)
      predicates.timeLessEqual__1ah8FJ8(
        toPropertyIdentifier(lookups, params[0]),
        evaluate(lookups, params[1]) as Number
      )
    },
    "ltn" to { lookups, _, params ->
      val params = padWithDefaults(params, 4, QJson.QJsonPrimitive.QLong(1L))
      // A missing fourth parameter defaults to QLong(1), so k evaluates to 1.0.
      require(params.size == 4)
      val query = evaluate(lookups, params[0]) as Query
      val eventIdentifier = toEventIdentifier(lookups, params[1])
      val count = evaluate(lookups, params[2]) as Number
      val k = evaluate(lookups, params[3]) as Number

      // Arguments are passed in the order query, event, count, k, matching the evaluation order
      // above.
      queries.lastN_qVK_Vx4(
        query,
        eventIdentifier,
        count,
        k
      )
    },
    "ftn" to { lookups, _, params ->
      require(params.size == 3)
      // No padding here: exactly three parameters are required.
      val query = evaluate(lookups, params[0]) as Query
      val eventIdentifier = toEventIdentifier(lookups, params[1])
      val rank = evaluate(lookups, params[2]) as Number
      queries.firstN_y47MpnA(
        query,
        eventIdentifier,
        rank
      )
    }
  )

  // "su" and "te" entries are read separately; the remaining entries become character/value pairs.
  private fun toFsmIdentifier(
    ahoCorasick: List<Map<String, Int>>
  ): FSMIdentifier {
    // Each map is one state. Every key other than "su" and "te" contributes its first character
    // and its value, and the two unzips split these into parallel per-state lists of characters
    // and values. For example, [{"a":1,"b":2,"su":0},{"te":1}] gives keys [[a,b],[]] and values
    // [[1,2],[]]. An empty key makes first() throw NoSuchElementException, and a longer key keeps
    // only its first character.
    val (keysArr, valuesArr) = ahoCorasick
      .map { mo ->
        mo.filter { it.key != "su" && it.key != "te" }
          .map { (k: String, v) -> k.first() to v }
          .unzip()
      }.unzip()

    // A state with no "su" entry gets 0. In the example above that gives [0, 0].
    val su = IntArray(ahoCorasick.size) { i ->
      ahoCorasick[i].entries.find { it.key == "su" }?.value ?: 0
    }

    // Only the presence of "te" matters and its value is ignored. In the example above that gives
    // [false, true].
    val te = BooleanArray(ahoCorasick.size) { i ->
      ahoCorasick[i].any { it.key == "te" }
    }

    // All four arrays have one slot per state, in the order of the lookup list.
    return FSMIdentifier(
      keysArr.map { it.toCharArray() }.toTypedArray(),
      valuesArr.map { it.toIntArray() }.toTypedArray(),
      su,
      te
    )
  }

  /**
   * Only the index form is accepted; an inline automaton definition is not.
   */
  private fun resolveFsmRef(lookups: Lookups, param: QJson): FSMIdentifier {
    return if (param is QJson.QJsonPrimitive.QLong) {
      val index = param.unbox.toInt()
      // An index outside ahoCorasickLookup throws IndexOutOfBoundsException, which parse does not
      // catch.
      toFsmIdentifier(lookups.ahoCorasickLookup[index])
    } else {
      TagMismatchLogger.fail("Must be a reference (index), was: ", param)
    }
  }

  /**
   * Builds a subexpression on first use and returns the cached value afterwards. The cache lives
   * in the Lookups value, so it is shared across all queries of one parse call.
   */
  private fun toSubexpressionIdentifier(lookups: Lookups, param: QJson): SubexpressionIdentifier {
    val q = param as QJson.QJsonPrimitive.QLong
    val i = q.unbox.toInt()
    // A null here always means not built yet, because only non-null results are ever stored.
    val parsed: Any? = lookups.subexpressionsLookup.parsed[i]
    // The let binds to the when result, so the null check and the store run only on a cache miss.
    val myParsed =
      parsed ?: when (val unparsed = lookups.subexpressionsLookup.unparsed[i]) {
        is QJson.FunctionCall -> evaluate(lookups, unparsed)
        is QJson.FunctionRef -> evaluate(lookups, unparsed)
        else -> {
          // Only call and reference nodes may be subexpressions; primitives and arrays are
          // rejected.
          TagMismatchLogger.fail("Unexpected type in subexpression, got ", unparsed)
        }
      }.let {
        // A null result throws IllegalArgumentException, so the query that referenced it is
        // skipped and nothing is cached for this index.
        requireNotNull(it) { "Unexpected null when parsing subexpression" }
        // The entry is stored only after its own evaluation finishes, so any nested refs it
        // contains were resolved and cached first.
        lookups.subexpressionsLookup.parsed[i] = it
        it
      }

    // The identifier carries both the built value and its index.
    return SubexpressionIdentifier(myParsed, i)
  }

  /**
   * An event is either an index into eventsLookup or an inline name string.
   */
  private fun toEventIdentifier(lookups: Lookups, param: QJson): EventIdentifier {
    return when (param) {
      is QJson.QJsonPrimitive.QLong -> EventIdentifier(lookups.eventsLookup[param.unbox.toInt()])
      is QJson.QJsonPrimitive.QString -> EventIdentifier(param.unbox)
      else -> TagMismatchLogger.fail("Not a string or int: ", param)
    }
  }

  /**
   * A property is either an index into propertiesLookup, giving a stored path of names, or an
   * inline array of strings. A bare string is not among the accepted forms.
   */
  private fun toPropertyIdentifier(lookups: Lookups, param: QJson): PropertyIdentifier {
    return when (param) {
      is QJson.QJsonPrimitive.QLong -> {
        PropertyIdentifier(lookups.propertiesLookup[(param.unbox.toInt())])
      }
      is QJson.QArray -> {
        val parts = param.unbox
        // A single non-string part rejects the whole path, so ["user", 3] fails even though its
        // first part is valid.
        if (parts.any { it !is QJson.QJsonPrimitive.QString }) {
          TagMismatchLogger.fail("Not a string or list of strings: ", param)
        } else {
          PropertyIdentifier(parts.map { (it as QJson.QJsonPrimitive.QString).unbox })
        }
      }
      else -> TagMismatchLogger.fail("Not a string or list of strings: ", param)
    }
  }

  /**
   * A literal may be an index into literalsLookup, an inline string, or JSON null, which becomes a
   * LiteralIdentifier holding null.
   */
  private fun toLiteralIdentifier(lookups: Lookups, param: QJson): LiteralIdentifier {
    return when (param) {
      is QJson.QJsonPrimitive.QLong -> LiteralIdentifier(lookups.literalsLookup[param.unbox.toInt()])
      is QJson.QJsonPrimitive.QString -> LiteralIdentifier(param.unbox)
      is QJson.QJsonPrimitive.QNull -> LiteralIdentifier(null)
      else -> TagMismatchLogger.fail("Not a string or int: ", param)
    }
  }

  /**
   * Reads the raw node without evaluate, so the integer keeps its Long type instead of becoming a
   * Double.
   */
  private fun toLongValue(query: QJson): Long {
    return when (query) {
      is QJson.QJsonPrimitive.QLong -> query.unbox
      else -> {
        TagMismatchLogger.fail("Must be a Long, was: ", query)
      }
    }
  }

  private fun evaluate(lookups: Lookups, query: QJson): Any? {
    // Integers become Double, so 3 evaluates to 3.0, and values beyond 2^53 lose precision. Arrays
    // are evaluated element by element, so [1, "a"] becomes [1.0, "a"]. Calls dispatch with their
    // parameters, and references dispatch with an empty list.
    return when (query) {
      is QJson.QJsonPrimitive.QNull -> null
      is QJson.QJsonPrimitive.QLong -> query.unbox.toDouble()
      is QJson.QJsonPrimitive.QDouble -> query.unbox
      is QJson.QJsonPrimitive.QBoolean -> query.unbox
      is QJson.QJsonPrimitive.QString -> query.unbox
      is QJson.QArray -> query.unbox.map { evaluate(lookups, it) }
      is QJson.FunctionCall -> invokeCommand(lookups, query.command, query.params)
      is QJson.FunctionRef -> invokeCommand(lookups, query.command, listOf())
    }
  }

  /**
   * Entry point. It builds the lookup tables once, compiles each named query, and wraps every
   * successful result with makeQuery.
   */
  fun parse(queries: QueryDefinitions): Map<String, ExternalQuery<P>> {
    val literalsLookup: List<String> = queries.literalsLookup
    val eventsLookup: List<String>
    val propertiesLookup: List<List<String>>
    val ahoCorasickLookup: List<List<Map<String, Int>>>
    val subexpressions: SubexpressionsLookup
    eventsLookup = queries.eventsLookup
    propertiesLookup = queries.propertiesLookup
    // The FSM and subexpression tables are optional and default to empty. An index into a missing
    // table fails only when a query actually uses it.
    ahoCorasickLookup = queries.ahoCorasickLookup ?: listOf()
    // A fresh cache for every call, so built subexpressions never carry over between parse calls.
    subexpressions =
      SubexpressionsLookup(
        unparsed = queries.subexpressionsLookup ?: listOf(),
        parsed = mutableMapOf()
      )

    val lookups: Lookups =
      Lookups(
        literalsLookup = literalsLookup,
        eventsLookup = eventsLookup,
        propertiesLookup = propertiesLookup,
        ahoCorasickLookup = ahoCorasickLookup,
        subexpressionsLookup = subexpressions
      )

    // Queries that fail with IllegalArgumentException are dropped by mapNotNull. toMap keeps the
    // later pair when an id appears twice.
    return queries.queries
      .mapNotNull { (id, query) ->
        try {
          // Only IllegalArgumentException is caught: failed require checks, requireNotNull, and
          // takeLast with a negative count. A ClassCastException, including a result here that is
          // not a Query, or an IndexOutOfBoundsException propagates and aborts the whole parse.
          evaluate(lookups, query).let { it as Query }
        } catch (throwable: IllegalArgumentException) {
          // this@Interpreter is needed because the parameter named queries shadows the Queries
          // field inside parse.
          null
        }?.let { id to this@Interpreter.queries.makeQuery(it) }
      }.toMap()
  }
}
