package ca.zenvazo.jasper.analytics.welredor

/**
 * Use case implementation responsible for publisher provided identifier of welredor
 */
class JasperWelredorUseCaseImpl(
    private val jasperWelredorService: JasperWelredorService
) : JasperWelredorUseCase {
    override fun publisherProvidedIdentifier(): String? {
        // Returns the service's current user id hash as is, null included.
        return jasperWelredorService.currentUserIdHash
    }
}
