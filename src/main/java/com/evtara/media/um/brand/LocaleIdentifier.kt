/*
 * Pairs each supported Canadian locale tag with its matching Language value.
 */
package com.evtara.media.um.brand

import com.evtara.media.um.i18n.Language

enum class LocaleIdentifier(val locale: String, val language: Language) {
    EN_CA("en-CA", Language.ENGLISH),
    FR_CA("fr-CA", Language.FRENCH);

}
