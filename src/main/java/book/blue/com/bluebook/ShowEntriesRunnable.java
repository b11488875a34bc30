/*
 * Turns entries into Posts in array order, feeding each to onProgressUpdate; a JSON error stops
 * the walk midway.
 */
package book.blue.com.bluebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * On the UI thread, makes a Post of each feed entry and hands it to the task as a progress update.
 */
class ShowEntriesRunnable implements Runnable {
    final PostActivity.FeedLoadTask task;
    final JSONArray entries;
    ShowEntriesRunnable(PostActivity.FeedLoadTask feedLoadTask, JSONArray feedArray) { this.task = feedLoadTask; this.entries = feedArray; }
    @Override
    public void run() {
        try {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // optJSONObject returns null for a missing key instead of throwing, so entries
                // without a thumbnail still become posts.
                JSONObject thumbnail = entry.optJSONObject("media$thumbnail");
                task.onProgressUpdate(new Post(entry.getJSONObject("title").getString("$t"),
                        entry.getJSONObject("content").getString("$t"),
                        thumbnail == null ? null : thumbnail.getString("url")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Called directly because this already runs on the UI thread; posts sent before the
            // bad entry stay.
            new ParseErrorRunnable(task).run();
        }
    }
}
