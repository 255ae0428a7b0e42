/*
 * Enumerates two other apps, TSN and I_HEART_RADIO, as named constants.
 */
package com.evtara.media.news.bootstrap

enum class OtherZenvaZoApp {
    TSN,
    I_HEART_RADIO;
}
