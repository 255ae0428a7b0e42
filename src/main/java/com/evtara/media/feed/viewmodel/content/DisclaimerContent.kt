/*
 * Builds a disclaimer display model from optional disclaimer data, pairing its text and link text
 * with a click callback.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.DisclaimerData

data class DisclaimerContent(val text: String, val linkText: String?, val onLinkClicked: () -> Unit = { }) {
    companion object {
        fun from(disclaimer: DisclaimerData?, onLinkClicked: () -> Unit): DisclaimerContent? {
            // Null data gives null, not an empty model.
            return disclaimer?.let { DisclaimerContent(it.text, it.linkText, onLinkClicked) }
        }
    }
}
