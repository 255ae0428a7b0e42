/*
 * Adds no members of its own. It passes every constructor argument unchanged to
 * ContentSwitcherListItemViewModelImpl, with platform given by name, and exposes the result as a
 * JasperVodContentSwitcherListItemViewModel.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperVodContentSwitcherListItemViewModel
import com.dralanor.trikot.kword.I18N
import org.reactivestreams.Publisher

/**
 * All behaviour comes from the base class. The selection flag is a plain Boolean fixed at
 * construction, so a changed selection needs a new instance.
 */
internal class VodContentSwitcherListItemViewModelImpl(
    i18n: I18N,
    content: JasperContent,
    isSelectedContent: Boolean,
    upsellingEnabled: Publisher<Boolean>,
    isAuthenticated: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onContentSelection: (String) -> Unit,
    handleNavigationToSubscription: (String, JasperUserInteraction) -> Unit,
    platform: JasperPlatform
) : ContentSwitcherListItemViewModelImpl(
    i18n,
    content,
    isSelectedContent,
    upsellingEnabled,
    isAuthenticated,
    brandImageFlowProvider,
    onContentSelection,
    handleNavigationToSubscription,
    platform = platform
), JasperVodContentSwitcherListItemViewModel
