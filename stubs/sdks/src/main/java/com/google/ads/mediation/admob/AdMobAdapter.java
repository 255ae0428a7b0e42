// Stand-in for the mobile ads SDK's network adapter (not served by the registry): callers use its
// class as the key of their network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {}
