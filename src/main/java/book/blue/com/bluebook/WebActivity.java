/*
 * Screen opened with a Post extra: it sets the title, loads the HTML content as data and loads the
 * image through Glide. A main-thread Handler carries the delayed LoggingRunnable, canShowAd
 * follows onResume and onPause, and onDestroy drops everything still queued on the handler.
 */
package book.blue.com.bluebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Reads one post: its title, its image and its HTML content. An interstitial ad is checked every
 * CHECK_DELAY_MS and shown only while this screen is in front.
 */
public class WebActivity extends AppCompatActivity {
    /**
     * Key shared with PostAdapter, which puts the Post under it.
     */
    static final String EXTRA_POST = "post";
    static final long CHECK_DELAY_MS = 30000;

    InterstitialAd interstitialAd;
    boolean canShowAd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The extra is required: with none, post is null and the next line throws.
        Post post = (Post) getIntent().getSerializableExtra(EXTRA_POST);
        setTitle(post.getTitle());
        WebView content = findViewById(R.id.postContent);
        // Base and history URLs are null; the HTML string is decoded as UTF-8 text.
        content.loadDataWithBaseURL(null, post.getContent(), "text/html", "UTF-8", null);
        ImageView image = findViewById(R.id.postImage);
        Glide.with(this).load(post.getImage()).listener(new ImageLoadListener(this)).into(image);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        scheduleNextCheck();
    }

    void scheduleNextCheck() {
        // Each call queues one run CHECK_DELAY_MS later, that is 30000 ms, on the main looper.
        handler.postDelayed(new LoggingRunnable(this), CHECK_DELAY_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        canShowAd = true;
    }

    @Override
    protected void onPause() {
        canShowAd = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending run, so no check fires into a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
