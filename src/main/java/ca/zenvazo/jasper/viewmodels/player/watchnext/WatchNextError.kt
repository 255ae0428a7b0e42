/*
 * Throwable whose message is taken from the given WatchNextErrorCause.
 */
package ca.zenvazo.jasper.viewmodels.player.watchnext

internal class WatchNextError(watchNextErrorCause: WatchNextErrorCause) : Throwable(watchNextErrorCause.message)
