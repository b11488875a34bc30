package book.blue.com.bluebook;

import android.view.View;
import android.widget.Toast;

class DownloadErrorRunnable implements Runnable {
    final PostActivity.FeedLoadTask task;
    DownloadErrorRunnable(PostActivity.FeedLoadTask feedLoadTask) { this.task = feedLoadTask; }
    @Override
    public void run() {
        task.activity.progressView.setVisibility(View.GONE);
        task.activity.refreshLayout.setRefreshing(false);
        Toast.makeText(task.activity, "Could not load the posts.", Toast.LENGTH_LONG).show();
    }
}
