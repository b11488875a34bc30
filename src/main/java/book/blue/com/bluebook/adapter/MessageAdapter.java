/*
 * RecyclerView adapter over a Message list held by reference: rows come from item_message, and
 * each bind copies the sender name and text of the message at that position. The count is read
 * from the list on each call, so the owner's changes show after a notify call.
 */
package book.blue.com.bluebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

import java.util.List;

import book.blue.com.bluebook.R;
import book.blue.com.bluebook.model.Message;

/**
 * Chat rows: the sender's name above the text.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    /**
     * Used only to get the inflater for rows.
     */
    private final Context context;
    private final List<Message> messages;

    public MessageAdapter(Context context, List<Message> messages, DatabaseReference messagesRef) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent's layout params
        // still apply.
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        Message message = messages.get(position);
        holder.name.setText(message.getName());
        holder.text.setText(message.getText());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView text;

        MessageHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row; rebinding reuses these views.
            name = itemView.findViewById(R.id.tvName);
            text = itemView.findViewById(R.id.tvMessage);
        }
    }
}
