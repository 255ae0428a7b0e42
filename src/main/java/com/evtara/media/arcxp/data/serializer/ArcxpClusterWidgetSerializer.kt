/*
 * Decodes a cluster widget only when the JSON value is an object.
 */
package com.evtara.media.arcxp.data.serializer

import com.evtara.media.arcxp.data.model.ArcxpClusterWidget

class ArcxpClusterWidgetSerializer :
    ObjectSerializer<ArcxpClusterWidget>(ArcxpClusterWidget.serializer())
