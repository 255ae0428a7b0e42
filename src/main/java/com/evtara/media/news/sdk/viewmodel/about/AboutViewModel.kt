/*
 * Exposes the four buttons an About screen shows; each button gets its title text and action from
 * AboutViewModelImpl.
 */
package com.evtara.media.news.sdk.viewmodel.about

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface AboutViewModel : ViewModel {
    val aboutButton: ButtonViewModel
    val termsAndConditionsButton: ButtonViewModel
    val privacyPolicyButton: ButtonViewModel
    val accessibilityButton: ButtonViewModel
}
