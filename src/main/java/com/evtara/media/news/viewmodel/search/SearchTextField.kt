/*
 * Turns a caller-owned text flow into a search input, a fixed search icon and a clear button. The
 * field and the clear button share textFlow: typing writes to it, and tapping clear sets it to
 * empty. clearButton maps each text value to either the single prebuilt button or null, so the
 * button appears and disappears as the text changes.
 */
package com.evtara.media.news.viewmodel.search

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * textFlow stays owned by the caller, so text set from outside also shows in the field and toggles
 * the clear button.
 */
public class SearchTextField(
    textFlow: MutableStateFlow<String>,
    placeholderText: String,
    i18N: I18N,
    coroutineScope: CoroutineScope
) {
    /**
     * Every keyboard option is a constant flow: no autocorrect, no auto-capitalization, the
     * default keyboard and a Search return key.
     */
    public val textField: PilotTextField = PilotTextField(
        text = textFlow,
        placeholderText = stateFlowOf(placeholderText),
        autoCorrect = stateFlowOf(false),
        autoCapitalization = stateFlowOf(PilotKeyboardAutoCapitalization.None),
        keyboardType = stateFlowOf(PilotKeyboardType.Default),
        returnKeyType = stateFlowOf(PilotKeyboardReturnKeyType.Search),
    )

    public val searchIcon: PilotLocalImageContent = PilotLocalImageContent(
        NewsImageResource.SEARCH_TOPBAR_ICON
    )

    /**
     * Built once and handed out by clearButton for every non-empty text; its tap empties textFlow,
     * which makes clearButton emit null.
     */
    private val clearIconButton = PilotButton<PilotLocalImageContent>(
        content = stateFlowOf(
            PilotLocalImageContent(
                NewsImageResource.SEARCH_FIELD_CLEAR_ICON,
                i18N.get(KWordTranslation.SEARCH_FIELD_CLEAR)
            )
        ),
        tapAction = { textFlow.value = "" }
    )

    // The clear button is only shown while the field contains text
    public val clearButton: StateFlow<PilotButton<PilotLocalImageContent>?> =
        textFlow
            .map { if (it.isEmpty()) null else clearIconButton }
            .lazilyStateIn(coroutineScope, null)
}
