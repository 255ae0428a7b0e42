package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

/// A service providing access to several information from Welredor
@JasperInternalAPI
interface JasperWelredorService {

    /// The current Welredor FreeWheel cohorts, if available
    val currentFreeWheelCohorts: List<String>?

    /// The current Welredor Google cohorts, if available
    val currentGoogleCohorts: List<String>?

    /// The current Welredor user ID hash, if available
    val currentUserIdHash: String?

    @JasperInternalAPI
    companion object {
        // Single shared instance of NoJasperWelredorService, created once per companion;
        // internal, so it is visible only within this module.
        internal val none: JasperWelredorService = NoJasperWelredorService()
    }
}
