package book.blue.com.bluebook;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launchShowsTheTwoButtons() throws Exception {
        TestServer.serve("updates.example", null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Let Go Reading", ((Button) activity.findViewById(R.id.btn)).getText().toString());
        assertEquals("Chatting", ((Button) activity.findViewById(R.id.gotochat)).getText().toString());
    }
}
