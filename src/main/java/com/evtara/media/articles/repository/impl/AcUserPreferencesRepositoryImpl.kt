/*
 * Stores the article font size in settings as the name of an AcFontSize constant under the
 * ARTICLE_FONT_SIZE key, and uses SYSTEM when nothing is stored. Both the flow and the getter turn
 * the stored string back into the enum with valueOf.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.repository.AcUserPreferencesRepository
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
class AcUserPreferencesRepositoryImpl(private val settings: ObservableSettings) :
    AcUserPreferencesRepository {
    override val fontSizeFlow: Flow<AcFontSize> = settings
        .getStringFlow("ARTICLE_FONT_SIZE", "SYSTEM")
        .map { AcFontSize.valueOf(it) }

    override val fontSize: AcFontSize
        get() = AcFontSize.valueOf(settings.getString("ARTICLE_FONT_SIZE", "SYSTEM"))

    override fun setFontSize(fontSize: AcFontSize) {
        settings.putString("ARTICLE_FONT_SIZE", fontSize.name)
    }

    companion object
}
