/*
 * Exposes a compile-time flag that is fixed to true.
 */
package ca.zenvazo.news.util

object BuildUtil {
    const val IS_PROD = true
}
