/*
 * Builds JasperConstraints from CapiConstraints by converting its authentication, security, geo
 * and blackout parts and putting them in one object. Authentication is rebuilt inline here rather
 * than through CapiAuthenticationMapper.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiConstraints
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperConstraints

object CapiConstraintsMapper: Mapper<CapiConstraints, JasperConstraints>() {

    override fun mapNotNull(model: CapiConstraints): JasperConstraints {
        // Resources use a safe call, so a null resource list stays null here instead of becoming
        // an empty list.
        val authentication = JasperAuthentication(
                isRequired = model.authentication.isRequired,
                resources = model.authentication.resources?.map {
                    JasperAuthentication.JasperResource(resourceCode = it.resourceCode)
                }
        )
        val security = JasperConstraints.JasperSecurity(type = model.security.type)
        val geo = JasperConstraints.JasperGeo(allowed = model.geo.allowed)
        // The blackout image goes through CapiImageMapper.map, while allowed is copied directly.
        val blackouts = JasperConstraints.JasperBlackouts(allowed = model.blackouts.allowed, image = CapiImageMapper.map(model.blackouts.image))
        return JasperConstraints(
                authentication = authentication,
                security = security,
                geo = geo,
                blackouts = blackouts
        )
    }
}
