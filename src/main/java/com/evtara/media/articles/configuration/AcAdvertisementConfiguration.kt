/*
 * Holds advertisement settings; adMob stays null unless supplied, and its nested fields default to
 * a null iu and false.
 */
package com.evtara.media.articles.configuration

data class AcAdvertisementConfiguration(
    val adMob: AcAdMobAdvertisement? = null
) {
    data class AcAdMobAdvertisement(
        val iu: String? = null,
        val supportAdditionalAdUnitComponents: Boolean = false
    )
}
