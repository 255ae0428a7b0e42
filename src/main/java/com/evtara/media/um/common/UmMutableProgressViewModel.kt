/*
 * Builds a MutableProgressViewModel and configures it with the given receiver lambda.
 */
package com.evtara.media.um.common

fun loading(closure: MutableProgressViewModel.() -> Unit): MutableProgressViewModel =
    MutableProgressViewModel().apply(closure)
