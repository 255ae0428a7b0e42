/*
 * Copies a content API channel affiliate's id, name, code, channel and channel id into the app
 * model, and passes its nested content through the affiliate content mapper.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.model.JasperChannelAffiliate

internal object ChannelAffiliateMapper : Mapper<CapiChannelAffiliate, JasperChannelAffiliate>() {

    override fun mapNotNull(model: CapiChannelAffiliate): JasperChannelAffiliate {
        return JasperChannelAffiliate(
            id = model.id,
            name = model.name,
            code = model.code,
            channel = model.channel,
            channelId = model.channelId,
            content = CapiChannelAffiliateContentMapper.map(model.content)
        )
    }
}
