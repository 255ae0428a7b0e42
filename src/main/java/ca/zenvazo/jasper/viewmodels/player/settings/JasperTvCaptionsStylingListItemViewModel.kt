package ca.zenvazo.jasper.viewmodels.player.settings

import com.dralanor.trikot.viewmodels.LabelViewModel

/** A value of a TV caption setting (a size or a style) in the captions styler, with its tooltip. */
interface JasperTvCaptionsStylingListItemViewModel<T> : JasperOptionListItemViewModel {
    val setting: JasperTvCaptionsSetting<T>
    val tooltip: LabelViewModel
    val isSelectedValue: Boolean
}
