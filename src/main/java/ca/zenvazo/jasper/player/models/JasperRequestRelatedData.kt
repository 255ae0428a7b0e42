/*
 * Pairs a content id with its content package id; both are required.
 */
package ca.zenvazo.jasper.player.models

data class JasperRequestRelatedData(
    val contentId: String,
    val contentPackageId: String,
)
