/*
 * Writes one info log line, then posts a StatusCheckRunnable to WebActivity's UI thread and passes
 * itself as that runnable's owner.
 */
package book.blue.com.bluebook;

import android.util.Log;

class LoggingRunnable implements Runnable {
    final WebActivity activity;
    LoggingRunnable(WebActivity webActivity) { this.activity = webActivity; }
    @Override
    public void run() {
        Log.i("hello", "world");
        this.activity.runOnUiThread(new StatusCheckRunnable(this));
    }
}
