/*
 * Capitalizes the first character with Locale.ROOT: "news" becomes "News", and null gives "".
 */
package ca.zenvazo.news.domain.util

import java.util.Locale

object StringUtil {

    @JvmStatic
    fun capitalize(value: String?): String {
        value ?: return ""

        return if (value.isNotEmpty()) {
            value[0].toString().uppercase(Locale.ROOT) + value.substring(1)
        } else value
    }
}
