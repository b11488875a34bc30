/*
 * Dialog button listener that requests a password-reset mail for the address typed in the held
 * field.
 */
package book.blue.com.bluebook;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for a password reset for the typed address and tells the result.
 */
class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    final EditText input;
    ResetPasswordClickListener(LoginActivity loginActivity, EditText emailInput) { this.activity = loginActivity; this.input = emailInput; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The toast comes from the completion callback, after the request ends: a check-your-email
        // note on success, otherwise the exception message.
        activity.auth.sendPasswordResetEmail(input.getText().toString()).addOnCompleteListener(task -> Toast.makeText(activity,
                task.isSuccessful() ? "Check your email to reset the password." : task.getException().getMessage(),
                Toast.LENGTH_LONG).show());
    }
}
