package ca.zenvazo.jasper.jwt

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// JWT payload keys
internal const val SCOPE_KEY_SUBSCRIPTION = "subscription"

/**
 * Scope stays a raw JsonElement, so a non-array scope still deserializes and simply yields no
 * scope entries.
 */
@Serializable
data class JwtPayload(
    val authorities: List<String>,
    val scope: JsonElement,
    @SerialName("ais_id") val aisId: String? = null,
    @SerialName("account_id") val accountId: String? = null,
    @SerialName("profile_id") val oldProfileId: String? = null,

    val context: ContextResponse? = null,
    val localization: String? = null,

    @Serializable(with = JasperEpochInSecondsInstantSerializer::class)
    val exp: Instant,
) {
    // Prefers the profile id from the context, falling back to the top-level one.
    val profileId = context?.profileId ?: oldProfileId

    @Serializable
    data class ContextResponse(
        @SerialName("profile_id") val profileId: String? = null,
    )

    // Splits each "key:value" scope entry into a pair; entries without a value map to null.
    fun parseScope() = (scope as? JsonArray)
        ?.filterIsInstance<JsonPrimitive>()
        ?.map { it.content.split(":") }
        ?.map { if (it.size == 1) it[0] to null else it[0] to it[1] }
        ?: emptyList()


    /**
     * Only the first "subscription" entry counts, so "subscription:a,b" gives ["a", "b"]. A
     * missing entry, or one without a value, gives an empty list.
     */
    fun getSubscriptions() = parseScope()
        .firstOrNull { it.first == "subscription" }
        ?.second
        ?.split(",")
        ?: emptyList()
}
