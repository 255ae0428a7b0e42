package com.welredor.android

import org.threeten.bp.format.DateTimeFormatter

/**
 * The properties of a tracked event: names with text, numbers, flags, lists or nested properties.
 * GEO_INFO and ISP_INFO are markers that the collector replaces with the user's location and
 * network provider.
 */
class EventProperties private constructor(private val values: Map<String, Any>) {

    fun toMap(): Map<String, Any> = values

    fun toBuilder(): Builder = Builder().also { it.values.putAll(values) }

    fun isEmpty(): Boolean = values.isEmpty()

    override fun equals(other: Any?): Boolean = other is EventProperties && values == other.values

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = values.toString()

    class Builder {
        internal val values = linkedMapOf<String, Any>()

        fun with(name: String, property: String): Builder = put(name, property)
        fun with(name: String, property: Number): Builder = put(name, property)
        fun with(name: String, property: Boolean): Builder = put(name, property)
        fun with(name: String, property: EventProperties): Builder = put(name, property)
        fun with(name: String, property: List<Any>): Builder = put(name, property)

        private fun put(name: String, value: Any): Builder = apply {
            require(name.isNotBlank()) { "A property needs a name" }
            values[name] = value
        }

        fun build(): EventProperties = EventProperties(LinkedHashMap(values))
    }

    companion object {
        const val GEO_INFO = "\$geo_info"
        const val ISP_INFO = "\$isp_info"

        @JvmField
        val LOCAL_TIME_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        /** Properties from name and value pairs; a value that is null is left out. */
        @JvmStatic
        fun from(vararg pairs: Pair<String, Any?>): EventProperties =
            EventProperties(pairs.mapNotNull { (name, value) -> value?.let { name to normalise(it) } }.toMap(LinkedHashMap()))

        /** The properties of both, the second's winning where both have a name. */
        @JvmStatic
        fun merge(first: EventProperties?, second: EventProperties?): EventProperties =
            EventProperties(LinkedHashMap<String, Any>().apply {
                first?.let { putAll(it.values) }
                second?.let { putAll(it.values) }
            })

        private fun normalise(value: Any): Any = when (value) {
            is Map<*, *> -> EventProperties(value.entries.mapNotNull { (k, v) -> v?.let { k.toString() to normalise(it) } }.toMap(LinkedHashMap()))
            is Array<*> -> value.filterNotNull().map(::normalise)
            is Iterable<*> -> value.filterNotNull().map(::normalise)
            else -> value
        }
    }
}
