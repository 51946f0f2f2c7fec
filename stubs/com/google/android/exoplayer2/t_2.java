// Stands in for the video player library's playback parameters (ExoPlayer's PlaybackParameters)
// under the short name a merged callback passes on to AnalyticsListener.r; nothing reads it.
package com.google.android.exoplayer2;

public final class t_2 {
}
