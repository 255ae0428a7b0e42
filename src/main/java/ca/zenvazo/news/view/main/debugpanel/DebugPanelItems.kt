package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

// The panel's entries, top to bottom, in the order of its view model's properties.

@Composable
internal fun LazyItemScope.debugPanelItem1(state: State<DebugPanelViewModel>) = DebugPanelEnvironmentsPickerLabelItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem2(state: State<DebugPanelViewModel>) = DebugPanelEnvironmentPickerItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem3(state: State<DebugPanelViewModel>) = SaveButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem4(state: State<DebugPanelViewModel>) = DebugPanelViewOptinItem(state)

@Composable
internal fun LazyItemScope.debugPanelItem5(state: State<DebugPanelViewModel>) = AppRatingItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem6(state: State<DebugPanelViewModel>) = DebugWhiteBoxItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem7(state: State<DebugPanelViewModel>) = DeeplinkTitleItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem8(state: State<DebugPanelViewModel>) = DeeplinkUrlFieldItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem9(state: State<DebugPanelViewModel>) = DebugPanelExecuteDeeplinkButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem10(state: State<DebugPanelViewModel>) = AmpUrlSuffixTitleItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem11(state: State<DebugPanelViewModel>) = AmpUrlSuffixValueItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem12(state: State<DebugPanelViewModel>) = DebugPanelViewLabeledItem(state)

@Composable
internal fun LazyItemScope.debugPanelItem13(state: State<DebugPanelViewModel>) = DebugPanelWebViewTitleItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem14(state: State<DebugPanelViewModel>) = DebugPanelWebViewUrlItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem15(state: State<DebugPanelViewModel>) = DebugPanelOpenWebViewButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem16(state: State<DebugPanelViewModel>) = ForceCrashButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem17(state: State<DebugPanelViewModel>) = DebugPanelJasperVersionItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem18(state: State<DebugPanelViewModel>) = TopicalCardMockDataFieldItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem19(state: State<DebugPanelViewModel>) = SaveTopicalCardMockDataButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem20(state: State<DebugPanelViewModel>) = ResetTopicalCardButtonItem(state).invoke(this)

@Composable
internal fun LazyItemScope.debugPanelItem21(state: State<DebugPanelViewModel>) = DebugPanelViewResetBreakingNewsItem(state)

@Composable
internal fun LazyItemScope.debugPanelItem22(state: State<DebugPanelViewModel>) = DebugPanelViewTopicalCardMockItem(state)

@Composable
internal fun LazyItemScope.debugPanelItem23(state: State<DebugPanelViewModel>) = DebugPanelViewBreakingNewsMockItem(state)

@Composable
internal fun LazyItemScope.debugPanelItem24(state: State<DebugPanelViewModel>) = DebugPanelViewLiveBreakingNewsMockItem(state)

@Composable
internal fun LazyItemScope.debugPanelItem25(state: State<DebugPanelViewModel>) = DebugPanelViewInterstitialAdsItem(state)

@Composable
internal fun LazyItemScope.debugPanelItem26(state: State<DebugPanelViewModel>) = GoToTopToggleItem(state).invoke(this)
