package com.evtara.media.ads

/**
 * adUnitID is fixed when the object is built, so a later change to BMAdConfigurator.testAds does
 * not affect existing instances.
 */
sealed class BMAdData(open val adUnitID: String, val slotName: String) {
  // The ad unit ID as configured, regardless of test ads
  internal abstract val displayAdUnitID: String

  class Banner(adUnitID: String, slotName: String): BMAdData(adUnitID, slotName) {
    override val adUnitID: String =
      if (BMAdConfigurator.testAds) {
        // Test banner ad unit used when test ads are enabled
        "ca-app-pub-3940256099942544/6300978111"
      } else {
        super.adUnitID
      }
    /**
     * Always the configured ID, even when adUnitID is replaced by the test ad unit.
     */
    override val displayAdUnitID: String = super.adUnitID
  }
  class Interstitial(adUnitID: String, slotName: String): BMAdData(adUnitID, slotName) {
    override val adUnitID: String =
      if (BMAdConfigurator.testAds) {
        // Test interstitial ad unit used when test ads are enabled
        "ca-app-pub-3940256099942544/1033173712"
      } else {
        super.adUnitID
      }
    override val displayAdUnitID: String = super.adUnitID
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing runtime classes means a Banner never equals an Interstitial, even with the same ID
    // and slot.
    if (javaClass != other?.javaClass) return false
    other as BMAdData
    // Uses the overridden adUnitID, so with test ads on, two instances with the same slot are
    // equal whatever IDs were configured.
    if (adUnitID != other.adUnitID) return false
    if (slotName != other.slotName) return false
    return true
  }
  override fun hashCode(): Int {
    var result = adUnitID.hashCode()
    result = 31 * result + slotName.hashCode()
    return result
  }
}
