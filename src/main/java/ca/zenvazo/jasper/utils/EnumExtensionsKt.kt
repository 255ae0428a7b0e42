package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? {
    // Names must match exactly, case included. A miss gives null instead of throwing as
    // enumValueOf does.
    return enumValues<T>().firstOrNull { it.name == name }
}

@JasperInternalAPI
inline fun <reified T : Enum<T>> enumValueOfOrThrow(name: String?): T {
    // A null name never matches, so it throws. The message lists every supported value to help
    // diagnose bad input.
    return enumValues<T>().firstOrNull { it.name == name }
        ?: throw IllegalArgumentException(
            "Invalid value provided to ${T::class}. Supported values: ${
                enumValues<T>().toList()
            } — Got: $name"
        )
}

/**
 * Finds and returns an enum value of type [T] that matches the given [comparator].
 *
 * @param comparator A lambda function that takes an enum value of type [T] and returns a [Boolean].
 * The function should return `true` if the enum value matches the desired condition, and `false` otherwise.
 * @return The first enum value of type [T] that matches the [comparator], or `null` if no matching value is found.
 */
@JasperInternalAPI
inline fun <reified T : Enum<T>> findEnumValueOrNull(comparator: (value: T) -> Boolean): T? {
    return enumValues<T>().firstOrNull(comparator);
}
