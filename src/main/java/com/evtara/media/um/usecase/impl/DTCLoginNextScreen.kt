/*
 * Enumerates five possible next-screen outcomes, one of which is going back rather than moving to
 * a new screen.
 */
package com.evtara.media.um.usecase.impl

enum class DTCLoginNextScreen {
    PLAN_SELECTION, GO_BACK, PLAN_LIST, CONSOLIDATION, DTC_LOGIN
}
