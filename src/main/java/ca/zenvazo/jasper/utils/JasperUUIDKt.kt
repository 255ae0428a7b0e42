/*
 * Returns a random UUID from java.util.UUID as its hyphenated string form.
 */
@file:JvmName("JasperUUIDKt")

package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import java.util.UUID

@JasperInternalAPI
fun randomUUID(): String = UUID.randomUUID().toString()
