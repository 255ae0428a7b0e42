/*
 * Provides small builder functions that create Trikot view models and then run a configuration
 * block on them. It also provides `actionIfVisible`, which wraps a callback in a `ViewModelAction`
 * that checks the view model's `hidden` state each time it fires.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.extensions.JasperMutableLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableStyledButtonViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * The block gets the new button twice, as receiver and as argument, so it can refer to the button
 * either way.
 */
@JasperInternalAPI
inline fun button(block: MutableButtonViewModel.(MutableButtonViewModel) -> Unit): MutableButtonViewModel = MutableButtonViewModel().apply { block(this) }

/**
 * Only a light image resource is given to the flow provider, so the image has no separate dark
 * variant.
 */
@JasperInternalAPI
inline fun image(imageResource: TrikotImageResource): MutableImageViewModel =
    MutableImageViewModel(
        simpleImageFlowProvider(
            lightImageResource = imageResource,
        ),
    )

// The action only runs when the view model is not hidden at the time it is triggered
fun ViewModel.actionIfVisible(block: (Any?) -> Unit): Publisher<ViewModelAction> =
    ViewModelAction { actionContext ->
        Promise.from(hidden)
            .onSuccess { isHidden ->
                if (!isHidden) {
                    // `hidden` is read once per trigger through `Promise.from`. `block` gets the
                    // action context unchanged, and it runs only after that promise resolves to
                    // false.
                    block(actionContext)
                }
            }
    }.just()

/**
 * `factory` decides the concrete item type from `comparableId`. `block` then configures that
 * instance before it is returned.
 */
@JasperInternalAPI
inline fun <T : MutableButtonListItemViewModel> buttonListItem(comparableId: String, crossinline factory: (comparableId: String) -> T, block: T.() -> Unit): T =
    factory(comparableId).apply(block)

@JasperInternalAPI
inline fun label(block: MutableLabelViewModel.(MutableLabelViewModel) -> Unit): MutableLabelViewModel = MutableLabelViewModel().apply { block(this) }

/**
 * The builder creates a mutable label button but returns it typed as the read-only
 * `JasperLabelButtonViewModel`.
 */
@JasperInternalAPI
inline fun labelButton(block: JasperMutableLabelButtonViewModel.() -> Unit): JasperLabelButtonViewModel = JasperMutableLabelButtonViewModel().apply(block)

/**
 * `style` is fixed at construction; `block` sets the remaining properties.
 */
@JasperInternalAPI
inline fun styledButton(style: JasperButtonStyles, block: MutableStyledButtonViewModel.() -> Unit): MutableStyledButtonViewModel =
    MutableStyledButtonViewModel(
        style,
    ).apply(block)

/**
 * `comparableId` goes straight to the constructor; everything else is set by `block`.
 */
@JasperInternalAPI
inline fun panelButton(comparableId: String, block: MutablePanelButtonViewModel.() -> Unit): MutablePanelButtonViewModel =
    MutablePanelButtonViewModel(comparableId).apply(block)
