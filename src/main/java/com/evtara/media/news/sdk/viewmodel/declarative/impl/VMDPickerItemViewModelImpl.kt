/*
 * Holds one picker entry: the text shown for it and the value it stands for.
 */
package com.evtara.media.news.sdk.viewmodel.declarative.impl

import com.evtara.media.news.sdk.viewmodel.declarative.VMDPickerItemViewModel

class VMDPickerItemViewModelImpl<T : Any>(
    override var displayName: String,
    override var value: T
) : VMDPickerItemViewModel<T>
