/*
 * Robolectric tests of the posts screen against feeds served at posts.example: grid filling,
 * opening a post, pull-to-refresh, download and parse failures, the offline dialog, the
 * double-Back exit and WebActivity's interstitial timing. Each launch waits until the spinner is
 * gone, which both a successful and a failed load end with.
 */
package book.blue.com.bluebook;

import static book.blue.com.bluebook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /**
     * Builds a feed of one entry per title, each with that title, the title wrapped in p tags as
     * content, and a thumbnail URL ending in the title.
     */
    private static String feed(String... titles) {
        String entries = "";
        for (String title : titles) {
            // A comma goes before every entry but the first, so two titles give entryA,entryB.
            entries += (entries.isEmpty() ? "" : ",") + "{'title':{'$t':'" + title + "'},'content':{'$t':'<p>" + title
                    + "</p>'},'media$thumbnail':{'url':'https://img.example/" + title + "'}}";
        }
        // Single quotes become double quotes last, so titles must not contain a quote.
        return ("{'feed':{'entry':[" + entries + "]}}").replace('\'', '"');
    }

    private static PostActivity launch(String body) throws Exception {
        // Served first, since the load starts during setup.
        TestSupport.serve("posts.example", body);
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        // Both outcomes hide the progress view, so this waits for either one.
        waitFor(() -> activity.progressView.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void feedFillsTheGridOnceAndATapOpensThePost() throws Exception {
        PostActivity activity = launch(feed("One", "Two", "Three"));
        waitFor(() -> activity.posts.size() > 3);
        assertEquals(3, activity.adapter.getItemCount());
        // Order is kept: the third title is at index 2, with its own thumbnail.
        assertEquals("Three", activity.posts.get(2).getTitle());
        assertEquals("https://img.example/Three", activity.posts.get(2).getImage());
        assertFalse(activity.refreshLayout.isRefreshing());

        // The cell's root view is the title TextView itself.
        TextView cell = (TextView) activity.postList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("One", cell.getText().toString());
        assertNotEquals(Typeface.DEFAULT, cell.getTypeface());
        cell.performClick();
        // The tap's Intent carries the Post; building WebActivity from it shows that the title and
        // HTML arrive intact.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("One", web.getTitle().toString());
        assertEquals("<p>One</p>", shadowOf((WebView) web.findViewById(R.id.postContent)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pullToRefreshLoadsTheFeedAgain() throws Exception {
        PostActivity activity = launch(feed("One", "Two"));
        TestSupport.serve("posts.example", feed("Fresh"));
        // SwipeRefreshLayout keeps its listener in the private mListener with no getter, so
        // reflection fetches it to trigger a refresh as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        // Waits until the old two posts are replaced by the single fresh one, so the list must be
        // cleared before it is refilled.
        waitFor(() -> activity.posts.size() == 1 && activity.posts.get(0).getTitle().equals("Fresh"));
        assertEquals("Fresh", activity.posts.get(0).getTitle());
        assertEquals(1, activity.posts.size());
    }

    @Test
    public void failedDownloadAndUnreadableFeedEachEndTheSpinnerAndSaySo() throws Exception {
        // A null body fails the download, hence the load message.
        launch(null);
        assertEquals("Could not load the posts.", ShadowToast.getTextOfLatestToast());
        // A body that is not JSON downloads fine but fails parsing, hence the read message.
        PostActivity activity = launch("not a feed");
        assertEquals("Could not read the posts.", ShadowToast.getTextOfLatestToast());
        // The failure path also stops the refresh indicator.
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void offlineShowsTheDialogWhoseButtonLeaves() throws Exception {
        // Offline, the screen shows the NO INTERNET dialog.
        TestSupport.offline();
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("NO INTERNET!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button1 is the positive YES button.
        dialog.findViewById(android.R.id.button1).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        PostActivity activity = launch(feed("One"));
        activity.onBackPressed();
        assertEquals("Press Back Again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 1500 ms is under the two-second window, so the second press closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialIsShownByTheCheckOnlyWhileTheScreenIsInFront() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_POST, new Post("One", "<p>One</p>", null));
        // Paused right after setup, so canShowAd is false when the first check fires.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WebActivity.CHECK_DELAY_MS));
        // Still loaded after a full delay, so the check did not show it while paused.
        assertTrue(controller.get().interstitialAd.isLoaded());
        controller.resume();
        // The second wait needs the check to have queued itself again; an ad that is no longer
        // loaded is the sign it was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WebActivity.CHECK_DELAY_MS));
        assertFalse(controller.get().interstitialAd.isLoaded());
    }
}
