/*
 * Hosts the reset-password screen with no screen-specific logic of its own. The binding and the
 * reset-password view model controller are created lazily on first access. onCreate then enables
 * edge-to-edge drawing and applies window insets to the root view.
 */
package com.evtara.media.um.dtc

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.evtara.media.um.android.databinding.ActivityDtcResetPasswordBinding
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordNavigationDelegate
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelController
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData

class UmDtcResetPasswordActivity : BaseViewModelActivity(), UmDTCResetPasswordNavigationDelegate {

    companion object {
        private fun inflateBinding(activity: UmDtcResetPasswordActivity) = ActivityDtcResetPasswordBinding.inflate(activity.layoutInflater)

        private fun createViewModelController(activity: UmDtcResetPasswordActivity) =
            activity.getViewModelController(UmDTCResetPasswordViewModelController::class) as UmDTCResetPasswordViewModelController

        /**
         * Attaches the serialized data as an extra through extraSerializedData and returns the
         * result of that call.
         */
        fun intent(context: Context, serializedData: String) = Intent(context, UmDtcResetPasswordActivity::class.java).extraSerializedData(serializedData)
    }

    /**
     * Typed explicitly as the concrete binding, narrowing the overridden property; inflation waits
     * until first access.
     */
    override val binding: ActivityDtcResetPasswordBinding by lazy { inflateBinding(this) }
    override val viewModelController: UmDTCResetPasswordViewModelController by lazy { createViewModelController(this) }

    /**
     * Edge-to-edge is enabled after super.onCreate, and insets are applied to the lazily inflated
     * root, whose first access here triggers inflation if nothing earlier did.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        applyUMWindowInsets(binding.root)
    }
}
