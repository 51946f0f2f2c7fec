package h2;

import aa.o_2;

/**
 * Selection of a product's media: its kind, its alt text and its preview image.
 */
public final class e_2 {
    public static final e_2 m = new e_2();

    public void f(o_2.v6_2 media) {
        media.b("mediaContentType");
        media.b("alt");
        media.b("previewImage");
        media.a.append('{');
        new o_2.u5_2(media.a).d();
        media.a.append('}');
    }
}
