/*
 * Makes a text input that declares the phone number type and rewrites every user entry through
 * formatPhoneNumber before the base class receives it.
 */
package com.evtara.media.um.viewmodel.component.mutable

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType

import org.reactivestreams.Publisher

class UmMutablePhoneInputText : MutableInputTextViewModel() {
    override var inputType: Publisher<InputTextType> = InputTextType.PHONE_NUMBER.just()

    // Formats ten digits as "(XXX) XXX-XXXX"; any other input is returned unchanged
    fun formatPhoneNumber(input: String): String {
        val digitsOnly = input.filter { it.isDigit() }
        // For example, "514.555.1234" reduces to "5145551234" and becomes "(514) 555-1234"; eleven
        // digits such as "15145551234" fail the match and come back as typed.
        if (!Regex("^[0-9]{10}$").matches(digitsOnly)) return input
        return "(${digitsOnly.substring(0, 3)}) ${digitsOnly.substring(3, 6)}-${digitsOnly.substring(6, 10)}"
    }

    override fun setUserInput(value: String) {
        // Reformatting a formatted value yields the same text, since its digits are again the same
        // ten.
        super.setUserInput(formatPhoneNumber(value))
    }
}

fun phoneInputText(closure: (UmMutablePhoneInputText.() -> Unit)): UmMutablePhoneInputText {
    val viewModel = UmMutablePhoneInputText()
    closure(viewModel)
    return viewModel
}
