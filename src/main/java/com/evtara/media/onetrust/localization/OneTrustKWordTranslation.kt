/*
 * Wraps any string as a KWord translation key. valueOf builds an instance from a string, and name
 * returns the same string. As a data class, two instances with equal keys compare equal.
 */
package com.evtara.media.onetrust.localization

import com.dralanor.trikot.kword.KWordKey

data class OneTrustKWordTranslation(override val translationKey: String) : KWordKey {
    companion object {
        fun valueOf(translationKey: String): KWordKey = OneTrustKWordTranslation(translationKey)
    }

    @Suppress("UNUSED")
    val name: String
        get() = translationKey
}
