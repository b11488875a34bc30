/*
 * Checks a JSON feed for app updates and shows a dialog for each update whose version differs from
 * the running app's. The constructor stores its arguments and immediately starts UpdateTask, which
 * fetches the feed text off the UI thread through JsonDownloader and hands it to showUpdates on
 * the UI thread. showUpdates picks out feed entries titled BOOKUPDATE, reads a JSON array from
 * their HTML content and compares each item's versionCode with currentVersion. The dialog's
 * buttons go to StoreLinkClickListener and FinishClickListener, and the latter uses context.
 */
package book.blue.com.bluebook;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    /**
     * FinishClickListener reads this field and casts it to Activity, so it must be an Activity.
     */
    Context context;
    private String contentKey, titleKey, feedUrl, currentVersion;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    public UpdateChecker(Context c, String mFeedUrl, String mTitleKey, String mContentKey, String cVersion) {
        this.context = c;
        this.feedUrl = mFeedUrl;
        this.titleKey = mTitleKey;
        this.contentKey = mContentKey;
        this.currentVersion = cVersion;
        // Because the task starts here, constructing the object is enough to run the check, and
        // each construction issues a new download.
        new UpdateTask().execute(mFeedUrl);
    }

    private class UpdateTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonDownloader.download(params[0]);
        }

        /**
         * onPostExecute runs on the UI thread, which the toasts and dialogs in showUpdates
         * require.
         */
        @Override
        protected void onPostExecute(String result) {
            showUpdates(result);
        }
    }

    private void showUpdates(String result) {
        // Connectivity is checked only after the download has finished; with no active network the
        // result is not parsed at all.
        if (!isNetworkAvailable()) {
            Toast.makeText(this.context, "No Internet!", Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject feedObj = json.getJSONObject("feed");
                JSONArray feedArray = feedObj.getJSONArray("entry");
                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject entryObj = feedArray.getJSONObject(i);
                    JSONObject titleObj = entryObj.getJSONObject("title");
                    // Only entries whose title text is exactly BOOKUPDATE are read; this feed
                    // keeps text values under the "$t" key.
                    if (titleObj.getString("$t").equals("BOOKUPDATE")) {
                        JSONObject contentObj = entryObj.getJSONObject("content");

                        // Html.fromHtml drops markup and unescapes entities, so content published
                        // as HTML becomes the plain JSON array text that is parsed next.
                        String spannedContent = Html.fromHtml(contentObj.getString("$t")).toString();

                        JSONArray contentObjArray = new JSONArray(spannedContent);
                        for (int a = 0; a < contentObjArray.length(); a++) {
                            // Each item needs updateTitle, updateContent, versionCode and
                            // storeLink; a missing key throws JSONException, which ends the whole
                            // scan at the catch below.
                            JSONObject upData = contentObjArray.getJSONObject(a);

                            String upTitle = upData.getString("updateTitle");
                            String upBody = upData.getString("updateContent");
                            String upVersion = upData.getString("versionCode");
                            String upLink = upData.getString("storeLink");

                            // The comparison is an exact string match: "v 10.3" against "v 10.4"
                            // shows the dialog, while a matching string shows the toast instead.
                            // Every differing item gets its own dialog.
                            if(!currentVersion.equals(upVersion)){
                                dialogBuilder = new AlertDialog.Builder(context);
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View dialogView = inflater.inflate(R.layout.update_item, null);

                                TextView titleView = dialogView.findViewById(R.id.upTitle);
                                TextView versionView = dialogView.findViewById(R.id.versionCode);
                                TextView bodyView = dialogView.findViewById(R.id.upContent);
                                Button updateView = dialogView.findViewById(R.id.updatebtn);
                                Button exitView = dialogView.findViewById(R.id.updateExit);

                                dialogBuilder.setView(dialogView);

                                dialog = dialogBuilder.create();
                                // A transparent window background lets the inflated layout's own
                                // background show.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                        android.graphics.Color.TRANSPARENT));
                                // Back and taps outside the dialog cannot dismiss it, so the only
                                // way out is one of the two buttons.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.show();

                                // The text is set after show(); the views belong to the inflated
                                // layout, so this still updates the visible dialog.
                                titleView.setText(upTitle);
                                bodyView.setText(upBody);
                                versionView.setText(upVersion);

                                // The update button gets this item's storeLink, and the exit
                                // button finishes the host activity.
                                updateView.setOnClickListener(new StoreLinkClickListener(this,upLink));
                                exitView.setOnClickListener(new FinishClickListener(this));
                             }else{
                                Toast.makeText(this.context,"This is update version.",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any active network counts as available; whether it is actually connected is not checked.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
