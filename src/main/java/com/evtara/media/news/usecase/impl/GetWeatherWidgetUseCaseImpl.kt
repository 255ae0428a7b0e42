package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand

/**
 * CP24 keeps at most the first item; other brands keep all.
 */
internal fun <T> List<T>.limitToBrand(brand: NewsBrand) = when (brand) {
    NewsBrand.CP24 -> take(1)
    else -> this
}
