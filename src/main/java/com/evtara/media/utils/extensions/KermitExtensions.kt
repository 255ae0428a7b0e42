/*
 * Gives a Kermit logger tagged with the class's simple name, or an empty tag when that name is
 * null.
 */
package com.evtara.media.utils.extensions

import co.touchlab.kermit.Logger
import kotlin.reflect.KClass

fun <T : Any> Logger.withClass(kClass: KClass<T>): Logger = withTag(kClass.simpleName.orEmpty())
