/*
 * Keeps only complete breaks whose type is enabled; an empty enabled list yields an empty result.
 */
@file:JvmName("JasperCapiBreakKt")

package ca.zenvazo.jasper.api.capi.models

fun List<JasperCapiBreak>.filterNotNullBreak(
    enabledSkipBreaks: List<JasperCapiBreak.Type>
): List<JasperBreak> = mapNotNull { it.toJasperBreak() }
    .filter { it.type in enabledSkipBreaks }
