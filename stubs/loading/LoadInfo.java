// Stands in for the video player library's load event information (ExoPlayer's LoadEventInfo), under
// the name a merged callback passes on to AnalyticsListener.O; nothing reads it.
package loading;

public final class LoadInfo {
}
