// Stands in for the maker's generated REST client's model PaymentOptionDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A payment option shown in the app; platform IOS options are for the other app.
 */
public class PaymentOptionDTO {
    private String a;
    private String platform;
    private String c;
    private String imageUrl;
    private String e;
    private String f;
    private String g;
    private String h;
    private String i;
    private String j;

    public String a() {
        return a;
    }

    public String b() {
        return platform;
    }

    public String c() {
        return c;
    }

    public String d() {
        return imageUrl;
    }

    public String e() {
        return e;
    }

    public String f() {
        return f;
    }

    public String g() {
        return g;
    }

    public String h() {
        return h;
    }

    public String i() {
        return i;
    }

    public String j() {
        return j;
    }
}
