/*
 * Maps each search filter to whether a given news brand supports it.
 */
@file:JvmName("SearchFilterKt")

package com.evtara.media.news.model

import com.evtara.media.news.base.bootstrap.NewsBrand

/**
 * With no else branch, any new SearchFilter value must be handled here to compile.
 */
fun SearchFilter.isSupportedIn(brand: NewsBrand): Boolean =
        when (this) {
            SearchFilter.ALL -> true
            SearchFilter.NEWS -> true
            SearchFilter.STOCKS -> brand == NewsBrand.BNN
            // For example, WEATHER with BNN yields false.
            SearchFilter.WEATHER -> brand == NewsBrand.CTV_NEWS || brand == NewsBrand.CP24
        }
