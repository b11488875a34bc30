/*
 * Email-and-password login screen using FirebaseAuth, with entry points to registration and
 * password reset. loginUser, gotoregister and forgotPass each take a View so they can serve as
 * click handlers. loginUser hands the sign-in result to LoginCompleteListener, and forgotPass
 * hands the typed email field to ResetPasswordClickListener. The fields are set up only on the
 * signed-out branch of onCreate, so these handlers depend on that branch having run.
 */
package book.blue.com.bluebook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

/**
 * Login screen. If auth.getCurrentUser() is non-null at creation, the layout is never set and
 * GroupChatActivity opens at once.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText nameInput;
    private EditText emailInput;
    private EditText passwordInput;
    ProgressDialog progressDialog;
    FirebaseAuth auth;
    DatabaseReference usersRef;
    private ImageView logo;

    /**
     * Builds a dialog whose single-line email field sits in a vertical LinearLayout with margins
     * of 50 px on the left and 100 px at the bottom; the EditText itself goes to
     * ResetPasswordClickListener, which can read the typed address when the positive button is
     * pressed.
     */
    public void forgotPass(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(50, 0, 0, 100);
        final EditText input = new EditText(this);
        input.setLayoutParams(lp);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setLines(1);
        container.addView(input, lp);

        builder.setMessage("Enter your registered email address?");
        builder.setTitle("Forgot Password");
        builder.setView(container);

        builder.setPositiveButton("Sumit", new ResetPasswordClickListener(this, input));
        builder.show();
    }

    public void gotoregister(View view) {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        // CLEAR_TASK together with NEW_TASK wipes the current task, so the registration screen
        // starts as the only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            Intent intent = new Intent(LoginActivity.this, GroupChatActivity.class);
            // These flags also remove this login screen from the task as the chat screen starts,
            // which is why no finish() call is needed here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            setContentView(R.layout.activity_login);
            setTitle("Log In");
            progressDialog = new ProgressDialog(this);
            usersRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("Users");
            logo = findViewById(R.id.imgview);
            nameInput = findViewById(R.id.et_name_login);
            emailInput = findViewById(R.id.et_email_login);
            passwordInput = findViewById(R.id.et_password_login);

        }
    }

    public void loginUser(View view) {

        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // When either field is empty nothing happens and no message is shown; the outcome of a
        // sign-in attempt is handled entirely by LoginCompleteListener.
        if (!email.equals("") && !password.equals("")) {
            auth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(new LoginCompleteListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity and removes the login screen.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }
}
