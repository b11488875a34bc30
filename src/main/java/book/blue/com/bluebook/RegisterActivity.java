/*
 * Registration screen: it reads name, email and password from the layout and asks FirebaseAuth to
 * create the account, passing the name and email on to RegisterCompleteListener to handle the
 * result. registerUser takes a View so it can act as a click handler.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

public class RegisterActivity extends AppCompatActivity {
    private EditText nameInput;
    private EditText emailInput;
    private EditText passwordInput;
    private ImageView logo;
    DatabaseReference usersRef;
    private Button registerButton;
    FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register);
        this.setTitle("Register");

        nameInput = findViewById(R.id.et_name_register);
        emailInput = findViewById(R.id.et_email_register);
        passwordInput = findViewById(R.id.et_password_register);
        logo = findViewById(R.id.imgview);
        registerButton = findViewById(R.id.registerbtn);
        auth = FirebaseAuth.getInstance();
        usersRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("Users");

    }
    public void registerUser(View view) {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        String name = this.nameInput.getText().toString();
        if (!email.equals("") && !password.equals("")) {
            // The password must be longer than six characters: "abcdef" is ignored and "abcdefg"
            // goes ahead. Empty fields or a short password end the method without any message.
            if (password.length() > 6) {
                auth.createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener(new RegisterCompleteListener(
                                RegisterActivity.this, name, email));

            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns to MainActivity and closes this screen.
        startActivity(new Intent(RegisterActivity.this,MainActivity.class));
        finish();
    }
}
