package ca.zenvazo.lib.vidi.capi

/** The identity service's pair that the content API takes as sign-in: its identity and its authorization. */
data class CapiAuthInfo(val ai: String, val az: String)
