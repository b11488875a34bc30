/*
 * Runs on every change of the user's record, including the first read, so a renamed record updates
 * the activity's currentUser as well.
 */
package book.blue.com.bluebook;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

import book.blue.com.bluebook.model.User;

/**
 * Takes the signed-in user's name from their record, so that messages are sent under it.
 */
class UserInfoListener implements ValueEventListener {
    final GroupChatActivity activity;
    final FirebaseUser user;
    UserInfoListener(GroupChatActivity groupChatActivity, FirebaseUser firebaseUser) { this.activity = groupChatActivity; this.user = firebaseUser; }
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Only the name is copied; the other fields of currentUser keep what the activity set.
        activity.currentUser.setName(snapshot.getValue(User.class).getName());
    }
}
