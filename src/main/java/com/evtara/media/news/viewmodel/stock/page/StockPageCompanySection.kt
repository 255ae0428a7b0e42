/*
 * Models the company sections of a stock page as data classes that share a title: general info,
 * contact buttons and a list of officers. The interface is not sealed, so when expressions over it
 * need an else branch.
 */
package com.evtara.media.news.viewmodel.stock.page

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

interface StockPageCompanySection {
    val title: String
    data class Info(
        override val title: String,
        val description: String,
        val sector: PilotRichText?,
        val industry: PilotRichText?,
    ) : StockPageCompanySection

    /**
     * Each contact entry is optional on its own, so any mix of address, phone and website can be
     * absent.
     */
    data class Contact(
        override val title: String,
        val address: LabeledButton?,
        val phone: LabeledButton?,
        val webSite: LabeledButton?,
    ) : StockPageCompanySection {
        /**
         * Pairs a visible label with a rich-text button and its accessibility info.
         */
        data class LabeledButton(
            val label: String,
            val button: PilotButton<PilotRichText>,
            val accessibilityInfo: PilotAccessibilityInfo
        )
    }

    /**
     * The officers list may be empty, and its order is kept as given.
     */
    data class Officers(
        override val title: String,
        val officers: List<Officer>,
    ) : StockPageCompanySection {
        data class Officer(
            val name: String,
            val position: String,
        )
    }
}
