/*
 * Marker type with no members, which providers translate into raw resource ids.
 */
package com.evtara.media.utils.resource

public interface LottieAnimationResource
