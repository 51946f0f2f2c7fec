package event;

import com.belrito.base.model.Media;

/**
 * Asks the product screen to play a video full screen from a position in milliseconds.
 */
public class VideoFullscreenEvent {
    public Media media;
    public long position;

    public VideoFullscreenEvent(Media media, long position) {
        this.media = media;
        this.position = position;
    }
}
