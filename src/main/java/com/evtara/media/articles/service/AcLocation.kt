/*
 * Holds a latitude and longitude pair, the type the location lookups return.
 */
package com.evtara.media.articles.service

data class AcLocation(
    val latitude: Double,
    val longitude: Double
)
