package com.evtara.media.articles.usecase

import com.evtara.media.articles.model.AcFontSize
import kotlinx.coroutines.flow.Flow

/**
 * The text size the reader chose for articles, kept in the preferences.
 */
interface AcFontSizeUseCase {
    var fontSize: AcFontSize
    val fontSizeFlow: Flow<AcFontSize>
}
