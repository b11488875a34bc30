package book.blue.com.bluebook;

import android.view.View;
import android.widget.Toast;

class ParseErrorRunnable implements Runnable {
    final PostActivity.FeedLoadTask task;
    ParseErrorRunnable(PostActivity.FeedLoadTask feedLoadTask) { this.task = feedLoadTask; }
    @Override
    public void run() {
        task.activity.progressView.setVisibility(View.GONE);
        task.activity.refreshLayout.setRefreshing(false);
        Toast.makeText(task.activity, "Could not read the posts.", Toast.LENGTH_LONG).show();
    }
}
