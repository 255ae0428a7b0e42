package com.welredor.android.logging

/** The kind of segments appended to an ad request, as logs name them. */
internal enum class CohortType(val cohortName: String) {
    REACTION_SEGMENTS("Reaction segments"),
    CONTEXTUAL_COHORTS("Contextual cohorts"),
}

/** The ad system an ad request goes to, as logs name it. */
internal enum class ActivationType(val activationName: String) {
    GAM("GAM"),
}
