package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository

/**
 * Interface for providing repositories to the Kore layer.
 */
interface RepositoryProvider {
    /**
     * Provides access to the RTE repository for bookmarks.
     * @return RteBookmarkRepository instance.
     */
    val rteBookmarkRepository: RteBookmarkRepository

    /**
     * Provides access to the RTE repository for watch preferences.
     * @return RteWatchPreferencesRepository instance.
     */
    val rteWatchPreferencesRepository: RteWatchPreferencesRepository
    
    /**
     * Provides access to the RTE repository.
     * @return RteRepository instance.
     */
    val rteRepository: RteRepository
    
    /**
     * Provides access to the Reco repository.
     * @return RecoRepository instance.
     */
    val recoRepository: RecoRepository
    
    /**
     * Provides access to the CAPI repository.
     * @return CapiRepository instance.
     */
    val capiRepository: CapiRepository
    
    /**
     * Provides access to the PAPI repository.
     * @return PapiRepository instance.
     */
    val papiRepository: PapiRepository
    
    /**
     * Provides access to the LicenseServer repository.
     * @return LicenseServerRepository instance.
     */
    val licenseServerRepository: LicenseServerRepository
}
