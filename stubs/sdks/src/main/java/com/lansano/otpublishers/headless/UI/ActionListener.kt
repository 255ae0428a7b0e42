// Stand-in for the consent SDK's screen action callback.
package com.lansano.otpublishers.headless.UI

interface ActionListener {
    fun onAction(action: Int)
}
