// Stands in for the maker's generated REST client's model Chat (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * A chat between the store and a device or visitor. Its status values are not known from the callers.
 */
public class Chat {
    private String id;
    private List<ChatMessageDto> messages;
    private String c;
    private String deviceId;
    private StatusEnum status;
    private String visitorId;

    public String a() {
        return id;
    }

    public List<ChatMessageDto> b() {
        return messages;
    }

    public String c() {
        return c;
    }

    public String d() {
        return deviceId;
    }

    public StatusEnum e() {
        return status;
    }

    public String f() {
        return visitorId;
    }

    public enum StatusEnum {
        ;

        public String getValue() {
            return name();
        }
    }
}
