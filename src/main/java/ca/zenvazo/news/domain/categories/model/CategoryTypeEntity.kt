/*
 * Enumerates content category kinds; toString returns the label, so VIDEO prints "Video".
 */
package ca.zenvazo.news.domain.categories.model

import java.io.Serializable

enum class CategoryTypeEntity(private val type: String) : Serializable {
    NEWS("News"),
    VIDEO("Video"),
    GALLERY("Gallery");

    override fun toString(): String {
        return type
    }
}
