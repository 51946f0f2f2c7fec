// Stands in for the maker's generated REST client's model ChatMessageDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * One message of a chat. Its type values are not known from the callers.
 */
public class ChatMessageDto {
    private Boolean seen;
    private String id;
    private String chatId;
    private String orderId;
    private String senderId;
    private String imageUrl;
    private String senderName;
    private String productId;
    private String title;
    private String url;
    private String variantId;
    private Object payload;
    private String createDate;
    private String text;
    private TypeEnum type;

    public Boolean a() {
        return seen;
    }

    public String b() {
        return id;
    }

    public String c() {
        return chatId;
    }

    public String d() {
        return orderId;
    }

    public String e() {
        return senderId;
    }

    public String f() {
        return imageUrl;
    }

    public String g() {
        return senderName;
    }

    public String h() {
        return productId;
    }

    public String i() {
        return title;
    }

    public String j() {
        return url;
    }

    public String k() {
        return variantId;
    }

    public Object l() {
        return payload;
    }

    public String m() {
        return createDate;
    }

    public String n() {
        return text;
    }

    public TypeEnum o() {
        return type;
    }

    public enum TypeEnum {
        /**
         * This stub's enum declares no constants, so a message's type can only be null here, while
         * the generated client's enum lists the values the server sends.
         */
        ;

        public String getValue() {
            return name();
        }
    }
}
