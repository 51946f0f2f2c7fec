/*
 * Holds a payment option's ten text fields, each set by a one-line setter. It has no getters, so
 * callers read the public fields directly.
 */
package app.model;

/**
 * A payment option the basket shows. The backend's fields whose meaning no caller shows keep the
 * setter's name.
 */
public class PaymentOption {
    public String G1;
    public String imageUrl;
    public String Ec;
    public String type;
    public String platform;
    public String B;
    public String M5;
    public String l6;
    public String w1;
    public String me;

    public void G1(String value) {
        G1 = value;
    }

    /**
     * Unlike the other setters, q1, e and ja write fields with other names: imageUrl, type and
     * platform respectively.
     */
    public void q1(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void Ec(String value) {
        Ec = value;
    }

    public void e(String type) {
        this.type = type;
    }

    public void ja(String platform) {
        this.platform = platform;
    }

    public void B(String value) {
        B = value;
    }

    public void M5(String value) {
        M5 = value;
    }

    public void l6(String value) {
        l6 = value;
    }

    public void w1(String value) {
        w1 = value;
    }

    public void me(String value) {
        me = value;
    }
}
