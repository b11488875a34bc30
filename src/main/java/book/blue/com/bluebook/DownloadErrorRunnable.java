/*
 * Runnable that closes a failed feed load on screen: it hides the task activity's progress view,
 * stops the pull-to-refresh spinner, then shows its message in a long toast.
 */
package book.blue.com.bluebook;

import android.view.View;
import android.widget.Toast;

/**
 * Ends the spinner and the refresh indicator and tells the user that the feed could not be loaded.
 */
class DownloadErrorRunnable implements Runnable {
    final PostActivity.FeedLoadTask task;
    final String message;
    /**
     * Default download-failure text; ParseErrorRunnable passes its own text through the
     * two-argument form.
     */
    DownloadErrorRunnable(PostActivity.FeedLoadTask feedLoadTask) { this(feedLoadTask, "Could not load the posts."); }
    DownloadErrorRunnable(PostActivity.FeedLoadTask feedLoadTask, String text) { this.task = feedLoadTask; this.message = text; }
    @Override
    public void run() {
        task.activity.progressView.setVisibility(View.GONE);
        task.activity.refreshLayout.setRefreshing(false);
        Toast.makeText(task.activity, message, Toast.LENGTH_LONG).show();
    }
}
