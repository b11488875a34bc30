/*
 * Starts an ACTION_VIEW intent for the held link from the update checker's context; the link is
 * parsed only at click time, and the system picks the app that opens it.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the update's store link from the screen that owns the update dialog.
 */
class StoreLinkClickListener implements View.OnClickListener {
    final UpdateChecker owner;
    final String link;
    StoreLinkClickListener(UpdateChecker updateChecker, String storeLink) { this.owner = updateChecker; this.link = storeLink; }
    @Override
    public void onClick(View view) { owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))); }
}
