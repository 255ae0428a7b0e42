/*
 * Translates NewsEnvironment and NewsBrand into the um module's environment and brand types.
 */
package com.evtara.media.news.extensions

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.environment.NewsEnvironment
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.environment.UmEnvironmentDev
import com.evtara.media.um.environment.UmEnvironmentProduction

/**
 * Converts NewsEnvironment to UmEnvironment.
 */
fun NewsEnvironment.toUmEnvironment(brand: UmBrand): UmEnvironment {
    // PRODUCTION and STAGING use UmEnvironmentProduction, while DEVELOPMENT and QA use
    // UmEnvironmentDev, each built with the given brand.
    return when (this.key) {
        EnvironmentId.PRODUCTION, EnvironmentId.STAGING -> UmEnvironmentProduction(brand = brand)
        EnvironmentId.DEVELOPMENT, EnvironmentId.QA -> UmEnvironmentDev(brand = brand)
    }
}

/**
 * Converts NewsBrand to UmBrand.
 */
fun NewsBrand.toUmBrand(): UmBrand {
    // Every NewsBrand is mapped, so adding a brand breaks compilation here until it is handled.
    return when (this) {
        NewsBrand.CTV_NEWS -> UmBrand.CTV_NEWS
        NewsBrand.CP24 -> UmBrand.CP24
        // BNN maps to BNNB, unlike the other brands, which keep the same name.
        NewsBrand.BNN -> UmBrand.BNNB
    }
}
