/*
 * Decodes a select widget, treating an empty JSON string as null.
 */
package com.evtara.media.arcxp.data.serializer

import com.evtara.media.arcxp.data.model.ArcxpSelectWidget

class ArcxpSelectWidgetSerializer :
    EmptyStringAsNullSerializer<ArcxpSelectWidget>(ArcxpSelectWidget.serializer())
