// Stand-in for Firebase Analytics (not served here), called through its internal recorder:
// `analytics.a.zza(name, params)` logs an event. Keeps each event name with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Recorder a = new Recorder();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The events logged so far, in order. */
    public static final class Recorder {
        public final List<String> names = Collections.synchronizedList(new ArrayList<>());
        public final List<Bundle> params = Collections.synchronizedList(new ArrayList<>());

        public void zza(String name, Bundle bundle) {
            names.add(name);
            params.add(bundle);
        }
    }
}
