/*
 * Gives the two reasons a refresh can be tagged with: an earlier error or the initial load.
 */
package com.evtara.media.um.repository

enum class RefreshReason {
    ERROR,
    INITIAL
}
