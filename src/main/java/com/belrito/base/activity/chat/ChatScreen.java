package com.belrito.base.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.BelritoBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ChatMessage;
import app.model.ChatRecord;
import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;

/**
 * A chat with the store: its messages, oldest first, and a box to send one. Opened with the
 * chat's position in the application's chat list as the "chatId" extra.
 */
public class ChatScreen extends BelritoBaseActivity {

    /** The chat's position in {@link BelritoApplication#getChats()}. */
    public int chatId;
    public RecyclerView messageList;
    public MessageAdapter messageAdapter;
    public EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatId = getIntent().getIntExtra("chatId", 0);
        messageList = findViewById(R.id.messageList);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(this, chat().messages);
        messageList.setAdapter(messageAdapter);
        messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.sendButton).setOnClickListener(view -> sendMessage(messageInput.getText().toString()));
        findViewById(R.id.chatBack).setOnClickListener(new app.callbacks4.ClickDispatchListener(this, 2));
    }

    public ChatRecord chat() {
        return (ChatRecord) BelritoApplication.instance.getChats().get(chatId);
    }

    /** Sends the visitor's message; it joins the list once the backend has taken it. */
    public void sendMessage(String text) {
        ChatRecord chat = chat();
        Map<String, String> message = new HashMap<>();
        message.put("text", text);
        message.put("senderId", chat.visitorId);
        try {
            new ChatEndpointsApi(BelritoApplication.instance.u).sendMessageAsync(chat.id, message, new ChatMessageHandler(this));
            messageInput.setText("");
        } catch (ApiException e) {
            // The message stays in the box to be sent again.
        }
    }

    /** The chat's messages: each one's sender and text. */
    public static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
        public final ChatScreen screen;
        /** The chat's own message list, so a message added to the chat is the adapter's last. */
        public final List<ChatMessage> messages;

        public MessageAdapter(ChatScreen screen, List<ChatMessage> messages) {
            this.screen = screen;
            this.messages = messages;
        }

        public static class MessageHolder extends RecyclerView.ViewHolder {
            public final TextView senderText;
            public final TextView messageText;

            public MessageHolder(View view) {
                super(view);
                senderText = view.findViewById(R.id.messageSender);
                messageText = view.findViewById(R.id.messageText);
            }
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            ChatMessage message = messages.get(position);
            holder.senderText.setText(message.senderName);
            holder.messageText.setText(message.text);
        }

        @Override
        public int getItemCount() {
            return messages == null ? 0 : messages.size();
        }
    }
}
