package com.belrito.base.activity.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import app.model.ChatMessage;
import app.services.ServiceRunnable;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ChatMessageDto;

/**
 * The backend's answer to a message sent from the chat screen: the message as stored is added to
 * the chat on the main thread.
 */
public class ChatMessageHandler implements ApiCallback<ChatMessageDto> {
    public final ChatScreen chatScreen;

    public ChatMessageHandler(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    @Override
    public void onSuccess(ChatMessageDto sent, int statusCode, Map<String, List<String>> responseHeaders) {
        ChatMessage message = new ChatMessage();
        message.id = sent.b();
        message.chatId = sent.c();
        message.text = sent.n();
        message.senderId = sent.e();
        message.senderName = sent.g();
        message.createDate = sent.m();
        message.seen = sent.a();
        new Handler(Looper.getMainLooper()).post(new ServiceRunnable(this, message, 2));
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
    }
}
