/*
 * Post browser: it shows a banner ad, then fills a three-column grid with posts from a JSON feed
 * that FeedLoadTask, an AsyncTask inner class, downloads. loadFeed runs once at creation when a
 * network is up (otherwise a no-internet dialog appears) and again on every swipe-to-refresh. The
 * task clears the shared posts list on the UI thread, downloads and parses off it, and hands
 * entries and errors back to the UI thread through ShowEntriesRunnable, DownloadErrorRunnable and
 * ParseErrorRunnable. Leaving with Back takes two presses within two seconds.
 */
package book.blue.com.bluebook;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends AppCompatActivity {
    private AdView adView;

    RecyclerView postList;
    LinearLayoutManager layoutManager;
    /**
     * The same list object is passed to the adapter and to each FeedLoadTask, and each task clears
     * it and appends to it.
     */
    List<Post> posts = new ArrayList<>();
    PostAdapter adapter;
    SpinKitView progressView;
    SwipeRefreshLayout refreshLayout;
    int visibleCount, pastVisibleCount, totalCount;
    Boolean loading = false;
    /**
     * Time in milliseconds of the last Back press that showed the hint; it starts at 0, so the
     * first press always shows the hint.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. For example, a hint at t=10000 makes a press at
        // 11500 exit (12000 > 11500), while a press at 12500 shows the hint again and restarts the
        // window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Press Back Again",
                    Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        postList = findViewById(R.id.postList);
        progressView = findViewById(R.id.spin_kit);
        refreshLayout = findViewById(R.id.swipe);

        if (isOnline(PostActivity.this)) {
            loadFeed();
        } else if (!isOnline(PostActivity.this)) {
            showNoInternetDialog();
        }
        // Each refresh creates a new FeedLoadTask, because an AsyncTask instance can be executed
        // only once; the refresh spinner is turned off in onProgressUpdate.
        refreshLayout.setOnRefreshListener(() -> loadFeed());


        // GridLayoutManager extends LinearLayoutManager, which is why it fits the
        // LinearLayoutManager field and supports findFirstVisibleItemPosition below.
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new PostAdapter(PostActivity.this, posts);
        postList.setLayoutManager(layoutManager);
        postList.setAdapter(adapter);
        postList.setHasFixedSize(true);


        postList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The last item is on screen once visible plus first-visible reaches the total:
                // for example, 9 children shown from position 195 of 204 gives 204 >= 204.
                visibleCount = layoutManager.getChildCount();
                totalCount = layoutManager.getItemCount();
                pastVisibleCount = layoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    // Scrolling down
                    if (loading) {
                        // Reached the bottom of the list
                        if ((visibleCount + pastVisibleCount) >= totalCount) {
                            loading = false;
                        }
                    }
                }
            }
        });

    }

    public boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Two conditions must hold: the active network must be connected or connecting, and so
        // must either Wi-Fi or mobile. An active network that is neither type, such as Ethernet
        // alone, returns false.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()
                    || wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }


    void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PostActivity.this);
        builder.setTitle("Error");
        builder.setMessage("NO INTERNET!");
        // The single button goes to NoInternetDialogListener; the font is applied after show()
        // because that is when the dialog's views are created.
        builder.setPositiveButton("YES", new NoInternetDialogListener(this));
        AlertDialog alert = builder.show();
        TextView messageView = alert.findViewById(android.R.id.message);
        Button buttonYes = alert.findViewById(android.R.id.button1);
        Button buttonNo = alert.findViewById(android.R.id.button2);
        Typeface normalMyanmar = Typeface.createFromAsset(getAssets(), "SmartZawgyiPro.ttf");
        buttonYes.setTypeface(normalMyanmar);
        buttonNo.setTypeface(normalMyanmar);
        messageView.setTypeface(normalMyanmar);
    }

    void loadFeed() {

        FeedLoadTask task = new FeedLoadTask(posts, postList);
        // The query asks for entries starting at index 1, up to 204 of them, so the posts arrive
        // in a single request.
        String url = "https://posts.example/feeds/posts/default?alt=json&start-index=1&max-results=204";
        task.execute(url);

    }

    /**
     * The type arguments mean a URL string goes in, Post objects are the progress values, and the
     * String result is always null.
     */
    class FeedLoadTask extends AsyncTask<String, Post, String> {

        List<Post> posts;
        RecyclerView list;
        final PostActivity activity = PostActivity.this;

        public FeedLoadTask(List<Post> posts, RecyclerView list) {

            this.posts = posts;
            this.list = list;
        }

        /**
         * This runs on the UI thread before the download starts, so the list is empty before any
         * new entries arrive; that is what keeps a refresh from duplicating posts.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            posts.clear();
            list.setAdapter(adapter);

        }

        /**
         * Only the first Post of each update is used. Setting the same adapter again makes the
         * grid rebind every item, and the first post to arrive hides the loading spinner and ends
         * any refresh.
         */
        protected void onProgressUpdate(Post... items) {
            Post post = items[0];
            posts.add(post);
            list.setAdapter(adapter);
            progressView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);

        }

        /**
         * Both kinds of failure are printed and then reported on the UI thread; the method returns
         * null either way.
         */
        protected String doInBackground(String... params) {
            String feedUrl = params[0];
            try {
                String feedJsonText = downloadFeed(feedUrl);
                parseFeed(feedJsonText);

            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new DownloadErrorRunnable(this));

            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new ParseErrorRunnable(this));
            }
            return null;
        }

        /**
         * A missing feed or entry key throws JSONException, which doInBackground turns into the
         * parse-error path; otherwise the entry array goes to ShowEntriesRunnable on the UI
         * thread.
         */
        private void parseFeed(String feedJsonText) throws JSONException {
            JSONObject json = new JSONObject(feedJsonText);
            JSONObject feedObj = json.getJSONObject("feed");

            final JSONArray feedArray = feedObj.getJSONArray("entry");
            runOnUiThread(new ShowEntriesRunnable(this, feedArray));

        }

        private String downloadFeed(String feedUrl) throws IOException {

            URL urlToDownload = new URL(feedUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) urlToDownload.openConnection();
            // A non-200 response leaves this empty, and new JSONObject("") then throws, so a 404,
            // for example, ends in ParseErrorRunnable rather than DownloadErrorRunnable.
            String feedJsonText = "";
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                InputStreamReader reader = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader bufferReader = new BufferedReader(reader, 8192);
                String line = "";
                while ((line = bufferReader.readLine()) != null) {
                    // Lines are joined without separators. JSON does not depend on line breaks,
                    // because valid strings cannot contain raw newlines.
                    feedJsonText += line;
                }

                bufferReader.close();
            }
            urlConnection.disconnect();

            return feedJsonText;

        }
    }
}
