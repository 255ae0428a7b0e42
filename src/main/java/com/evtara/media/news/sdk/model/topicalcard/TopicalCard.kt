/*
 * Models a serializable card with an optional start/end window and an optional action. It answers
 * whether the card is active now and whether its action is complete. Dates go through
 * LocalDateTimeSerializer, and equality and hashing ignore the dates and action fields.
 */
package com.evtara.media.news.sdk.model.topicalcard

import com.evtara.media.news.sdk.model.serializer.LocalDateTimeSerializer
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class TopicalCard(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String? = null,
    @Serializable(LocalDateTimeSerializer::class) val startDate: LocalDateTime? = null,
    @Serializable(LocalDateTimeSerializer::class) val endDate: LocalDateTime? = null,

    val actionText: String? = null,
    val actionType: TopicalCardType? = null,
    val actionTarget: String? = null
) {
    /**
     * The current time is read in the America/Toronto zone, so stored dates count as Toronto local
     * times. Both bounds are inclusive and a null bound is open, so a card with no dates is always
     * active.
     */
    fun isActive(): Boolean {
        val canonicalZoneId = "America/Toronto"
        val currentDateTime: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.of(canonicalZoneId))

        return (startDate == null || startDate <= currentDateTime) &&
                (endDate == null || endDate >= currentDateTime)
    }

    /**
     * If any of the three action fields is null, the card has no usable action.
     */
    fun hasValidCardAction(): Boolean = actionText != null && actionType != null && actionTarget != null

    // Equality only covers id, title, description and imageUrl.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TopicalCard
        return id == other.id &&
                title == other.title &&
                description == other.description &&
                imageUrl == other.imageUrl
    }

    /**
     * Hashes exactly the fields that equals compares, so equal cards share a hash; a null imageUrl
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }
}
