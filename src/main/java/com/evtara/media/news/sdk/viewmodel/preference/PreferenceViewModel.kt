/*
 * Describes the preferences screen as declarative component view models that a view binds to. It
 * has buttons for authentication, sharing, rating, FAQ and app version, an appearance picker with
 * its own label and value texts, a local-notification entry and two toggles. User actions leave
 * the screen through the delegate given to setNavigationDelegate. That method accepts null, so a
 * host can detach the delegate.
 */
package com.evtara.media.news.sdk.viewmodel.preference

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface PreferenceViewModel : VMDViewModel {
    val authenticationButton: VMDButtonViewModel<VMDTextContent>
    val shareAppButton: VMDButtonViewModel<VMDTextContent>
    val rateAppButton: VMDButtonViewModel<VMDTextContent>
    val faqButton: VMDButtonViewModel<VMDTextContent>
    val appVersionButton: VMDButtonViewModel<VMDTextContent>
    val appearancePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
    val appearancePickerLabel: VMDTextViewModel
    val appearancePickerValue: VMDTextViewModel
    /**
     * Unlike the other buttons, this one's content pairs text with an image.
     */
    val localNotificationButton: VMDButtonViewModel<VMDTextImagePairContent>
    val videoWifiOnlyToggle: VMDToggleViewModel<VMDTextContent>
    val notificationToggle: VMDToggleViewModel<VMDTextContent>

    fun setNavigationDelegate(delegate: PreferenceNavigationDelegate?)
}
