/*
 * Converts a CapiAuthentication into a JasperAuthentication by copying the required flag and
 * passing the resource list to the nested ResourceMapper, which keeps only each resource's code.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiAuthentication
import ca.zenvazo.jasper.api.model.JasperAuthentication

internal object CapiAuthenticationMapper: Mapper<CapiAuthentication, JasperAuthentication>() {
    override fun mapNotNull(model: CapiAuthentication): JasperAuthentication =
            JasperAuthentication(
                    isRequired = model.isRequired,
                    resources = ResourceMapper.mapAll(model.resources)
            )

    /**
     * Because it is a Mapper of its own, the outer mapper can hand it the whole nullable resource
     * list through the inherited mapAll.
     */
    object ResourceMapper: Mapper<CapiAuthentication.CapiResource, JasperAuthentication.JasperResource>() {
        override fun mapNotNull(model: CapiAuthentication.CapiResource): JasperAuthentication.JasperResource =
                JasperAuthentication.JasperResource(resourceCode = model.resourceCode)
    }
}
