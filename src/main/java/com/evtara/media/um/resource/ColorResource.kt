package com.evtara.media.um.resource

/**
 * Each platform supplies its own actual declaration of this interface.
 */
expect interface ColorResource
