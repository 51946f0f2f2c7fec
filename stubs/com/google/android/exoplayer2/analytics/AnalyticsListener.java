// Stands in for the video player library's analytics listener (ExoPlayer's AnalyticsListener), called
// through its internal names: a_2 is an event's time, h0 one of its callbacks.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class a_2 {
    }

    void h0(a_2 eventTime);
}
