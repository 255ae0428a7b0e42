/*
 * Decodes an image only from a JSON object; anything else becomes null.
 */
package com.evtara.media.arcxp.data.serializer

import com.evtara.media.arcxp.data.model.ArcxpImage

class ArcxpImageSerializer : ObjectSerializer<ArcxpImage>(ArcxpImage.serializer())
