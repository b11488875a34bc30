// Stand-in for Google Mobile Ads' banner (an ad service, not served here): a plain grey strip
// once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Changes colour at once; the real banner loads asynchronously.
        setBackgroundColor(Color.LTGRAY);
    }
}
