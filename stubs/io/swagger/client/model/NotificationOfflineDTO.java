// Stands in for the maker's generated REST client's model NotificationOfflineDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A local notification the app schedules itself. Its enum values are not known from the callers.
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
        ;

        public String getValue() {
            return name();
        }
    }

    public enum FEnum {
        ;

        public String getValue() {
            return name();
        }
    }
}
