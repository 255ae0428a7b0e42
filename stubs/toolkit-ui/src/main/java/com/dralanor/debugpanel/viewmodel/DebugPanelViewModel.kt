// Stand-in for the toolkit's debug panel view model: written from its callers in this project.
package com.dralanor.debugpanel.viewmodel

import com.dralanor.debugpanel.usecase.DebugPanelItemViewData
import com.dralanor.debugpanel.usecase.DebugPanelUseCase
import com.dralanor.debugpanel.usecase.DebugPanelViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The panel's items, and what the user does with them. */
interface DebugPanelViewModel {
    val viewData: StateFlow<DebugPanelViewData?>

    /** The value an item shows: the stored one, else the one its view data started with. */
    fun pickerValue(item: DebugPanelItemViewData.Picker): Flow<String?>
    fun textFieldValue(item: DebugPanelItemViewData.TextField): Flow<String>
    fun toggleValue(item: DebugPanelItemViewData.Toggle): Flow<Boolean>

    fun selectPickerValue(item: DebugPanelItemViewData.Picker, value: String)
    fun changeTextFieldValue(item: DebugPanelItemViewData.TextField, value: String)
    fun changeToggleValue(item: DebugPanelItemViewData.Toggle, isOn: Boolean)
}

/** Stores the user's choices through the use case; the items follow [viewData] while [viewModelScope] lives. */
class DebugPanelViewModelImpl(
    viewModelScope: CoroutineScope,
    private val debugPanelUseCase: DebugPanelUseCase,
    viewData: Flow<DebugPanelViewData>,
) : DebugPanelViewModel {
    override val viewData: StateFlow<DebugPanelViewData?> = viewData.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    override fun pickerValue(item: DebugPanelItemViewData.Picker): Flow<String?> =
        debugPanelUseCase.getPickerValue(item.identifier).map { it ?: item.selectedValue }

    override fun textFieldValue(item: DebugPanelItemViewData.TextField): Flow<String> =
        debugPanelUseCase.getTextFieldValue(item.identifier).map { debugPanelUseCase.getCurrentTextFieldValue(item.identifier) ?: item.value }

    override fun toggleValue(item: DebugPanelItemViewData.Toggle): Flow<Boolean> =
        debugPanelUseCase.getToggleValue(item.identifier).map { debugPanelUseCase.getCurrentToggleValue(item.identifier) ?: item.isOn }

    override fun selectPickerValue(item: DebugPanelItemViewData.Picker, value: String) =
        debugPanelUseCase.setPickerValue(item.identifier, value)

    override fun changeTextFieldValue(item: DebugPanelItemViewData.TextField, value: String) =
        debugPanelUseCase.setTextFieldValue(item.identifier, value)

    override fun changeToggleValue(item: DebugPanelItemViewData.Toggle, isOn: Boolean) =
        debugPanelUseCase.setToggleValue(item.identifier, isOn)
}
