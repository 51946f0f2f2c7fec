// Stands in for the video player library's media load data (ExoPlayer's MediaLoadData), under the
// name a merged callback passes on to AnalyticsListener.O; nothing reads it.
package loading;

public final class LoadData {
}
