/*
 * Lists the styles a date formatter can be asked to use.
 */
package ca.zenvazo.jasper.utils

enum class JasperDateFormatterFormat {
    LONG,
    DAY_PART,
    MEDIUM,
    SHORT,
    TIME_OF_DAY_SHORT,
    TIME_OF_DAY_LONG
}
