/*
 * Builds the view model for one TV settings panel overlay, which shows a list of option items, the
 * selected index, a hidden state, a title icon and label, and an optional extra button. The
 * constructor streams are exposed as they are. The title label and the extra button are created
 * through the `label {}` and `button {}` builders, which pass a mutable model to the companion
 * lambdas that fill it in.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class TvPanelOverlayViewModelImpl(
    imageResource: JasperImageResource,
    titleText: String,
    elements: Publisher<List<JasperOptionListItemViewModel>>,
    currentSelectedIndex: Publisher<Int>,
    hidden: Publisher<Boolean>,
    panelType: JasperPanel,
    i18N: I18N,
    extraButtonText: String? = null,
    extraButtonAction: () -> Unit = { }
) : MutableListViewModel<JasperOptionListItemViewModel>(),
    JasperTvPanelOverlayViewModel {

    override var elements: Publisher<List<JasperOptionListItemViewModel>> = elements
    override val currentSelectedIndex: Publisher<Int> = currentSelectedIndex
    override var hidden: Publisher<Boolean> = hidden
    override var panelType: JasperPanel = panelType
    override val titleIcon: ImageViewModel = image(imageResource)
    override val title: LabelViewModel = label { bindTitleText(titleText, it) }
    // The suffix is translated once, when the object is built, and `just` emits that single
    // string.
    override val fireTvAccessibilityLabelSuffix: Publisher<String> =
        just(i18N[JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX])
    // When no text or action is passed, the action does nothing and the button stays hidden.
    override var extraOptionButton: ButtonViewModel = button {
        bindExtraOptionButton(extraButtonText, extraButtonAction, it)
    }

    private companion object {
        val bindTitleText: (String, MutableLabelViewModel) -> Unit = { text: String, model ->
            model.text = just(text)
        }

        /**
         * A null text becomes an empty label, so the text stream always has a value. For example,
         * text "   " is blank, so hidden emits true, while "More" gives false.
         */
        val bindExtraOptionButton: (String?, () -> Unit, MutableButtonViewModel) -> Unit = { extraButtonText, extraButtonAction, model ->
            model.text = just(extraButtonText ?: "")

            model.action = just(ViewModelAction {
                // The callback is captured when the button is bound and runs again on each press.
                // It is not invoked while binding.
                extraButtonAction()
            })

            // The extra button only shows when it has some text
            model.hidden = just(!(extraButtonText != null && extraButtonText.isNotBlank()))
        }
    }
}
