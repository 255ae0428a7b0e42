/*
 * Holds a dark-mode flag in a StateFlow and maps it to a logo type. setDark writes the flag, and
 * each collector of defaultLogoType gets HIGH_CONTRAST while it is dark and REGULAR otherwise.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.model.FeedLogoType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

data class FeedThemeProvider(
    val isDark: MutableStateFlow<Boolean> = MutableStateFlow(false)
) {
    fun defaultLogoType(): Flow<FeedLogoType> =
        isDark
            .map {
                if (it) {
                    FeedLogoType.HIGH_CONTRAST
                } else {
                    FeedLogoType.REGULAR
                }
            }

    fun setDark(dark: Boolean) {
        // Setting the same value again emits nothing, because StateFlow skips equal values.
        isDark.value = dark
    }

    companion object {
        fun create(): FeedThemeProvider {
            return FeedThemeProvider()
        }
    }
}
