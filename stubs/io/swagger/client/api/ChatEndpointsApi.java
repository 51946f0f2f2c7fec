// Stands in for the maker's generated REST client's chat endpoints (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.ChatMessageDto;

import java.util.List;
import java.util.Map;

public class ChatEndpointsApi {
    public final ApiClient a;

    public ChatEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
    }

    /** GET /api/chats: the chats of a device or a visitor, with their messages. */
    public void getChatsAsync(String deviceId, String visitorId, ApiCallback<? super List<Chat>> callback) throws ApiException {
        a.call("GET", "/api/chats", ApiClient.query("deviceId", deviceId, "visitorId", visitorId), null,
                new TypeToken<List<Chat>>() {}.getType(), callback);
    }

    /** POST /api/chats/{chatId}/messages: sends the visitor's message ({text, senderId, senderName}) to the chat. */
    public void sendMessageAsync(String chatId, Map<String, String> message, ApiCallback<? super ChatMessageDto> callback) throws ApiException {
        ApiClient.require(chatId, "chatId");
        a.call("POST", "/api/chats/" + chatId + "/messages", null, message, ChatMessageDto.class, callback);
    }
}
