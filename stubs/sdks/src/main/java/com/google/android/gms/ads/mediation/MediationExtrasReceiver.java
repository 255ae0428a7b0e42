// Stand-in for the mobile ads SDK's mediation extras marker (not served by the registry).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {}
