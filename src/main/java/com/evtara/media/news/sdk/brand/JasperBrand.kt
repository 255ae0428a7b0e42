/*
 * Extension properties that give each supported JasperBrand its destination code and channel
 * string. Both cover only CTV_NEWS, CP24 and BNN, and throw IllegalArgumentException for any other
 * value.
 */
package com.evtara.media.news.sdk.brand

import ca.zenvazo.jasper.api.config.JasperBrand

val JasperBrand.destinationCode: String
    get() =
        when (this) {
            JasperBrand.CTV_NEWS -> "ctvnews_Android"
            JasperBrand.CP24 -> "cp24_android"
            JasperBrand.BNN -> "bnn_android"
            else -> throw IllegalArgumentException("Unsupported brand name")
        }

val JasperBrand.channel: String
    get() =
        when (this) {
            JasperBrand.CTV_NEWS -> "ctv-toronto"
            JasperBrand.CP24 -> "cp24"
            JasperBrand.BNN -> "bnn-bloomberg"
            else -> throw IllegalArgumentException("Unsupported brand name")
        }
