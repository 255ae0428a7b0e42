/*
 * Builder functions that create a new mutable view model, configure it in a closure and return it,
 * giving screens a declarative way to assemble their models. Most builders hand the instance to
 * the closure both as receiver and as argument, so callers can configure it with either this or
 * it. imageResource differs: it takes the resource first and an optional receiver-only closure.
 */
package com.evtara.media.um.viewmodel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/**
 * Each builder creates a new instance, runs the closure with it as receiver (and as its argument)
 * and returns it, so no two calls share state.
 */
fun button(closure: MutableButtonViewModel.(MutableButtonViewModel) -> Unit): MutableButtonViewModel {
    val proxy = MutableButtonViewModel()
    proxy.closure(proxy)
    return proxy
}

/**
 * The closure is optional here. When it is null, the model is returned with only its image source
 * set.
 */
fun imageResource(
    imageResource: TrikotImageResource,
    closure: (MutableImageViewModel.() -> Unit)? = null
): MutableImageViewModel {
    // The model's image comes from a provider built around the one given resource.
    return MutableImageViewModel(
        simpleImageFlowProvider(imageResource = imageResource),
    ).apply {
        closure?.invoke(this)
    }
}

/**
 * The same as imageResource(this, closure), for a resource at hand.
 */
@JvmName("imageResourceOf")
fun TrikotImageResource.imageResource(closure: (MutableImageViewModel.() -> Unit)? = null): MutableImageViewModel =
    imageResource(this, closure)

fun inputText(closure: MutableInputTextViewModel.(MutableInputTextViewModel) -> Unit): MutableInputTextViewModel {
    val proxy = MutableInputTextViewModel()
    proxy.closure(proxy)
    return proxy
}

fun label(closure: MutableLabelViewModel.(MutableLabelViewModel) -> Unit): MutableLabelViewModel {
    val proxy = MutableLabelViewModel()
    proxy.closure(proxy)
    return proxy
}

/**
 * T is the list's item type. It comes from an explicit type argument, as in list<T> { }, or from
 * the expected type of the result.
 */
fun <T : ListItemViewModel> list(closure: MutableListViewModel<T>.(MutableListViewModel<T>) -> Unit): MutableListViewModel<T> {
    val proxy = MutableListViewModel<T>()
    proxy.closure(proxy)
    return proxy
}

fun view(closure: MutableViewModel.(MutableViewModel) -> Unit): MutableViewModel {
    val proxy = MutableViewModel()
    proxy.closure(proxy)
    return proxy
}
