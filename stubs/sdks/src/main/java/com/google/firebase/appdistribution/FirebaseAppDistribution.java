// Stand-in for the app platform's tester distribution (not served by the registry). Like an app
// store, it isn't rebuilt: it never offers a newer release.
package com.google.firebase.appdistribution;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAppDistribution {
    private static final FirebaseAppDistribution INSTANCE = new FirebaseAppDistribution();

    private FirebaseAppDistribution() {}

    public static FirebaseAppDistribution getInstance() { return INSTANCE; }

    /** Completes at once: no newer release is known. */
    public Task<Void> updateIfNewReleaseAvailable() { return Tasks.forResult(null); }

    public boolean isTesterSignedIn() { return false; }
}
