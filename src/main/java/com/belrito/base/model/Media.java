package com.belrito.base.model;

import java.io.Serializable;

/**
 * One picture or video of a product, by its address.
 */
public class Media implements Serializable {
    public String url;
    /** "IMAGE" or "VIDEO". */
    public String mediaContentType;

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return "VIDEO".equals(mediaContentType);
    }
}
