package com.evtara.media.um.webauth

import kotlinx.serialization.Serializable

/**
 * How the web sign-in behaves: whether it signs in through a TV provider, and whether the token
 * it brings back is kept.
 */
@Serializable
enum class UmWebAuthOptions {
    BDU_LOGIN,
    PERSIST_TOKEN;

    companion object {
        fun default(): List<UmWebAuthOptions> = listOf(PERSIST_TOKEN)
    }
}
