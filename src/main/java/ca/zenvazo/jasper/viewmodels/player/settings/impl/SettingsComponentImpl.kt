/*
 * Owns the settings screen's active tab and sub-menu state, shares both with the settings view
 * model, and passes user actions on to the dependency provider. State changes go through
 * setActiveTab and closeSubMenu, and each change is also reported as a user interaction. From the
 * first presentation onward, the tab visibility flags are watched so that the quality-levels tab
 * is never the active tab while it is hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class SettingsComponentImpl(
    i18N: I18N,
    settingsDependencies: SettingsViewModelDependenciesProvider
) : JasperSettingsComponent {
    private val dependencies: SettingsViewModelDependenciesProvider = settingsDependencies
    /**
     * The screen opens on the quality-levels tab, which is why the visibility check only has to
     * move away from that tab.
     */
    private val activeTab = Publishers.behaviorSubject(JasperSettingsTab.QUALITY_LEVELS)
    private val subMenuOpened = Publishers.behaviorSubject(false)

    /**
     * The view model gets these same subjects and the two methods as callbacks, so changes made by
     * the view and by this class are seen by both.
     */
    override val viewModel: JasperSettingsViewModel = SettingsViewModelImpl(
        i18N,
        settingsDependencies,
        activeTab,
        subMenuOpened,
        ::setActiveTab,
        ::closeSubMenu
    )

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        observeTabVisibility(cancellableManager)
    }

    override fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean) {
        dependencies.setPlaybackSpeed(value, overrideCurrent)
    }

    /**
     * A null tab keeps the current tab and reports nothing, but still updates the sub-menu flag.
     */
    override fun setActiveTab(tab: JasperSettingsTab?, subMenuOpened: Boolean) {
        tab?.let {
            activeTab.value = it
            dependencies.onUserInteraction(UserInteractionFactory.settingsTab(it))
        }
        this.subMenuOpened.value = subMenuOpened
    }

    private fun closeSubMenu() {
        subMenuOpened.value = false
        dependencies.onUserInteraction(JasperUserInteraction.CloseSettings)
    }

    private fun observeTabVisibility(cancellableManager: CancellableManager) {
        // The fallback runs only when the combined visibility flags resolve, and only if the
        // quality-levels tab is hidden. Otherwise the current tab is left as it is.
        Promise.from(
            safeCombine(
                dependencies.isPlaybackSpeedTabHidden,
                dependencies.isQualityLevelTabHidden,
                dependencies.isShareTabHidden
            ),
            cancellableManager
        ).onSuccess { (isPlaybackSpeedTabHidden, isQualityLevelTabHidden, isShareTabHidden) ->
            if (isQualityLevelTabHidden) {
                // The order of preference is share, then playback speed, then advanced settings.
                // For example, if share is hidden and playback speed is visible, playback speed is
                // chosen.
                activeTab.value =
                    if (isShareTabHidden && isPlaybackSpeedTabHidden) {
                        JasperSettingsTab.ADVANCED_SETTINGS
                    } else if (isShareTabHidden) {
                        JasperSettingsTab.PLAYBACK_SPEED
                    } else {
                        JasperSettingsTab.SHARE
                    }
            }
        }
    }
}
