// Stands in for the maker's generated REST client's model NotificationOfflineDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A local notification the app schedules itself: its attributes, body (b), push id (c), delay in
 * minutes (d), title (e) and type (f).
 */
public class NotificationOfflineDTO {
    private Object attributes;
    private String b;
    private String c;
    private DEnum d;
    private String e;
    private FEnum f;

    public Object a() {
        return attributes;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }

    public DEnum d() {
        return d;
    }

    public String e() {
        return e;
    }

    public FEnum f() {
        return f;
    }

    public enum DEnum {
        @SerializedName("30") NUMBER_30(30),
        @SerializedName("60") NUMBER_60(60),
        @SerializedName("1440") NUMBER_1440(1440);

        private final Integer value;

        DEnum(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    public enum FEnum {
        ABANDONED_CART, WELCOME;

        public String getValue() {
            return name();
        }
    }
}
