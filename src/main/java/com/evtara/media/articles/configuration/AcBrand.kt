/*
 * Maps each brand to a localized display name, found by looking up an AcKWordTranslation key in an
 * I18N instance, and to a player language code: French for RDS, English for every other brand.
 */
package com.evtara.media.articles.configuration

import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.I18N

/**
 * The when has no else branch, so adding a brand fails to compile until it is given a key here and
 * a language below.
 */
fun AcBrand.displayName(i18N: I18N): String = when (this) {
    AcBrand.CTV_NEWS -> i18N[AcKWordTranslation.AC_BRAND_NAME_CTV_NEWS]
    AcBrand.BNN -> i18N[AcKWordTranslation.AC_BRAND_NAME_BNN]
    AcBrand.CP24 -> i18N[AcKWordTranslation.AC_BRAND_NAME_CP24]
    AcBrand.TSN -> i18N[AcKWordTranslation.AC_BRAND_NAME_TSN]
    AcBrand.RDS -> i18N[AcKWordTranslation.AC_BRAND_NAME_RDS]
}

fun AcBrand.playbackLanguage(): String = when (this) {
    AcBrand.CTV_NEWS,
    AcBrand.BNN,
    AcBrand.CP24,
    AcBrand.TSN -> JasperUILanguage.EN.code
    AcBrand.RDS -> JasperUILanguage.FR.code
}

/**
 * The brand an article belongs to; it picks the texts, the colours and the player's language.
 */
enum class AcBrand {
    CTV_NEWS,
    BNN,
    CP24,
    TSN,
    RDS,
}
