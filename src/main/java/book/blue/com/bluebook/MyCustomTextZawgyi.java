/*
 * Text view that creates a Typeface from the bundled SmartZawgyiPro.ttf asset and sets it on
 * itself; all three constructors, used from code and from layout inflation, end in the same font
 * setup.
 */
package book.blue.com.bluebook;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyCustomTextZawgyi extends AppCompatTextView {

    public MyCustomTextZawgyi(Context context) {
        super(context);
        applyZawgyiFont(null);
    }

    public MyCustomTextZawgyi(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyZawgyiFont(attrs);
    }

    public MyCustomTextZawgyi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyZawgyiFont(attrs);
    }

    /**
     * A new Typeface is created from the asset on every construction, once for each view instance.
     */
    private void applyZawgyiFont(AttributeSet attrs) {
        Typeface normalMyanmar = Typeface.createFromAsset(getContext().getAssets(),
                "SmartZawgyiPro.ttf");
        setTypeface(normalMyanmar);

    }
}
