/*
 * Declares a single query that returns a publisher-provided identifier, which may be null.
 */
package ca.zenvazo.jasper.analytics.welredor

interface JasperWelredorUseCase {
    fun publisherProvidedIdentifier(): String?
}
