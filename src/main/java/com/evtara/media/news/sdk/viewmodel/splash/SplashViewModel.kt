/*
 * Exposes the splash screen's startup model as a reactive publisher, plus a way to refetch the
 * configuration behind it.
 */
package com.evtara.media.news.sdk.viewmodel.splash

import com.evtara.media.news.sdk.model.splash.StartupModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface SplashViewModel : ViewModel {
    fun forceRefresh()
    val startupModel: Publisher<StartupModel>
}
