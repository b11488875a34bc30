/*
 * Group chat screen backed by Firebase: while the screen is visible it watches the signed-in
 * user's node under Users and the shared messages node, and each send pushes a new message into
 * messages. onCreate builds the views, onStart records the user's uid and email and attaches both
 * value listeners, and onStop detaches them using the same stored listener objects and uid.
 * MessagesListener and UserInfoListener receive this activity, and showMessages rebuilds the list
 * adapter from a message list. The options menu offers logout back to MainActivity.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

import book.blue.com.bluebook.adapter.MessageAdapter;
import book.blue.com.bluebook.model.Message;
import book.blue.com.bluebook.model.User;

public class GroupChatActivity extends AppCompatActivity implements View.OnClickListener {

    FirebaseAuth auth;
    ImageButton sendButton;
    EditText messageInput;
    DatabaseReference messagesRef;
    User currentUser;
    RecyclerView messageList;
    List<Message> messages;
    com.google.firebase.database.FirebaseDatabase database;
    MessageAdapter adapter;
    /**
     * Both listeners are held so onStop can remove exactly the instances onStart registered.
     */
    UserInfoListener userInfoListener;
    MessagesListener messagesListener;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Signs out first, then closes this screen and opens MainActivity, so the next screen
        // starts with no current user.
        if(item.getItemId()==R.id.logout){
            auth.signOut();
            finish();
            startActivity(new Intent(GroupChatActivity.this,MainActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    private void initViews() {
        auth=FirebaseAuth.getInstance();
        database = com.google.firebase.database.FirebaseDatabase.getInstance();
        // currentUser starts empty; onStart fills in uid and email, and the name that onClick
        // sends is whatever has been set on it by the time of the click.
        currentUser = new User();
        messageList = findViewById(R.id.rvMessage);
        messageInput = findViewById(R.id.etMessage);
        sendButton =  findViewById(R.id.imgBtn);
        sendButton.setOnClickListener(this);
        messages = new ArrayList<>();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // user is used without a null check. LoginActivity opens this screen only when
        // auth.getCurrentUser() is non-null.
        com.google.firebase.auth.FirebaseUser user = auth.getCurrentUser();
        currentUser.setUid(user.getUid());
        currentUser.setEmail(user.getEmail());
        database.getReference("Users").child(user.getUid()).addValueEventListener(userInfoListener = new UserInfoListener(this, user));
        messagesRef = database.getReference("messages");
        messagesRef.addValueEventListener(messagesListener = new MessagesListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Rebuilds the Users/<uid> path from the uid onStart stored, because a Firebase listener
        // has to be removed from the same location it was added to.
        database.getReference("Users").child(currentUser.getUid()).removeEventListener(userInfoListener);
        messagesRef.removeEventListener(messagesListener);
    }
    /**
     * Each call installs a new LinearLayoutManager and a new MessageAdapter over the given list,
     * so the whole list is redrawn; messagesRef is passed along for the adapter's use.
     */
    void showMessages(List<Message> messages) {
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(GroupChatActivity.this, messages, messagesRef);
        messageList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        initViews();
        setTitle("Group Chat");
    }

    @Override
    protected void onResume() {
        super.onResume();
        messages = new ArrayList<>();
    }
    @Override
    public void onBackPressed() {
        // Back opens MainActivity explicitly and finishes this screen, instead of returning to
        // whatever opened it.
        startActivity(new Intent(GroupChatActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only non-empty text is sent; whitespace-only text still counts as non-empty, because
        // TextUtils.isEmpty checks only the length.
        if (!TextUtils.isEmpty(messageInput.getText().toString())) {
            Message message = new Message(
                    messageInput.getText().toString(),
                    currentUser.getName());
            // The input is cleared before the write is issued; push() gives each message its own
            // generated key under messages, so two sends never overwrite each other.
            messageInput.setText("");
            messagesRef.push().setValue(message);
        } else {
            Toast.makeText(getApplicationContext(), "You cannot sent blank message", Toast.LENGTH_SHORT).show();
        }
    }
}
