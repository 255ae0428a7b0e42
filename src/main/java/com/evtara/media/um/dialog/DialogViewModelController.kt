/*
 * Binds the base view-model controller to dialog view models and the base navigation delegate;
 * referringPage defaults to null.
 */
package com.evtara.media.um.dialog

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController

abstract class DialogViewModelController(
    referringPage: String? = null
) : UmBaseViewModelController<UmBaseNavigationDelegate, DialogViewModel>(referringPage = referringPage)
