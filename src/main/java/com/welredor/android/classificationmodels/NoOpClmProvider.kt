/*
 * Implements both classification-model provider interfaces with flows that each emit one empty
 * result and complete, so collectors get no cohorts and no activations.
 */
package com.welredor.android.classificationmodels

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class NoOpClmProvider @Inject constructor(
) : ClmCohortsProvider, ClmActivationsProvider {
    override fun classificationModelCohorts(): Flow<List<String>> = flow { emit(emptyList()) }

    override fun classificationModelActivations(): Flow<ClassificationModelActivations> =
        flow { emit(ClassificationModelActivations(listOf(), listOf())) }
}
