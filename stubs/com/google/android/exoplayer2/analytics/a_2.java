// Stands in for ExoPlayer's analytics collector under the short name the merged callbacks call: k
// holds the event time of each event kind of the current iteration.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

public class a_2 {
    public final SparseArray<AnalyticsListener.a_2> k = new SparseArray<>();
}
