// Stands in for the video player library's analytics listener (ExoPlayer's AnalyticsListener), called
// through its internal names: a_2 is an event's time, b_2 the events of one iteration with their
// flags and times, h0, a0, k0, D, j, r (playback parameters), O (a completed load) and the decoder
// callbacks w, F, V, e and d, and e0 (an error), its callbacks.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;

import playerevents.Flags;

public interface AnalyticsListener {
    final class a_2 {
    }

    final class b_2 {
        public final Flags flags;
        public final SparseArray<a_2> eventTimes;

        public b_2(Flags flags, SparseArray<a_2> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    void h0(a_2 eventTime);

    void a0(a_2 eventTime, String value);

    void k0(a_2 eventTime, Player.b_2 commands);

    void D(Player player, b_2 events);

    default void j(a_2 eventTime) {
    }

    /** The playback parameters changed. */
    default void r(a_2 eventTime, com.google.android.exoplayer2.t_2 parameters) {
    }

    /** A load of media completed, with its information and data. */
    default void O(a_2 eventTime, loading.LoadInfo info, loading.LoadData data) {
    }

    /** An error of the player's parts, with its exception. */
    default void e0(a_2 eventTime, Exception error) {
    }

    /** A decoder was enabled, with its counters. */
    default void w(a_2 eventTime, media.DecoderStats counters) {
    }

    /** A decoder of the track type was enabled, with its counters. */
    default void F(a_2 eventTime, int trackType, media.DecoderStats counters) {
    }

    /** The other kind's decoder was enabled, with its counters. */
    default void e(a_2 eventTime, media.DecoderStats counters) {
    }

    /** Another decoder was enabled, with its counters. */
    default void V(a_2 eventTime, media.DecoderStats counters) {
    }

    /** A decoder of the track type was enabled, with its counters (the other callback). */
    default void d(a_2 eventTime, int trackType, media.DecoderStats counters) {
    }
}
