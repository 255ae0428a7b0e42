/*
 * Reads audience cohort lists and a hashed user id from the Welredor SDK instance in
 * JasperConfigurator. Each getter reads the instance again and returns null when it is missing.
 */
package ca.zenvazo.jasper.common.analytics.welredor

import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.utils.CryptoUtils

class AndroidWelredorService: JasperWelredorService {
    /**
     * Null when no Welredor instance is set or when there is no "freewheel" activation entry.
     */
    override val currentFreeWheelCohorts: List<String>? get() {
        return JasperConfigurator.welredorInstance?.currentActivations?.get("freewheel")
    }

    /**
     * Same lookup as the FreeWheel cohorts, using the "dfp" activation entry.
     */
    override val currentGoogleCohorts: List<String>? get() {
        return JasperConfigurator.welredorInstance?.currentActivations?.get("dfp")
    }

    /**
     * Null when there is no instance or no user id; otherwise the id's UTF-8 bytes are hashed with
     * SHA-256 and the hash's hex form is returned.
     */
    override val currentUserIdHash: String? get() {
        return JasperConfigurator.welredorInstance
            ?.currentUserId()
            ?.encodeToByteArray()
            ?.let(CryptoUtils::sha256)
            ?.hex
    }

}
