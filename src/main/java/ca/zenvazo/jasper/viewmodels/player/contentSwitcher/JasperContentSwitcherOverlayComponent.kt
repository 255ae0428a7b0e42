/*
 * Declares a lifecycle-aware overlay component exposing the content switcher view model and an
 * optional tvOS navigation delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

interface JasperContentSwitcherOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperContentSwitcherOverlayViewModel

    var tvOSNavigationDelegate: JasperContentSwitcherTvOSNavigationDelegate?
}
