package app.model;

import java.util.ArrayList;

/**
 * A chat with the store, with its messages.
 */
public class ChatRecord {
    public String id;
    public String visitorId;
    public String deviceId;
    public ArrayList<ChatMessage> messages;
}
