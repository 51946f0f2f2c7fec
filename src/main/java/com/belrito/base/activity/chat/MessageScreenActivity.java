package com.belrito.base.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.BelritoBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callbacks4.MessageActionCallback;
import app.checkout.AlertDialogHelper;
import app.checkout.AppUtils;
import app.events.UpdateEvent;
import app.model.ChatMessage;
import app.model.ChatRecord;

/**
 * The customer's chats with the store, each shown by its last message; a chat opens in
 * {@link ChatScreen}. The list is reloaded from the backend when the screen opens and redrawn on
 * each "update" event; when the backend can't be reached, the no-connection alert retries.
 */
public class MessageScreenActivity extends BelritoBaseActivity {
    public RecyclerView chatList;
    public ChatListAdapter chatListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        chatList = findViewById(R.id.chatList);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatListAdapter = new ChatListAdapter(this);
        chatList.setAdapter(chatListAdapter);
        EventBus.getDefault().register(this);
        loadChats();
    }

    /** Reloads the chats; without an answer the no-connection alert offers to try again. */
    public void loadChats() {
        AppUtils.notifyLogin(BelritoApplication.instance.s, (success, data) -> {
            if (!success) {
                runOnUiThread(() -> new AlertDialogHelper(this).showNoConnectionAlert(new MessageActionCallback(this, 3), true, null));
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        chatListAdapter.notifyDataSetChanged();
    }

    /** Opens the chat at this position of the application's chat list. */
    public void openChat(int position) {
        startActivity(new Intent(this, ChatScreen.class).putExtra("chatId", position));
    }

    /** The chats: each one's last message and its sender. */
    public static class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatHolder> {
        public final MessageScreenActivity screen;

        public ChatListAdapter(MessageScreenActivity screen) {
            this.screen = screen;
        }

        public static class ChatHolder extends RecyclerView.ViewHolder {
            public final TextView senderText;
            public final TextView messageText;

            public ChatHolder(View view) {
                super(view);
                senderText = view.findViewById(R.id.messageSender);
                messageText = view.findViewById(R.id.messageText);
            }
        }

        @Override
        public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(ChatHolder holder, int position) {
            ChatRecord chat = (ChatRecord) BelritoApplication.instance.getChats().get(position);
            if (chat.messages != null && !chat.messages.isEmpty()) {
                ChatMessage last = chat.messages.get(chat.messages.size() - 1);
                holder.senderText.setText(last.senderName);
                holder.messageText.setText(last.text);
            }
            holder.itemView.setOnClickListener(view -> screen.openChat(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return BelritoApplication.instance.getChats() == null ? 0 : BelritoApplication.instance.getChats().size();
        }
    }
}
