/*
 * Robolectric tests of the group chat: each test signs up a fresh user, opens GroupChatActivity
 * with the intent that sign-up produced, sends through the text field and send button, and reads
 * the activity's messages list. They cover message order, names seen by another user, updates
 * pausing while stopped, blank-message rejection and logout.
 */
package book.blue.com.bluebook;

import static book.blue.com.bluebook.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import book.blue.com.bluebook.model.Message;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Registers the user, whose record under "Users" gives the sender's name, and opens the chat. */
    private static ActivityController<GroupChatActivity> openChatAs(String name) {
        // Signing out first lets register create and sign in the new account, whatever earlier
        // tests left behind.
        FirebaseAuth.getInstance().signOut();
        // register returns the Intent that opened the chat, and the activity is rebuilt from it
        // here.
        ActivityController<GroupChatActivity> chat = Robolectric.buildActivity(GroupChatActivity.class,
                AccountTest.register(name, name + System.nanoTime() + "@mail.example", "secret7")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static void send(GroupChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.etMessage)).setText(text);
        activity.findViewById(R.id.imgBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Message last(GroupChatActivity activity, int back) {
        // back counts from the end, with 0 as the newest: with 5 messages, back 1 reads index 3.
        return activity.messages.get(activity.messages.size() - 1 - back);
    }

    @Test
    public void sentMessagesAreListedWithTheSenderForEveryone() {
        GroupChatActivity ann = openChatAs("Ann").get();
        send(ann, "Hello");
        send(ann, "How are you?");
        assertEquals("Hello", last(ann, 1).getText());
        assertEquals("How are you?", last(ann, 0).getText());
        int position = ann.adapter.getItemCount() - 1;
        // A row has a ViewHolder only once laid out, so the test scrolls to it and idles first.
        ann.messageList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = ann.messageList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName);
        assertEquals("Ann", name.getText().toString());

        // A second user's fresh chat shows Ann's latest message under her name, so messages are
        // shared across users.
        GroupChatActivity bob = openChatAs("Bob").get();
        assertEquals("How are you?", last(bob, 0).getText());
        assertEquals("Ann", last(bob, 0).getName());
    }

    @Test
    public void stoppedChatHearsNothingUntilStartedAgain() {
        ActivityController<GroupChatActivity> eve = openChatAs("Eve").stop();
        // Size taken while stopped; a message that Fay sends meanwhile must not change it.
        int count = eve.get().messages.size();
        send(openChatAs("Fay").get(), "Still there?");
        assertEquals(count, eve.get().messages.size());
        // restart runs onRestart, onStart and onResume; after idling, the missed message is at the
        // end.
        eve.restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Still there?", last(eve.get(), 0).getText());
    }

    @Test
    public void blankMessageIsNotSent() {
        GroupChatActivity activity = openChatAs("Cat").get();
        int count = activity.messages.size();
        send(activity, "");
        assertEquals("You cannot sent blank message", ShadowToast.getTextOfLatestToast());
        assertEquals(count, activity.messages.size());
    }

    @Test
    public void logoutSignsOutAndReturnsHome() {
        GroupChatActivity activity = openChatAs("Dan").get();
        // A PopupMenu supplies a real Menu, so the options menu can be inflated and an item picked
        // without an action bar.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.imgBtn)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.logout));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }
}
