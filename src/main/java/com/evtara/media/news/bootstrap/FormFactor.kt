/*
 * Distinguishes tablet from phone as the two device form factors.
 */
package com.evtara.media.news.bootstrap

enum class FormFactor {
    TABLET,
    PHONE;
}
