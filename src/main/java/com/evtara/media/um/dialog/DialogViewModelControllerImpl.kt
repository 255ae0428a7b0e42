package com.evtara.media.um.dialog

class DialogViewModelControllerImpl(
    dialogViewData: DialogViewData
) : DialogViewModelController() {

    /**
     * Built once per controller, so viewModel is always the same instance.
     */
    override val viewModel: DialogViewModelImpl = DialogViewModelImpl(dialogViewData)

}
