package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options the app's image loads apply.
 */
public class ImageTransitions {
    /** Fits the image inside its view. */
    public static final RequestOptions DEFAULT = RequestOptions.fitCenterTransform();
}
