package com.evtara.media.um.model

/**
 * The pass a direct subscriber holds; NONE when it expired, UNKNOWN when the store's period isn't
 * one the app sells.
 */
enum class DTCPass {
    NONE,
    DAY,
    MONTH_RECURRING,
    SIX_MONTH_RECURRING,
    INFINITE,
    UNKNOWN,
}
