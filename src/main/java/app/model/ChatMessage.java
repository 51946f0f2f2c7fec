package app.model;

/**
 * A message of a chat; the product, order or link it may carry, and its payload as JSON text.
 */
public class ChatMessage {
    public String id;
    public String chatId;
    public String createDate;
    public String text;
    public String senderId;
    public String senderName;
    public String type;
    public String imageUrl;
    public String productId;
    public String orderId;
    public String variantId;
    public String title;
    public String url;
    public String payload;
    public Boolean seen;
}
