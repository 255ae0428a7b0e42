/*
 * Turns an Instant into a java.util.Date through epoch milliseconds, which drops any
 * sub-millisecond part.
 */
@file:JvmName("JasperDateFormatterKt")

package ca.zenvazo.jasper.utils

import java.util.Date
import kotlin.time.Instant

fun Instant.toJavaDate() = Date(toEpochMilliseconds())
