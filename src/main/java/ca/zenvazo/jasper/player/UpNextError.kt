/*
 * A Throwable that carries an up-next cause and uses that cause's text as its message.
 */
package ca.zenvazo.jasper.player

class UpNextError(val upNextErrorCause: UpNextErrorCause) : Throwable(message = upNextErrorCause.message)
