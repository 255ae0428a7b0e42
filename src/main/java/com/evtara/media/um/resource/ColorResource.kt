package com.evtara.media.um.resource

/**
 * A colour of the user management, which each platform resolves.
 */
interface ColorResource
