/*
 * An empty entitlement list always passes, even for null; otherwise a Token.Value must match at
 * least one.
 */
@file:JvmName("TokenKt")

package com.evtara.media.um.model

fun Token?.canAccessContent(
    entitlements: List<String>,
): Boolean = entitlements.isEmpty() || (this is Token.Value && accessTokenInfo.containsAtLeastOneEntitlement(entitlements))
