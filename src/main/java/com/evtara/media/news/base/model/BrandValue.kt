/*
 * Holds one value per news brand and returns the value for a given brand.
 */
package com.evtara.media.news.base.model

import com.evtara.media.news.base.bootstrap.NewsBrand
import kotlinx.serialization.Serializable

@Serializable
data class BrandValue<T>(val ctvNews: T, val bnn: T, val cp24: T) : java.io.Serializable {
    fun get(brand: NewsBrand): T = getValue(brand)
}
