/*
 * Defines a Throwable subclass carrying only a message, without extending Exception.
 */
package com.evtara.media.um.http.exceptions

class XmlParseException(message: String) : Throwable(message)
