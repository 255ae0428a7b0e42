/*
 * Fixes the base controller's type parameters to the About delegate and view model.
 */
package com.evtara.media.news.sdk.viewmodel.about

import com.evtara.media.news.sdk.viewmodel.common.BaseViewModelController

abstract class AboutViewModelController :
    BaseViewModelController<AboutNavigationDelegate, AboutViewModel>()
