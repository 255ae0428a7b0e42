/*
 * One picker entry: the text shown and its value, both mutable.
 */
package com.evtara.media.news.sdk.viewmodel.declarative

interface VMDPickerItemViewModel<T : Any> {
    var displayName: String
    var value: T
}
