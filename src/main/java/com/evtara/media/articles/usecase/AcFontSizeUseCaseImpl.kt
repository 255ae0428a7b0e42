/*
 * Exposes the user's font size preference both as an observable flow and as a read-write property,
 * each delegating to the user preferences repository; assigning the property calls the
 * repository's setter.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.repository.AcUserPreferencesRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
internal class AcFontSizeUseCaseImpl(
    private val acUserPreferencesRepository: AcUserPreferencesRepository,
) : AcFontSizeUseCase {
    override val fontSizeFlow: Flow<AcFontSize> = acUserPreferencesRepository.fontSizeFlow

    override var fontSize: AcFontSize
        get() = acUserPreferencesRepository.fontSize
        set(value) {
            acUserPreferencesRepository.setFontSize(value)
        }
}
