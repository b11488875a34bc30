/*
 * Robolectric tests of registration, sign-in, the password-reset dialog and the signed-in
 * shortcut, driven through the real screens against the shared FirebaseAuth instance. Each test
 * makes a fresh address, fills fields, clicks, runs the main looper, then checks the started
 * screen, the latest toast and the current user.
 */
package book.blue.com.bluebook;

import static book.blue.com.bluebook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared with the app; signing out before each test keeps one test's session from leaking into
     * the next.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    @Before
    public void signOut() {
        auth.signOut();
    }

    /** Fills the fields, taps the button and returns what that screen opened, or null. */
    private static Intent submit(Class<? extends Activity> screen, int button, int[] fields, String... texts) {
        // setup() runs create, start and resume, so the views exist before fields are filled.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // fields and texts pair by index; texts needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(texts[i]);
        }
        activity.findViewById(button).performClick();
        // Runs what the click queued on the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which is how a rejected form shows up here.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensTheChat(Intent intent) {
        assertEquals(GroupChatActivity.class.getName(), intent.getComponent().getClassName());
    }

    static Intent register(String name, String email, String password) {
        return submit(RegisterActivity.class, R.id.registerbtn,
                new int[] {R.id.et_name_register, R.id.et_email_register, R.id.et_password_register}, name, email, password);
    }

    private static Intent logIn(String email, String password) {
        return submit(LoginActivity.class, R.id.loginbtn, new int[] {R.id.et_email_login, R.id.et_password_login}, email, password);
    }

    private static String email(String name) {
        // nanoTime makes each address unique, for example ann plus a long number at mail.example,
        // so no run reuses an existing account.
        return name + System.nanoTime() + "@mail.example";
    }

    @Test
    public void registeredAccountsSignIn() {
        String email = email("ann");
        assertOpensTheChat(register("Ann", email, "secret1"));
        // Signs out so the login screen really authenticates instead of reusing the registration
        // session.
        auth.signOut();
        assertOpensTheChat(logIn(email, "secret1"));
        assertEquals(email, auth.getCurrentUser().getEmail());
    }

    @Test
    public void wrongPasswordTellsTheReason() {
        String email = email("cat");
        register("Cat", email, "secret3");
        auth.signOut();
        // A wrong password starts nothing, and the toast shows the sign-in error's message.
        assertNull(logIn(email, "wrong"));
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(auth.getCurrentUser());
    }

    @Test
    public void emptyFieldsAndShortPasswordsAreIgnored() {
        String email = email("dan");
        // The six-character 123456 is rejected while seven-character passwords such as secret1
        // pass; since no toast appears at the end, the rejection is silent.
        assertNull(register("Dan", email, "123456"));
        assertNull(register("Dan", "", "secret4"));
        assertNull(logIn(email, ""));
        assertNull(ShadowToast.getLatestToast());
        assertNull(auth.getCurrentUser());
    }

    @Test
    public void forgottenPasswordDialogAsksForTheReset() throws Exception {
        String email = email("eve");
        register("Eve", email, "secret5");
        auth.signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.forgotbtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // R.id.custom is the AlertDialog custom-view frame; the field is the first child of the
        // view placed there.
        ViewGroup container = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        ((EditText) container.getChildAt(0)).setText(email);
        dialog.findViewById(android.R.id.button1).performClick();
        // The reset toast comes from an asynchronous completion, so the test polls for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Check your email to reset the password.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUserGoesStraightToTheChat() {
        register("Fay", email("fay"), "secret6");
        // Only create() runs, so the redirect has to happen in onCreate, using the session that
        // register left signed in.
        assertOpensTheChat(shadowOf(Robolectric.buildActivity(LoginActivity.class).create().get()).getNextStartedActivity());
    }
}
