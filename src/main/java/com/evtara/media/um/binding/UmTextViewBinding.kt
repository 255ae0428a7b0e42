/*
 * Renders a view model's HTML text stream into a TextView, reparsing each emitted string into
 * styled text for as long as the lifecycle owner is active.
 */
package com.evtara.media.um.binding

import android.text.Html
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.evtara.media.um.viewmodel.common.HtmlLabelViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

import kotlin.jvm.JvmStatic

object UmTextViewBinding {
    private fun setHtmlText(view: TextView, htmlText: String) {
        // Legacy mode separates block-level elements with blank lines.
        view.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    }

    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bind(textView: TextView, viewModel: HtmlLabelViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // With no model, nothing is observed or bound, and the TextView keeps whatever text it
        // already had.
        if (viewModel == null) return
        viewModel.htmlText.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            setHtmlText(textView, it)
        }
        textView.bindViewModel(viewModel, lifecycleOwnerWrapper)
    }
}
