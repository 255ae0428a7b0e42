/*
 * Builds a dialog view model from the route's navigation data, turning the stored button and
 * checkbox data into content whose actions call back into this instance. The checkbox value lives
 * in a single state flow, and each button action receives that value, so a button press reports
 * whether the box was ticked. Tap-around dismissal is on only when the data has a dismiss
 * callback.
 */
package com.evtara.media.news.viewmodel.dialog

import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.dralanor.pilot.viewmodel.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class NewsDialogViewModelImpl(@InjectedParam route: NewsNavigationRoute.Dialog) : NewsDialogViewModel(route) {

    private val navigationData = route.navigationData

    override val message: String = navigationData.message

    /**
     * Each action captures its own button data, so a press hands that button's action the current
     * checkbox value.
     */
    override val buttons: List<DialogButtonContent> = navigationData.buttons.map { dialogButtonData ->
        DialogButtonContent(
            title = dialogButtonData.title,
            style = dialogButtonData.style,
            action = { invokeButtonAction(dialogButtonData) }
        )
    }

    override val image: NewsImageResource? = navigationData.image

    override val title: String? = navigationData.title

    override val tapAroundToDismiss: Boolean = navigationData.dismissClosure != null

    /**
     * Null means the checkbox was never touched, and every reader maps it to false.
     */
    private val checkboxState = MutableStateFlow<Boolean?>(null)

    override val checkbox: DialogCheckboxContent? = navigationData.checkbox?.let { dialogCheckboxData ->
        DialogCheckboxContent(
            title = dialogCheckboxData.title,
            style = dialogCheckboxData.style,
            isChecked = checkboxState.map { it ?: false }.eagerlyStateIn(viewModelScope, false),
            action = { updateCheckbox(it) }
        )
    }

    override fun dismiss() {
        navigationData.dismissClosure?.invoke()
    }

    private fun invokeButtonAction(dialogButtonData: DialogButtonData) {
        // An untouched checkbox counts as unchecked.
        dialogButtonData.action.invoke(checkboxState.value ?: false)
    }

    private fun updateCheckbox(isChecked: Boolean) {
        checkboxState.value = isChecked
    }
}
