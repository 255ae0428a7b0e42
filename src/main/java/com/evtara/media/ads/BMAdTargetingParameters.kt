/*
 * Holds ad targeting inputs and per-network consent flags as MutableStateFlows that code in this
 * module can read or observe. Code outside the module can only change them through the public
 * setters. Every consent flag starts true, and consentGathered starts false.
 */
package com.evtara.media.ads

import android.location.Location

import kotlinx.coroutines.flow.MutableStateFlow

class BMAdTargetingParameters internal constructor() {
  internal val lastKnownLocation = MutableStateFlow<Location?>(null)

  internal val storeUrl = MutableStateFlow<String?>(null)

  internal val smartId = MutableStateFlow<String?>(null)

  internal val googleAdManagerConsent = MutableStateFlow(true)

  internal val apsConsent = MutableStateFlow(true)

  internal val welredorConsent = MutableStateFlow(true)

  internal val prebidConsent = MutableStateFlow(true)

  internal val smartIdConsent = MutableStateFlow(true)

  internal val cohorts = MutableStateFlow<String?>(null)

  internal val consentGathered = MutableStateFlow(false)

  fun setApsConsent(consent: Boolean) { apsConsent.value = consent }
  fun setCohorts(cohorts: List<String>) {
    val newValue = cohorts.joinToString(",")
    // Joins with commas, so ["a", "b"] becomes "a,b"; when the joined text is empty, as for an
    // empty list, null is stored instead.
    this.cohorts.value = if (newValue.isNotEmpty()) newValue else null
  }
  /**
   * tryEmit on a MutableStateFlow always succeeds, so this behaves like assigning value.
   */
  fun setConsentGathered(consentGathered: Boolean) { this.consentGathered.tryEmit(consentGathered) }
  fun setGoogleAdManagerConsent(consent: Boolean) { googleAdManagerConsent.value = consent }
  fun setKnownLastLocation(location: Location?) { lastKnownLocation.value = location }
  fun setWelredorConsent(consent: Boolean) { welredorConsent.value = consent }
  fun setPlayStoreUrl(url: String?) { this.storeUrl.value = url }
  fun setPrebidConsent(consent: Boolean) { prebidConsent.value = consent }
  fun setSmartId(smartId: String?) { this.smartId.value = smartId }
  fun setSmartIdConsent(consent: Boolean) { smartIdConsent.value = consent }
}
