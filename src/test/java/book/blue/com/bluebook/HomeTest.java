/*
 * Robolectric tests of the home screen: its buttons, the update check that runs at launch, the
 * options menu, the back-button exit confirmation and the policy page's WebView. launch serves an
 * update feed before MainActivity is built, and asynchronous results are awaited by polling for a
 * toast or for finishing.
 */
package book.blue.com.bluebook;

import static book.blue.com.bluebook.TestSupport.started;
import static book.blue.com.bluebook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity launch(String updateFeed) throws Exception {
        // Served before the build, since the check starts while the screen is being set up.
        TestSupport.serve("updates.example", updateFeed);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads a TextView of a dialog by id; used for the update dialog's views and the alert's
     * message.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsTheTwoButtons() throws Exception {
        MainActivity activity = launch(null);
        Button start = activity.findViewById(R.id.btn);
        Button chat = activity.findViewById(R.id.gotochat);
        assertEquals("Let Go Reading", start.getText().toString());
        assertEquals("Chatting", chat.getText().toString());
        // Not DEFAULT shows that a custom typeface was set.
        assertNotEquals(Typeface.DEFAULT, start.getTypeface());
        start.performClick();
        assertEquals(PostActivity.class.getName(), started(activity));
        chat.performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void updateCheckShowsADialogForAnotherVersionAndAToastForThisOne() throws Exception {
        // Two update records written with single quotes for readability; they are turned into real
        // JSON below.
        String records = "[{'updateTitle':'New book','updateContent':'More stories','versionCode':'v 10.4','storeLink':'https://store.example/app'},"
                + "{'updateTitle':'Same','updateContent':'-','versionCode':'v 10.3','storeLink':'-'}]";
        // The records become a JSON string value, with quotes swapped to double and then escaped
        // by quote(), placed as the $t content of the BOOKUPDATE entry. The OTHER entry before it
        // has no content, so the check has to find its entry by title.
        MainActivity activity = launch("{'feed':{'entry':[{'title':{'$t':'OTHER'}},{'title':{'$t':'BOOKUPDATE'},'content':{'$t':"
                + JSONObject.quote(records.replace('\'', '"')) + "}}]}}");
        // The result arrives asynchronously, so the test polls for the toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This is update version.", ShadowToast.getTextOfLatestToast());
        // One dialog only: the v 10.4 record gives the dialog, while the v 10.3 record gives the
        // toast instead.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Not cancelable, so Back or an outside tap cannot dismiss it, leaving only update or
        // exit.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("New book", text(dialog, R.id.upTitle));
        assertEquals("v 10.4", text(dialog, R.id.versionCode));
        assertEquals("More stories", text(dialog, R.id.upContent));

        // The update button starts an ACTION_VIEW intent for the record's storeLink.
        dialog.findViewById(R.id.updatebtn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app", store.getDataString());
        // The exit button finishes the home screen.
        dialog.findViewById(R.id.updateExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckWithoutNetworkSaysSo() throws Exception {
        // With no network, the check reports it by toast instead of a dialog.
        TestSupport.offline();
        launch(null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensThePolicyAndExitAsksFirst() throws Exception {
        MainActivity activity = launch(null);
        // A PopupMenu provides a real Menu for inflating the options menu without an action bar.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.btn)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.main_policy));
        assertEquals(PolicyActivity.class.getName(), started(activity));

        // The exit item opens the same confirmation as Back.
        activity.onOptionsItemSelected(menu.findItem(R.id.main_menu_exit));
        yesCloses(activity);
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        MainActivity activity = launch(null);
        activity.onBackPressed();
        yesCloses(activity);
    }

    private static void yesCloses(MainActivity activity) throws Exception {
        // android.R.id.message and button1 are the alert's message view and positive button.
        assertEquals("Are you sure want to exit?", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Polls until the click's work has run and the screen is finishing.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyPageKeepsLinksAndBackStepsThroughThem() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView web = activity.webView;
        // The page opens on this fixed address, with JavaScript enabled.
        assertEquals("https://policy.example/2019/03/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A true result together with a new last URL shows the link stayed in this WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://policy.example/contact"));
        assertEquals("https://policy.example/contact", shadowOf(web).getLastLoadedUrl());

        // Two history entries allow exactly one step back.
        shadowOf(web).pushEntryToHistory("first");
        shadowOf(web).pushEntryToHistory("second");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first Back goes back within the page and keeps the screen open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With no earlier page left, the second Back closes the screen.
        assertTrue(activity.isFinishing());
    }
}
