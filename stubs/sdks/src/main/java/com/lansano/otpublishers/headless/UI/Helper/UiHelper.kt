// Stand-in for the consent SDK's UI helper: its sheets open at full height; texts are set plain.
package com.lansano.otpublishers.headless.UI.Helper

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class UiHelper {
    companion object {
        @JvmStatic
        fun setupBottomSheet(context: Context?, dialog: BottomSheetDialog?) {
            dialog ?: return
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun setText(context: Context?, view: TextView, text: String?) {
            view.text = text.orEmpty()
        }
    }
}
