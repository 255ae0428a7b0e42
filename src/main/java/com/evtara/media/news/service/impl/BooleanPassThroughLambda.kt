/*
 * A suspending callable that returns the Boolean it is given, unchanged.
 */
package com.evtara.media.news.service.impl

internal class BooleanPassThroughLambda {
  suspend operator fun invoke(boolean: Boolean) = boolean
}
