/*
 * Exposes an identifier and two cohort lists, each of which may be null.
 */
package ca.zenvazo.jasper.analytics.welredor

interface WelredorUseCase {
    fun publisherProvidedIdentifier(): String?
    val freeWheelCohorts: List<String>?
    val googleCohorts: List<String>?
}
