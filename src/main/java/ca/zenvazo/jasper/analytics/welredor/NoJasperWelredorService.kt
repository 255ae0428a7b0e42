/*
 * JasperWelredorService whose user id hash and both cohort lists are always null.
 */
package ca.zenvazo.jasper.analytics.welredor

class NoJasperWelredorService : JasperWelredorService {
    override val currentUserIdHash: String? = null
    override val currentFreeWheelCohorts: List<String>? = null
    override val currentGoogleCohorts: List<String>? = null
}
