/*
 * Sign-in completion callback: success starts GroupChatActivity in a fresh task and finishes the
 * login screen; failure shows the task's exception message as a long toast.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.auth.AuthTask;

/**
 * Signed in: opens the chat and closes the login screen. Failed: tells the reason.
 */
class LoginCompleteListener implements AuthTask.OnCompleteListener {
    final LoginActivity activity;
    LoginCompleteListener(LoginActivity loginActivity) { this.activity = loginActivity; }
    @Override
    public void onComplete(AuthTask task) {
        if (task.isSuccessful()) {
            Intent intent = new Intent(activity, GroupChatActivity.class);
            // CLEAR_TASK with NEW_TASK drops the existing back stack, so Back from the chat cannot
            // return to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
