/*
 * Maps CAPI channel affiliate content to its Jasper counterpart by carrying over only the id and
 * dropping every other field of the source.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateContent
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateContent

object CapiChannelAffiliateContentMapper: Mapper<CapiChannelAffiliateContent, JasperChannelAffiliateContent>() {
    override fun mapNotNull(model: CapiChannelAffiliateContent): JasperChannelAffiliateContent =
            JasperChannelAffiliateContent(id = model.id)
}
