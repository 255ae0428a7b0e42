package com.evtara.media.um.resource

/**
 * A color the user management screens name; a UmColorResourceProvider gives its value.
 */
interface UMColorResource
