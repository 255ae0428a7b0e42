/*
 * Exposes the news picker factory from any VMDComponents receiver.
 */
package com.evtara.media.news.sdk.viewmodel.declarative

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents

fun VMDComponents.newsPicker(): VMDComponentsExt.Picker.Companion = VMDComponentsExt.Picker
