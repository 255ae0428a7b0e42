/*
 * Signals a custom blackout and carries no message or cause.
 */
package ca.zenvazo.jasper.player

class CustomBlackoutException : Exception()
