/*
 * Reports the system font size for previews, and both the getter and the flow always yield SYSTEM.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class AcFontSizeUseCasePreview: AcFontSizeUseCase {

    /**
     * The setter discards its value, so reading the property back after a set still returns
     * SYSTEM.
     */
    override var fontSize: AcFontSize
        get() = AcFontSize.SYSTEM
        set(value) {}

    override val fontSizeFlow: Flow<AcFontSize> = flowOf(AcFontSize.SYSTEM)
}
