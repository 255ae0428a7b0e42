package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

// The panel's entries, top to bottom, in the order of its view model's properties.

@Composable
internal fun LazyItemScope.environmentsPickerLabelItem(state: State<DebugPanelViewModel>) = DebugPanelEnvironmentsPickerLabelItem(state).invoke(this)

@Composable
internal fun LazyItemScope.environmentPickerItem(state: State<DebugPanelViewModel>) = DebugPanelEnvironmentPickerItem(state).invoke(this)

@Composable
internal fun LazyItemScope.saveButtonItem(state: State<DebugPanelViewModel>) = SaveButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.optinItem(state: State<DebugPanelViewModel>) = DebugPanelViewOptinItem(state)

@Composable
internal fun LazyItemScope.appRatingItem(state: State<DebugPanelViewModel>) = AppRatingItem(state).invoke(this)

@Composable
internal fun LazyItemScope.whiteBoxItem(state: State<DebugPanelViewModel>) = DebugWhiteBoxItem(state).invoke(this)

@Composable
internal fun LazyItemScope.deeplinkTitleItem(state: State<DebugPanelViewModel>) = DeeplinkTitleItem(state).invoke(this)

@Composable
internal fun LazyItemScope.deeplinkUrlFieldItem(state: State<DebugPanelViewModel>) = DeeplinkUrlFieldItem(state).invoke(this)

@Composable
internal fun LazyItemScope.executeDeeplinkButtonItem(state: State<DebugPanelViewModel>) = DebugPanelExecuteDeeplinkButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.ampUrlSuffixTitleItem(state: State<DebugPanelViewModel>) = AmpUrlSuffixTitleItem(state).invoke(this)

@Composable
internal fun LazyItemScope.ampUrlSuffixValueItem(state: State<DebugPanelViewModel>) = AmpUrlSuffixValueItem(state).invoke(this)

@Composable
internal fun LazyItemScope.smartIdItem(state: State<DebugPanelViewModel>) = DebugPanelViewLabeledItem(state)

@Composable
internal fun LazyItemScope.webViewTitleItem(state: State<DebugPanelViewModel>) = DebugPanelWebViewTitleItem(state).invoke(this)

@Composable
internal fun LazyItemScope.webViewUrlItem(state: State<DebugPanelViewModel>) = DebugPanelWebViewUrlItem(state).invoke(this)

@Composable
internal fun LazyItemScope.openWebViewButtonItem(state: State<DebugPanelViewModel>) = DebugPanelOpenWebViewButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.forceCrashButtonItem(state: State<DebugPanelViewModel>) = ForceCrashButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.jasperVersionItem(state: State<DebugPanelViewModel>) = DebugPanelJasperVersionItem(state).invoke(this)

@Composable
internal fun LazyItemScope.topicalCardMockDataFieldItem(state: State<DebugPanelViewModel>) = TopicalCardMockDataFieldItem(state).invoke(this)

@Composable
internal fun LazyItemScope.saveTopicalCardMockDataButtonItem(state: State<DebugPanelViewModel>) = SaveTopicalCardMockDataButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.resetTopicalCardButtonItem(state: State<DebugPanelViewModel>) = ResetTopicalCardButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.resetBreakingNewsItem(state: State<DebugPanelViewModel>) = DebugPanelViewResetBreakingNewsItem(state)

@Composable
internal fun LazyItemScope.topicalCardMockItem(state: State<DebugPanelViewModel>) = DebugPanelViewTopicalCardMockItem(state)

@Composable
internal fun LazyItemScope.breakingNewsMockItem(state: State<DebugPanelViewModel>) = DebugPanelViewBreakingNewsMockItem(state)

@Composable
internal fun LazyItemScope.liveBreakingNewsMockItem(state: State<DebugPanelViewModel>) = DebugPanelViewLiveBreakingNewsMockItem(state)

@Composable
internal fun LazyItemScope.interstitialAdsItem(state: State<DebugPanelViewModel>) = DebugPanelViewInterstitialAdsItem(state)

@Composable
internal fun LazyItemScope.goToTopToggleItem(state: State<DebugPanelViewModel>) = GoToTopToggleItem(state).invoke(this)
