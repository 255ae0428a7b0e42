/*
 * Builder that creates a fresh navigation bar, runs the closure on it as receiver, then returns
 * it.
 */
@file:JvmName("MutableNavigationBarViewModelKt")

package com.evtara.media.news.sdk.viewmodel.components

fun navigationBar(closure: MutableNavigationBarViewModel.() -> Unit): MutableNavigationBarViewModel {
    val navBar = MutableNavigationBarViewModel()
    navBar.closure()
    return navBar
}
