/*
 * Finishes the held PostActivity on any click of the dialog; the which index is ignored, so
 * whichever button carries this listener leaves the screen.
 */
package book.blue.com.bluebook;

import android.content.DialogInterface;

/**
 * "YES" of the "NO INTERNET!" dialog: closes the posts screen.
 */
class NoInternetDialogListener implements DialogInterface.OnClickListener {
    final PostActivity activity;
    NoInternetDialogListener(PostActivity postActivity) { this.activity = postActivity; }
    @Override
    public void onClick(DialogInterface dialog, int which) { activity.finish(); }
}
