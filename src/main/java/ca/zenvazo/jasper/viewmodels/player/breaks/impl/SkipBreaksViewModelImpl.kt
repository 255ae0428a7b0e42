/*
 * Skip-break view model for phone and web. It exposes the given hidden and skip-message streams,
 * wraps the base class's skipBreak in a single action, and builds the button from these.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class SkipBreaksViewModelImpl internal constructor(
    currentBreak: Publisher<JasperSkippableSection>,
    hidden: Publisher<Boolean>,
    i18n: I18N,
    useShortText: Publisher<Boolean>,
    seekAction: (JasperSkippableSection) -> Unit,
    skipMessage: Publisher<String>
) : BaseSkipBreaksViewModel(currentBreak, seekAction), JasperSkipBreaksViewModel {

    /**
     * Declared as var, so hidden can be reassigned. The button below keeps the stream that was
     * passed in at construction.
     */
    override var hidden = hidden

    override val skipMessage: Publisher<String> = skipMessage

    /**
     * just() emits this one action object. Every tap runs skipBreak through it.
     */
    override val skipAction: Publisher<ViewModelAction> = ViewModelAction {
        skipBreak()
    }.just()

    /**
     * The button is an accessibility element exactly when the view model is not hidden, because
     * reverse inverts hidden.
     */
    override val skipButton: JasperSkipBreaksButtonViewModel = SkipBreaksButtonViewModelImpl(
        i18n = i18n,
        useShortText = useShortText,
        action = skipAction,
        skipMessage = skipMessage,
        isAccessibilityElement = hidden.reverse()
    )
}
