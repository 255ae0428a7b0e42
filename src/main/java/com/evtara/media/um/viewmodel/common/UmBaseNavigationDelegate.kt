package com.evtara.media.um.viewmodel.common

/**
 * What every user management screen can be asked to do by its controller.
 */
interface UmBaseNavigationDelegate {
    fun navigateBack()

    fun navigateToWebUrl(url: String)

    /**
     * [dialogViewData] is a DialogViewData as JSON.
     */
    fun showDialog(dialogViewData: String)

    fun showMessage(message: String)
}
