/*
 * Binds the base controller to a splash view model, using the generic base navigation delegate as
 * its delegate type.
 */
package com.evtara.media.news.sdk.viewmodel.splash

import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.common.BaseViewModelController

abstract class SplashViewModelController : BaseViewModelController<BaseNavigationDelegate, SplashViewModel>()
