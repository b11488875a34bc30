/*
 * Home screen: on creation it starts a background update check, loads a banner ad, and sets up two
 * buttons in the bundled font whose click listeners open reading and chat. The options menu opens
 * the policy page or asks for exit confirmation, and Back asks the same question. Both
 * confirmation dialogs are restyled with the same font after they are shown.
 */
package book.blue.com.bluebook;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private AdView adView;
    Button startButton;
    Button chatButton;
    String feedUrl = "https://updates.example/feeds/posts/default?alt=json";
    String titleKey = "Title";
    String contentKey = "Content";
    /**
     * UpdateChecker compares this string with each update's versionCode by exact string equality,
     * so any difference in spacing or prefix counts as a different version.
     */
    String appVersion = "v 10.3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // The checker starts downloading in its own constructor, so the instance does not need to
        // be kept; it needs this Activity as its context because its exit button finishes it.
        new UpdateChecker(MainActivity.this, feedUrl, titleKey, contentKey, appVersion);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        chatButton = findViewById(R.id.gotochat);
        startButton = findViewById(R.id.btn);
        startButton.setText("Let Go Reading");
        Typeface normalMyanmar = Typeface.createFromAsset(getAssets(),"SmartZawgyiPro.ttf");
        startButton.setTypeface(normalMyanmar);
        startButton.setOnClickListener(new StartReadingClickListener(this));
        chatButton.setText("Chatting");
        Typeface chatMya = Typeface.createFromAsset(getAssets(),"SmartZawgyiPro.ttf");
        chatButton.setTypeface(chatMya);
        chatButton.setOnClickListener(new OpenChatClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_policy:
                Intent intent = new Intent(MainActivity.this, PolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.main_menu_exit:
                // This is the same confirmation dialog that onBackPressed shows, except that the
                // Yes button goes to MenuExitConfirmListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("");
                builder.setMessage("Are you sure want to exit?");
                builder.setPositiveButton("Yes", new MenuExitConfirmListener(this));
                // A null listener makes No simply dismiss the dialog.
                builder.setNegativeButton("No", null);
                AlertDialog alert = builder.show();
                // The message and button views exist only after the dialog has been shown, so they
                // are looked up after builder.show() in order to apply the font.
                TextView messageView = alert.findViewById(android.R.id.message);
                Button buttonYes = alert.findViewById(android.R.id.button1);
                Button buttonNo = alert.findViewById(android.R.id.button2);
                Typeface normalMyanmar = Typeface.createFromAsset(getAssets(), "SmartZawgyiPro.ttf");
                buttonYes.setTypeface(normalMyanmar);
                buttonNo.setTypeface(normalMyanmar);
                messageView.setTypeface(normalMyanmar);
                break;
        }
        // Handled items still fall through to the superclass call, and its result becomes the
        // return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens a confirmation dialog whose Yes button goes to
        // ExitConfirmListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("");
        builder.setMessage("Are you sure want to exit?");
        builder.setPositiveButton("Yes", new ExitConfirmListener(this));
        builder.setNegativeButton("No", null);
        AlertDialog alert = builder.show();
        TextView messageView = alert.findViewById(android.R.id.message);
        Button buttonYes = alert.findViewById(android.R.id.button1);
        Button buttonNo = alert.findViewById(android.R.id.button2);
        Typeface normalMyanmar = Typeface.createFromAsset(getAssets(), "SmartZawgyiPro.ttf");
        buttonYes.setTypeface(normalMyanmar);
        buttonNo.setTypeface(normalMyanmar);
        messageView.setTypeface(normalMyanmar);
    }

}
