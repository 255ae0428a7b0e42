/*
 * Creates a navigation bar view model and applies the given configuration block.
 */
package com.evtara.media.um.viewmodel.common

fun navigationBar(closure: MutableNavigationBarViewModel.() -> Unit) = MutableNavigationBarViewModel().apply(closure)
