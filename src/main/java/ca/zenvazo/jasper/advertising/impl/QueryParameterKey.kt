package ca.zenvazo.jasper.advertising.impl

/**
 * Maps true to 1 and false to 0.
 */
fun Boolean.booleanToInt(): Int {
    return if (this) 1 else 0
}
