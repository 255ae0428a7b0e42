/*
 * Translates NewsBrand and NewsEnvironment into Jasper's brand and configuration environment, and
 * builds per-platform destination codes.
 */
package com.evtara.media.news.extensions

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.environment.NewsEnvironment

/**
 * Converts NewsBrand to JasperBrand.
 */
fun NewsBrand.toJasperBrand(): JasperBrand {
    return when (this) {
        NewsBrand.CTV_NEWS -> JasperBrand.CTV_NEWS
        NewsBrand.BNN -> JasperBrand.BNN
        NewsBrand.CP24 -> JasperBrand.CP24
    }
}

/**
 * Converts NewsEnvironment to JasperBrandConfigurationEnvironment.
 */
fun NewsEnvironment.toJasperEnvironment(): JasperBrandConfigurationEnvironment {
    // Jasper has only two environments here: PRODUCTION and STAGING share production, while
    // DEVELOPMENT and QA share staging.
    return when (this.key) {
        EnvironmentId.PRODUCTION, EnvironmentId.STAGING -> JasperBrandConfigurationEnvironment.PRODUCTION
        EnvironmentId.DEVELOPMENT, EnvironmentId.QA -> JasperBrandConfigurationEnvironment.STAGING
    }
}

/**
 * Prefixes platformName with a brand tag; for example, BNN with "android" gives "bnn_android".
 */
fun NewsBrand.destinationCode(platformName: String): String {
    return when (this) {
        NewsBrand.CTV_NEWS -> "ctvnews_$platformName"
        NewsBrand.BNN -> "bnn_$platformName"
        NewsBrand.CP24 -> "cp24_$platformName"
    }
}
