// Stands in for ExoPlayer's Player interface (a video device, not rebuilt) under the name the merged
// callbacks call, with the nested types they name: b_2, the player's available commands, and c_2,
// its event listener (g0 reports the player's error).
package com.google.android.exoplayer2;

public interface Player {
    final class b_2 {
    }

    interface c_2 {
        void g0(Object error);
    }
}
