/*
 * Describes one rendered list line: its marker text, nesting depth and content.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcListEmbedItemViewModel : VMDViewModel {
    val indicator: String
    val indent: Int
    val content: String
}
