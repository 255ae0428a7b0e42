/*
 * Saves the topical card field's text when invoked. The text is first decoded with the view
 * model's shared json instance, and only if that succeeds is it stored and the navigation delegate
 * told.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer

internal class SaveTopicalCardMockDataAction(
    private val viewModel: DebugPanelViewModelImpl
) : () -> Unit {
    override fun invoke() {
        val text = viewModel.topicalCardMockData.text

        try {
            // Only store the mock data if it parses as a list of topical cards
            DebugPanelViewModelImpl.json.decodeFromString(ListSerializer(TopicalCard.serializer()), text)
            viewModel.storageUseCase.setTopicalCardMockData(text)
            viewModel.navigationDelegate?.didSaveTopicalCard()
        } catch (e: SerializationException) {
            // On a SerializationException nothing is stored, and a translated error goes to the
            // navigation delegate if one is set.
            viewModel.navigationDelegate?.showDebugError(viewModel.i18N.get(KWordTranslation.DEBUG_PANEL_TOPICAL_CARD_SAVE_ERROR))
        }
    }
}
