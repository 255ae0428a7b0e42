// Stand-in for the toolkit's debug panel use case and view data: written from its callers in this project.
package com.dralanor.debugpanel.usecase

import com.dralanor.debugpanel.config.DebugPanelPickerItem
import com.dralanor.debugpanel.repository.DebugPanelRepository
import kotlinx.coroutines.flow.Flow

/** Makes the panel's view data (apps add their own createViewData) and reaches the stored values. */
interface DebugPanelUseCase : DebugPanelRepository

/** Base of the generated use cases; they take the stored values from their repository. */
abstract class DebugPanelUseCaseImpl : DebugPanelUseCase

/** The panel: its items, in order. */
data class DebugPanelViewData(val items: List<DebugPanelItemViewData>)

/**
 * One item of the panel, by its key and shown text. A stored item also tells, through
 * [hasStoredValue], whether a value is stored for it.
 */
sealed class DebugPanelItemViewData {
    abstract val identifier: String
    abstract val label: String

    data class Picker(
        override val identifier: String,
        override val label: String,
        val selectedValue: String?,
        val items: List<DebugPanelPickerItem>,
        val hasStoredValue: Flow<Boolean>,
    ) : DebugPanelItemViewData()

    data class TextField(
        override val identifier: String,
        override val label: String,
        val value: String,
        val hasStoredValue: Flow<Boolean>,
    ) : DebugPanelItemViewData()

    data class Label(
        override val identifier: String,
        override val label: String,
        val value: Flow<String>,
    ) : DebugPanelItemViewData()

    data class Button(
        override val identifier: String,
        override val label: String,
        val action: () -> Unit,
    ) : DebugPanelItemViewData()

    data class Toggle(
        override val identifier: String,
        override val label: String,
        val isOn: Boolean,
        val hasStoredValue: Flow<Boolean>,
    ) : DebugPanelItemViewData()
}
