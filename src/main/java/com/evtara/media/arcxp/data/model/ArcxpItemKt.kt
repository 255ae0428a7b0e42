/*
 * Converts ids to and from cacheable form by returning them unchanged, and classifies items by
 * subtype: no-ads membership or a leadership-profile match.
 */
@file:JvmName("ArcxpItemKt")

package com.evtara.media.arcxp.data.model

fun arcXpItemIdToCacheableId(id: String): String = id

fun String.cacheableIdToArcXpItemId(): String = this

fun ArcxpItem.isNoAds(): Boolean = subtype in ArcxpItem.SUBTYPES_NO_ADS

fun ArcxpItem.isLeaderProfile(): Boolean = subtype == "leadership-profile"
