/*
 * Maps brands between NewsBrand, the articles module's AcBrand and ZenvaZoApp. Mapping from
 * NewsBrand covers every value, while mapping from AcBrand may return null.
 */
package com.evtara.media.news.extensions

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.bootstrap.OtherZenvaZoApp

/**
 * Has no else branch, so adding a NewsBrand value stops this from compiling until it is mapped.
 */
fun NewsBrand.toAcBrand(): AcBrand {
    return when (this) {
        NewsBrand.CTV_NEWS -> AcBrand.CTV_NEWS
        NewsBrand.BNN -> AcBrand.BNN
        NewsBrand.CP24 -> AcBrand.CP24
    }
}

/**
 * Any AcBrand other than the three news brands, TSN included, gives null.
 */
fun AcBrand.toNewsBrand(): NewsBrand? {
    return when (this) {
        AcBrand.CTV_NEWS -> NewsBrand.CTV_NEWS
        AcBrand.BNN -> NewsBrand.BNN
        AcBrand.CP24 -> NewsBrand.CP24
        else -> null
    }
}

/**
 * TSN becomes OtherApp, while the three news brands are wrapped in NewsApp; any other value gives
 * null.
 */
fun AcBrand.toZenvaZoApp(): ZenvaZoApp? {
    return when (this) {
        AcBrand.CTV_NEWS -> ZenvaZoApp.NewsApp(NewsBrand.CTV_NEWS)
        AcBrand.BNN -> ZenvaZoApp.NewsApp(NewsBrand.BNN)
        AcBrand.CP24 -> ZenvaZoApp.NewsApp(NewsBrand.CP24)
        AcBrand.TSN -> ZenvaZoApp.OtherApp(OtherZenvaZoApp.TSN)
        else -> null
    }
}
