/*
 * Declares the commands that open and close the player's overlays: toast, settings, captions
 * styling, info, content switcher, ads, TV panels, language panel and a confirmation popup. Most
 * close and hide methods take an optional onAnimationEnd callback that defaults to null, so
 * callers can run work after the hide animation. closePauseAd and hideConfirmationPopup take no
 * callback.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab

@JasperInternalAPI
interface JasperOverlayActions {
    fun showToast()
    fun hideToast(onAnimationEnd: (() -> Unit)? = null)

    /**
     * Both parameters have defaults, so openSettingsPanel() opens with no chosen tab and with
     * automaticallyOpenSubMenu set to true.
     */
    fun openSettingsPanel(tab: JasperSettingsTab? = null, automaticallyOpenSubMenu: Boolean = true)
    fun closeSettingsPanel(onAnimationEnd: (() -> Unit)? = null)

    fun openClosedCaptionsStylingModal()
    fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)? = null)

    fun openInfoPanel()
    fun closeInfoPanel(onAnimationEnd: (() -> Unit)? = null)

    fun openContentSwitcherPanel()
    fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)? = null)

    fun prepareBannerAd(adData: JasperDisplayAdData)
    fun closeBannerAd(onAnimationEnd: (() -> Unit)? = null)

    fun preparePauseAd(adData: JasperDisplayAdData)
    fun closePauseAd()

    fun navigateToWifiOnlySetting()

    fun openTvCaptionsStyler()
    fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)? = null)

    fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)? = null)

    fun openAudioTvPanel()

    fun openClosedCaptionsTvPanel()
    fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)? = null)

    fun openPlaybackSpeedTvPanel()
    fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)? = null)

    fun openLanguagePanel()
    fun closeLanguagePanel(onAnimationEnd: (() -> Unit)? = null)

    /**
     * Either block may be null, but the parameters have no defaults, so callers must pass both.
     */
    fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?
    )
    fun hideConfirmationPopup()
}
