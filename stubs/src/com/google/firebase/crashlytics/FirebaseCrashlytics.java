// Stand-in for Firebase Crashlytics (not served here; a reporting service): it sends nothing and
// only writes what it is given to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.d("Crashlytics", key + " = " + value);
    }
}
