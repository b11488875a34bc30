/*
 * Click listener that starts PostActivity; the home screen stays beneath it, so Back returns
 * there.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.view.View;

class StartReadingClickListener implements View.OnClickListener {
    final MainActivity activity;
    StartReadingClickListener(MainActivity mainActivity) { this.activity = mainActivity; }
    @Override
    public void onClick(View view) { activity.startActivity(new Intent(activity, PostActivity.class)); }
}
