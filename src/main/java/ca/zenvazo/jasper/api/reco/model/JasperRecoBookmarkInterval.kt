/*
 * Serializable model for the bookmark interval, read from the global_interval JSON key; when the
 * key is absent the value is null.
 */
package ca.zenvazo.jasper.api.reco.model

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JasperInternalAPI(reason = "Shared between modules")
@Serializable
data class JasperRecoBookmarkInterval(
    @SerialName("global_interval")
    val globalInterval: Int? = null
)
