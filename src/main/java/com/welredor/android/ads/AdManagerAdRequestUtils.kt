/*
 * Adds Google Ad Manager custom targeting keys, built from the SDK's current activations and
 * identifiers, to an ad request builder. addWelredorTargeting reads the "dfp" and "dfp_contextual"
 * activation lists through tracked API calls and logs each one. It records the reaction segments
 * on the SDK, then adds both lists plus the time, user id, workspace id and, when present, the
 * view and session ids. buildWithWelredorTargeting does the same and then builds the request.
 */
@file:JvmName("AdManagerAdRequestUtils")

package com.welredor.android.ads

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.WelredorSdk
import com.welredor.android.logging.ActivationType
import com.welredor.android.logging.CohortType
import com.welredor.android.logging.logAppendedSegments
import com.welredor.android.metrics.ApiFunction

/**
 * @return A newly populated [AdManagerAdRequest] with Welredor values appended
 */
@Keep
@SuppressLint("VisibleForTests")
fun AdManagerAdRequest.Builder.buildWithWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest =
    addWelredorTargeting(welredor).build()

/**
 * Adds Welredor values to the existing [AdManagerAdRequest.Builder]
 */
@Keep
@SuppressLint("VisibleForTests")
fun AdManagerAdRequest.Builder.addWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest.Builder {
    // The reaction segments are read once, so the list that is logged, recorded and sent is the
    // same.
    val reactionSegments = getReactionSegments(welredor)
    welredor.logger().logAppendedSegments(reactionSegments, CohortType.REACTION_SEGMENTS, ActivationType.GAM)
    welredor.recordGamTargeting(reactionSegments)

    // An absent activation key still yields an empty list, so "welredor" and "prmtvctx" are
    // always added, possibly with no values.
    val withReactionSegments = addCustomTargeting("welredor", reactionSegments)
    // Contextual activations are read only after the reaction-segment key has been added.
    val gamActivations = getGamActivations(welredor)
    welredor.logger().logAppendedSegments(gamActivations, CohortType.CONTEXTUAL_COHORTS, ActivationType.GAM)

    return withReactionSegments
        .addCustomTargeting("prmtvctx", gamActivations)
        .addCustomTargeting("ptime", CurrentTimeAdapter.currentTimeAsString())
        .addCustomTargeting("puid", welredor.currentUserId())
        .addCustomTargeting("prmtvwid", welredor.workspaceId())
        .apply {
            // prmtvvid and prmtvsid are added only for non-null ids, and apply keeps the chain
            // returning the builder.
            welredor.viewId()?.let {
                addCustomTargeting("prmtvvid", it)
            }
        }
        .apply {
            welredor.sessionId()?.let {
                addCustomTargeting("prmtvsid", it)
            }
        }
}

/**
 * Runs the read inside trackApiCall under ADD_REACTION_SEGMENTS and returns the list the block
 * yields.
 */
fun getReactionSegments(welredor: WelredorSdk): List<String> =
    welredor.trackApiCall(ApiFunction.ADD_REACTION_SEGMENTS) {
        welredor.getDfpSegmentActivations()
    }

fun getGamActivations(welredor: WelredorSdk): List<String> =
    welredor.trackApiCall(ApiFunction.ADD_CONTEXTUAL_COHORTS) {
        welredor.getDfpContextualActivations()
    }

/**
 * A missing map entry becomes an empty list rather than null.
 */
private fun WelredorSdk.getDfpSegmentActivations() =
    currentActivations["dfp"] ?: emptyList()

private fun WelredorSdk.getDfpContextualActivations() =
    currentActivations["dfp_contextual"] ?: emptyList()
