package ca.zenvazo.jasper.common.analytics.welredor

import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.utils.CryptoUtils

class AndroidWelredorService: JasperWelredorService {
    /**
     * Null when no Welredor instance is set or when there is no "freewheel" activation entry.
     */
    override fun getCurrentFreeWheelCohorts(): List<String>? {
        return JasperConfigurator.welredorInstance?.currentActivations?.get("freewheel")
    }

    override fun getCurrentGoogleCohorts(): List<String>? {
        return JasperConfigurator.welredorInstance?.currentActivations?.get("dfp")
    }

    /**
     * Hex string of the SHA-256 of the user id's UTF-8 bytes. Null when no instance is set.
     */
    override fun getCurrentUserIdHash(): String? {
        return JasperConfigurator.welredorInstance
            ?.currentUserId()
            ?.encodeToByteArray()
            ?.let(CryptoUtils::sha256)
            ?.hex
    }

}
