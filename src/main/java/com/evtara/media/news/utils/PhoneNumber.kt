/*
 * Reduces a phone number to its digits: "+1 (20) 3" becomes "1203".
 */
package com.evtara.media.news.utils

object PhoneNumber {

    fun cleanPhoneNumber(phoneNumber: String): String {
        return phoneNumber.replace("\\D".toRegex(), "")
    }

}
