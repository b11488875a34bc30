/*
 * Click listener that starts LoginActivity; the home screen is not finished, so Back returns to
 * it.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.view.View;

class OpenChatClickListener implements View.OnClickListener {
    final MainActivity activity;
    OpenChatClickListener(MainActivity mainActivity) { this.activity = mainActivity; }
    @Override
    public void onClick(View view) { activity.startActivity(new Intent(activity, LoginActivity.class)); }
}
