// Stand-in for the mobile ads SDK's custom event marker (not served by the registry).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
    void onDestroy();
    void onPause();
    void onResume();
}
