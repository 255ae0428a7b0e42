package com.dralanor.debugpanel

import androidx.test.core.app.ApplicationProvider
import com.dralanor.debugpanel.config.DebugPanelPickerItem
import com.dralanor.debugpanel.repository.DebugPanelRepository
import com.dralanor.debugpanel.repository.DebugPanelRepositoryImpl
import com.dralanor.debugpanel.service.SettingsInitializer
import com.dralanor.debugpanel.usecase.DebugPanelItemViewData
import com.dralanor.debugpanel.usecase.DebugPanelUseCase
import com.dralanor.debugpanel.usecase.DebugPanelUseCaseImpl
import com.dralanor.debugpanel.usecase.DebugPanelViewData
import com.dralanor.debugpanel.viewmodel.DebugPanelViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugPanelTest {
    /** A use case as the generated ones are made: the stored values come from the repository. */
    private class UseCase(repository: DebugPanelRepository) : DebugPanelUseCaseImpl(), DebugPanelRepository by repository

    @Test
    fun aChoiceIsStoredUnderItsKeyAndAResetFallsBackToTheInitialValue() = runBlocking {
        SettingsInitializer().create(ApplicationProvider.getApplicationContext())
        val repository = DebugPanelRepositoryImpl()
        val picker = DebugPanelItemViewData.Picker(
            "environment", "Environment", "production",
            listOf(DebugPanelPickerItem("production", "Production"), DebugPanelPickerItem("development", "Development")),
            flowOf(false),
        )
        val viewModel = DebugPanelViewModelImpl(CoroutineScope(Dispatchers.Unconfined), UseCase(repository), flowOf(DebugPanelViewData(listOf(picker))))
        assertEquals(listOf(picker), viewModel.viewData.value?.items)
        assertEquals("production", viewModel.pickerValue(picker).first())

        viewModel.selectPickerValue(picker, "development")
        assertEquals("development", repository.getCurrentPickerValue("environment"))
        assertEquals("development", viewModel.pickerValue(picker).first())

        repository.removeKeys("environment")
        assertNull(repository.getCurrentPickerValue("environment"))
        assertEquals("production", viewModel.pickerValue(picker).first())
    }
}
