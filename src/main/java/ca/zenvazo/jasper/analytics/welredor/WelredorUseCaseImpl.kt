package ca.zenvazo.jasper.analytics.welredor

class WelredorUseCaseImpl(private val jasperWelredorService: JasperWelredorService) : WelredorUseCase {
    /**
     * The getters read the service on every access, so nothing is cached here.
     */
    override val freeWheelCohorts: List<String>?
        get() = jasperWelredorService.currentFreeWheelCohorts

    override val googleCohorts: List<String>?
        get() = jasperWelredorService.currentGoogleCohorts

    override fun publisherProvidedIdentifier(): String? {
        return jasperWelredorService.currentUserIdHash
    }
}

/**
 * An empty list gives null rather than an empty string. For example, [a, b] gives
 * "welredor:a,welredor:b".
 */
fun List<String>.formatWelredorCohorts(): String? {
    val list = if (isEmpty()) {
        null
    } else {
        this
    }
    return list?.joinToString(prefix = "welredor:", separator = ",welredor:")
}
