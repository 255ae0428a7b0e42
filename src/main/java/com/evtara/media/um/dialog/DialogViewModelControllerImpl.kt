package com.evtara.media.um.dialog

class DialogViewModelControllerImpl(
    dialogViewData: DialogViewData
) : DialogViewModelController() {

    /**
     * Built once per controller, so getViewModel always returns the same instance.
     */
    private val viewModelImpl = DialogViewModelImpl(dialogViewData)

    override fun getViewModel(): DialogViewModelImpl {
        return viewModelImpl
    }

}
