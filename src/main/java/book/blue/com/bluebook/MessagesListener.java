/*
 * Every change delivers the whole messages node; the activity's shared list is refilled in child
 * order and passed to showMessages.
 */
package book.blue.com.bluebook;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import book.blue.com.bluebook.model.Message;

/**
 * Rebuilds the list of all messages, in the order they were sent, whenever "messages" changes.
 */
class MessagesListener implements ValueEventListener {
    final GroupChatActivity activity;
    MessagesListener(GroupChatActivity groupChatActivity) { this.activity = groupChatActivity; }
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Cleared first because each snapshot holds every message, not just new ones; without this
        // every message would repeat.
        activity.messages.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            activity.messages.add(child.getValue(Message.class));
        }
        activity.showMessages(activity.messages);
    }
}
