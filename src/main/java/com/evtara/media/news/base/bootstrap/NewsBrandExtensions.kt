/*
 * Maps each NewsBrand to its localized display name and to the strings returned by code,
 * gamBrandCode and urlScheme. JvmName sets the JVM class name that holds these top-level members.
 */
@file:JvmName("NewsBrandKt")

package com.evtara.media.news.base.bootstrap

import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

/**
 * Each when lists every brand with no else branch, so a new NewsBrand value fails to compile until
 * all four mappings handle it.
 */
fun NewsBrand.displayName(i18n: I18N): String {
    return when (this) {
        NewsBrand.CTV_NEWS -> i18n.get(KWordTranslation.BRAND_NAME_CTV_NEWS)
        NewsBrand.BNN -> i18n.get(KWordTranslation.BRAND_NAME_BNN)
        NewsBrand.CP24 -> i18n.get(KWordTranslation.BRAND_NAME_CP24)
    }
}

val NewsBrand.code: String
    get() {
        return when (this) {
            NewsBrand.CTV_NEWS -> "ctvnews"
            NewsBrand.BNN -> "bnn"
            NewsBrand.CP24 -> "cp24"
        }
    }

/**
 * Differs from code only for CTV_NEWS, which uses a hyphen.
 */
val NewsBrand.gamBrandCode: String
    get() {
        return when (this) {
            NewsBrand.CTV_NEWS -> "ctv-news"
            NewsBrand.BNN -> "bnn"
            NewsBrand.CP24 -> "cp24"
        }
    }

val NewsBrand.urlScheme: String
    get() = when (this) {
        NewsBrand.CTV_NEWS -> "ctvnews"
        NewsBrand.BNN -> "bnn"
        NewsBrand.CP24 -> "cp24"
    }
