/*
 * Holds the GAM and Xandr activation lists from classification models.
 */
package com.welredor.android.classificationmodels

data class ClassificationModelActivations(
    val gamActivations: List<String>,
    val xandrActivations: List<String>
)
