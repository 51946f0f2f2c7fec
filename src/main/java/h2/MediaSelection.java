package h2;

import aa.o_2;

/**
 * Selection of a product's media: its kind, its alt text and its preview image.
 */
public final class MediaSelection {
    public static final MediaSelection INSTANCE = new MediaSelection();

    public void f(o_2.v6_2 media) {
        media.b("mediaContentType");
        media.b("alt");
        media.b("previewImage");
        media.a.append('{');
        new o_2.u5_2(media.a).d();
        media.a.append('}');
    }
}
