package com.evtara.media.articles.repository

import com.evtara.media.articles.model.AcFontSize
import kotlinx.coroutines.flow.Flow

/**
 * The reader's choices for articles, kept in the settings.
 */
interface AcUserPreferencesRepository {
    val fontSizeFlow: Flow<AcFontSize>
    val fontSize: AcFontSize
    fun setFontSize(fontSize: AcFontSize)
}
