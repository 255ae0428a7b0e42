/*
 * Enumerates three possible initial steps: plan list, plan selection or account creation.
 */
package com.evtara.media.um.usecase

enum class IAPInitialStep {

    PLAN_LIST,
    PLAN_SELECTION,
    CREATE_ACCOUNT
}
