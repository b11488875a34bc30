/*
 * Finishes the held MainActivity on any click; the which index is never checked, so this listener
 * belongs only on the confirming button.
 */
package book.blue.com.bluebook;

import android.content.DialogInterface;

/**
 * "Yes" of the exit confirmation: closes the home screen, and with it the app.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitConfirmListener(MainActivity mainActivity) { this.activity = mainActivity; }
    @Override
    public void onClick(DialogInterface dialog, int which) { activity.finish(); }
}
