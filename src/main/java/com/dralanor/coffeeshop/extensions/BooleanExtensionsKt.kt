/*
 * Treats a null Boolean as false.
 */
package com.dralanor.coffeeshop.extensions

public fun Boolean?.check(): Boolean = this ?: false
