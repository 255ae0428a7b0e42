/*
 * Builds the TV captions-style panel from the user's stored captions style and writes choices back
 * to it. The stored style stream, with nulls dropped, is mapped into a new list of title and
 * option rows on each emission. Each option row gets the current size or style and a reference to
 * updateCaptionSetting. When a row calls that method, one field of the stored style is replaced
 * through a copy. If the settings stream then emits the new style, the list is rebuilt and the
 * first selected index is recomputed from it.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.impl.TvCaptionsStylingListItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.settings.impl.TvCaptionsStylingTitleListItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvCaptionsStylerOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

/**
 * i18N and platform are not kept as fields. The property initializers and the elements map lambda
 * capture them, and that lambda runs again on every emission.
 */
class TvCaptionsStylerOverlayViewModelImpl(i18N: I18N, platform: JasperPlatform, private val userSettingsUseCase: JasperUserSettingsUseCase) :
    MutableListViewModel<ListItemViewModel>(),
    JasperTvCaptionsStylerOverlayViewModel {

    private companion object {
        /**
         * Title rows are skipped because they are not TvCaptionsStylingListItemViewModelImpl. For
         * example, if only the small size row reports isSelectedValue, the result is 2: index 0 is
         * the size title and 1 is xSmall. The result is -1 when no option row is selected.
         */
        fun List<ListItemViewModel>.indexOfFirstSelected(): Int = indexOfFirst { it is TvCaptionsStylingListItemViewModelImpl<*> && it.isSelectedValue }

        /**
         * Produces ten rows in a fixed order: a size title, five sizes from xSmall to xLarge, a
         * style title, then box, shadow and outline. Size rows receive configuration.size and
         * style rows receive configuration.style as the current value. Every row shows the same
         * sample text and passes impl::updateCaptionSetting as its callback, so a selection
         * returns to this view model.
         */
        fun buildStylerItems(
            i18N: I18N,
            platform: JasperPlatform,
            impl: TvCaptionsStylerOverlayViewModelImpl,
            configuration: JasperTvCaptionsStyleConfiguration
        ): List<ListItemViewModel> {
            return listOf(
                TvCaptionsStylingTitleListItemViewModelImpl(i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_TITLE)),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Size.xSmall,
                    configuration.size,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_XS),
                    impl::updateCaptionSetting
                ),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Size.small,
                    configuration.size,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_SMALL),
                    impl::updateCaptionSetting
                ),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Size.medium,
                    configuration.size,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_MEDIUM),
                    impl::updateCaptionSetting
                ),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Size.large,
                    configuration.size,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_LARGE),
                    impl::updateCaptionSetting
                ),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Size.xLarge,
                    configuration.size,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_XL),
                    impl::updateCaptionSetting
                ),
                TvCaptionsStylingTitleListItemViewModelImpl(i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_TITLE)),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Style.box,
                    configuration.style,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_BOX),
                    impl::updateCaptionSetting
                ),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Style.shadow,
                    configuration.style,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_SHADOW),
                    impl::updateCaptionSetting
                ),
                TvCaptionsStylingListItemViewModelImpl(
                    JasperTvCaptionsSetting.Style.outline,
                    configuration.style,
                    i18N,
                    platform,
                    "Aa",
                    i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_OUTLINE),
                    impl::updateCaptionSetting
                )
            )
        }

        /**
         * The preview text is set once as a single-value stream of the translated string, so it
         * does not change when the chosen style changes.
         */
        fun initPreviewLabel(i18N: I18N, model: MutableLabelViewModel) {
            model.text = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_PREVIEW_LABEL).just()
        }
    }

    /**
     * Nulls are removed here, so every item list below is built from a real configuration.
     */
    override val currentCaptionsStyle = userSettingsUseCase.tvClosedCaptionsStylePublisher.filterNotNull { it }

    override var panelType: JasperPanel = JasperPanel.TV_CAPTION_STYLER
    /**
     * Passing this lets every built row call updateCaptionSetting on this instance.
     */
    override var elements: Publisher<List<ListItemViewModel>> = currentCaptionsStyle
        .map { configuration -> buildStylerItems(i18N, platform, this, configuration) }
    /**
     * Built as its own map over elements, so it recomputes for each rebuilt list.
     */
    override val firstSelectedIndex = elements.map { list -> list.indexOfFirstSelected() }
    override val previewLabel: LabelViewModel = label { initPreviewLabel(i18N, it) }
    override val accessibilityTitle = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_LIST_NAME)
    override val fireTvAccessibilityLabelSuffix = i18N.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX)

    /**
     * Read-modify-write: reads the stored style, copies it with only one field replaced, and
     * assigns the copy back, so the other field keeps its value. For example, with size medium and
     * style box, choosing Style.outline stores medium with outline. Only Size and Style are
     * matched; any other subtype of JasperTvCaptionsSetting leaves the stored style unchanged.
     */
    fun updateCaptionSetting(setting: JasperTvCaptionsSetting<*>) {
        when (setting) {
            is JasperTvCaptionsSetting.Size -> {
                userSettingsUseCase.tvClosedCaptionsStyle = userSettingsUseCase.tvClosedCaptionsStyle.copy(size = setting.value)
            }
            is JasperTvCaptionsSetting.Style -> {
                userSettingsUseCase.tvClosedCaptionsStyle = userSettingsUseCase.tvClosedCaptionsStyle.copy(style = setting.value)
            }
        }
    }
}
