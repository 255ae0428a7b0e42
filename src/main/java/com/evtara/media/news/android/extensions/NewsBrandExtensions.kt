/*
 * Maps app enums to Android package names. ZenvaZoApp delegates to the NewsBrand or
 * OtherZenvaZoApp mapping of the value it wraps.
 */
package com.evtara.media.news.android.extensions

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.bootstrap.OtherZenvaZoApp

val NewsBrand.packageName: String
    get() = when (this) {
        NewsBrand.CTV_NEWS -> "ca.zenvazo.ctvnews"
        NewsBrand.BNN -> "ca.zenvazo.bnngo"
        NewsBrand.CP24 -> "ca.zenvazo.cp24"
    }

val OtherZenvaZoApp.packageName: String
    get() = when (this) {
        OtherZenvaZoApp.I_HEART_RADIO -> "com.clearchannel.iheartradio.controller"
        OtherZenvaZoApp.TSN -> "ca.tsn.mobile.android"
    }

val ZenvaZoApp.packageName: String
    get() = when (this) {
        is ZenvaZoApp.NewsApp -> this.brand.packageName
        is ZenvaZoApp.OtherApp -> this.app.packageName
    }
