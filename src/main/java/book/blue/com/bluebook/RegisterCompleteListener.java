/*
 * Account-creation callback: on success it builds a User from the new account's uid and the name
 * and email given at construction, writes it at that uid under usersRef, then opens the chat in a
 * fresh task; on failure it toasts the exception message.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.auth.AuthTask;

import book.blue.com.bluebook.model.User;

/**
 * Registered: stores the user under "Users"/uid and opens the chat. Failed: tells the reason.
 */
class RegisterCompleteListener implements AuthTask.OnCompleteListener {
    final RegisterActivity activity;
    final String name;
    final String email;
    RegisterCompleteListener(RegisterActivity registerActivity, String name, String email) { this.activity = registerActivity; this.name = name; this.email = email; }
    @Override
    public void onComplete(AuthTask task) {
        if (task.isSuccessful()) {
            User user = new User();
            user.setUid(activity.auth.getCurrentUser().getUid());
            user.setName(name);
            user.setEmail(email);
            // The result of this write is not awaited before the chat opens.
            activity.usersRef.child(user.getUid()).setValue(user);
            Intent intent = new Intent(activity, GroupChatActivity.class);
            // Clears the back stack, so Back cannot return to registration.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
