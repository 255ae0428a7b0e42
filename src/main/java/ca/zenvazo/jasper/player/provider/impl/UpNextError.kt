/*
 * Throwable whose message is taken from the given UpNextErrorCause.
 */
package ca.zenvazo.jasper.player.provider.impl

class UpNextError(upNextErrorCause: UpNextErrorCause) : Throwable(upNextErrorCause.message)
