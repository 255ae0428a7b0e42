/*
 * Derives the user type from token authorities and subscription codes from scope entries of the
 * form key:value, where the subscription value is a comma-separated list.
 */
@file:JvmName("AccessTokenKt")

package com.evtara.media.um.model

const val SCOPE_KEY_SUBSCRIPTION = "subscription"
const val AUTHORITY_DTC_USER = "REGULAR_USER"
const val AUTHORITY_BDU_USER = "BDU_USER"

fun AccessToken.isDtcUser(): Boolean = authorities.contains(AUTHORITY_DTC_USER)

fun AccessToken.isBduUser(): Boolean = authorities.contains(AUTHORITY_BDU_USER)

val AccessToken.scopeKeyValues: List<Pair<String, String?>>
    get() = scope.map { entitlement ->
        val entitlementValues = entitlement.split(":")

        // An entry with no colon gets a null value, and any text after a second colon is dropped.
        if (entitlementValues.size == 1) entitlementValues[0] to null
        else entitlementValues[0] to entitlementValues[1]
    }

/**
 * Only the first subscription entry counts, and a null value yields an empty list; for example,
 * "subscription:a,b" gives [a, b].
 */
val AccessToken.subscriptions: List<String>
    get() = scopeKeyValues
        .filter { scopeKeyValue -> scopeKeyValue.first == SCOPE_KEY_SUBSCRIPTION }
        .map { scopeKeyValue -> scopeKeyValue.second?.split(",") }
        .firstOrNull() ?: emptyList()

/**
 * The same as [subscriptions], for callers that call it as a function.
 */
@JvmName("subscriptionList")
fun AccessToken.getSubscriptions(): List<String> = subscriptions

/**
 * Both lists are lowercased first, so matching ignores case.
 */
fun AccessToken.containsAtLeastOneEntitlement(resourceCodes: List<String>): Boolean =
    subscriptions.map { it.lowercase() }.intersect(resourceCodes.map { it.lowercase() }.toSet())
        .isNotEmpty()
