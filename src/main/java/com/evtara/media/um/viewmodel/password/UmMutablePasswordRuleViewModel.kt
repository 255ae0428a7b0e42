/*
 * Represents one password rule row: it carries the checkbox icon and spoken status it is given,
 * and builds a title label whose rich text is the full rule text, with the range found by rangeOf
 * for the emphasis text styled bold.
 */
package com.evtara.media.um.viewmodel.password

import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import org.reactivestreams.Publisher

class UmMutablePasswordRuleViewModel(
    override val icon: ImageViewModel,
    override var accessibilityLabel: Publisher<String>,
    private val titleText: String,
    private val emphasisText: String
) : MutableViewModel(), UmPasswordRuleViewModel {
    /**
     * The full title text is the row's identity, so two rules with identical titles compare as the
     * same row.
     */
    override var comparableId = titleText
    override val title: LabelViewModel = label {
        val text = titleText
        // The emphasis part of the title is shown in bold
        richText = just(
            RichText(
                text,
                listOf(
                    RichTextRange(
                        text.rangeOf(emphasisText),
                        StyleTransform(StyleTransform.Style.BOLD)
                    )
                )
            )
        )
    }
}
