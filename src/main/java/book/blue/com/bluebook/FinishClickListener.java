/*
 * Exit-button handler that finishes the Activity held as UpdateChecker's context; a non-Activity
 * context fails the cast.
 */
package book.blue.com.bluebook;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UpdateChecker owner;
    FinishClickListener(UpdateChecker updateChecker) { this.owner = updateChecker; }
    @Override
    public void onClick(View view) { ((Activity)owner.context).finish(); }
}
