/*
 * NotSet means no value yet, while Set may still hold a null Location.
 */
package com.evtara.media.articles.ui.components

import android.location.Location

sealed interface LocationState {
    data object NotSet : LocationState
    data class  Set(val location: Location? = null): LocationState
}
