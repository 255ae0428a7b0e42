package ca.zenvazo.jasper.jwt

// JWT payload keys
internal const val SCOPE_KEY_SUBSCRIPTION = "subscription"
