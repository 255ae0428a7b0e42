package com.evtara.media.configoverride.annotations

import kotlin.reflect.KClass

/**
 * Marks a configuration class whose fields may be overridden per platform and form factor. The
 * class's serializer, a subclass of serializer.OverrideSerializer, stands beside it; a class that
 * holds another such class may name that one's serializer.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class OverrideSerializer(vararg val serializers: KClass<*>)
