package com.evtara.media.um.jwt

interface JWTParser {
    fun parse(token: String): JWT
}
