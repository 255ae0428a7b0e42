package com.evtara.media.um.resource

/**
 * A font the user management screens name; each platform maps it to a typeface.
 */
interface FontResource
