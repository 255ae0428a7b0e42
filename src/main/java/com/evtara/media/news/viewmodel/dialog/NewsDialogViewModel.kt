/*
 * Declares what a dialog screen reads and calls on its view model, which is built from a dialog
 * navigation route.
 */
package com.evtara.media.news.viewmodel.dialog

import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class NewsDialogViewModel(route: NewsNavigationRoute.Dialog) : NewsViewModel(route) {

    companion object {

    /**
     * Wraps the route as a Koin parameter holder so it can be passed to the view model
     * constructor.
     */
    fun parameters(route: NewsNavigationRoute.Dialog): ParametersHolder = parametersOf(route)
    }

    abstract val buttons: List<DialogButtonContent>

    abstract val checkbox: DialogCheckboxContent?

    abstract val image: NewsImageResource?

    abstract val message: String

    abstract val tapAroundToDismiss: Boolean

    abstract val title: String?

    abstract fun dismiss()
}
