/*
 * Screen model contract for a debug panel, where each row is a text, text field, toggle or button
 * view model that the UI binds to. Every button and toggle carries text content. Actions the panel
 * passes on go through an optional navigation delegate, which the host sets and can clear again.
 * The touch visualizer toggle's checked state can also be set from outside, and refreshData is the
 * entry point for reloading the panel's data.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.news.sdk.environment.NewsEnvironment
import com.evtara.media.news.sdk.viewmodel.declarative.NewsVMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface DebugPanelViewModel : VMDViewModel {

    val environmentsPickerLabel: VMDTextViewModel
    /**
     * The picker is typed by NewsEnvironment, so its selections are environment values rather than
     * plain strings.
     */
    val environmentPicker: NewsVMDPickerViewModel<NewsEnvironment>
    val saveButton: VMDButtonViewModel<VMDTextContent>
    val optinToggle: VMDToggleViewModel<VMDTextContent>
    val appRatingTitle: VMDTextViewModel
    val appRatingValue: VMDTextViewModel
    val resetAppRatingDataButton: VMDButtonViewModel<VMDTextContent>
    val brazeTokenSectionTitle: VMDTextViewModel
    val brazeTokenCopyButton: VMDButtonViewModel<VMDTextContent>
    val brazeTokenShareButton: VMDButtonViewModel<VMDTextContent>
    val brazeTokenValue: VMDTextViewModel
    val deeplinkTitle: VMDTextViewModel
    /**
     * Editable input whose text is a String, the same type that
     * DebugNavigationDelegate.executeDeeplink takes.
     */
    val deeplinkUrl: VMDTextFieldViewModel
    val executeDeeplinkButton: VMDButtonViewModel<VMDTextContent>
    val ampUrlSuffixTitle: VMDTextViewModel
    val ampUrlSuffixValue: VMDTextFieldViewModel
    val smartIdTitle: VMDTextViewModel
    val smartIdValue: VMDTextViewModel
    val webViewTitle: VMDTextViewModel
    val webViewUrl: VMDTextFieldViewModel
    val openWebViewButton: VMDButtonViewModel<VMDTextContent>
    val touchVisualizerToggle: VMDToggleViewModel<VMDTextContent>
    val forceCrashButton: VMDButtonViewModel<VMDTextContent>
    val jasperVersionTitle: VMDTextViewModel
    val jasperVersionValue: VMDTextViewModel
    /**
     * Free-text field for mock topical card data, with its own save and reset buttons.
     */
    val topicalCardMockData: VMDTextFieldViewModel
    val saveTopicalCardMockDataButton: VMDButtonViewModel<VMDTextContent>
    val resetTopicalCardButton: VMDButtonViewModel<VMDTextContent>
    val resetBreakingNewsButton: VMDButtonViewModel<VMDTextContent>
    val showTopicalCardMockToggle: VMDToggleViewModel<VMDTextContent>
    val showBreakingNewsMockToggle: VMDToggleViewModel<VMDTextContent>
    val showLiveBreakingNewsMockToggle: VMDToggleViewModel<VMDTextContent>
    val showInterstitialAdsToggle: VMDToggleViewModel<VMDTextContent>
    val showGoToTopButtonToggle: VMDToggleViewModel<VMDTextContent>

    /**
     * The parameter is nullable, so passing null detaches the current delegate.
     */
    fun setNavigationDelegate(delegate: DebugNavigationDelegate?)
    /**
     * Lets the host set the visualizer toggle's checked state directly.
     */
    fun setTouchVisualizerCheckedState(value: Boolean)
    fun refreshData()
}
