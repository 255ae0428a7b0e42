/*
 * Declares a factory that produces the splash screen's view model controller.
 */
package com.evtara.media.news.sdk.factory

import com.evtara.media.news.sdk.viewmodel.splash.SplashViewModelController

interface ViewModelControllerFactory {
    fun splashViewModelController(): SplashViewModelController
}
