/*
 * Asks the navigation delegate to open a web view with the URL text currently entered in the
 * panel; skipped without a delegate.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class DebugPanelOpenWebViewAction(private val viewModel: DebugPanelViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.navigationDelegate?.openWebView(viewModel.webViewUrl.text)
    }
}
