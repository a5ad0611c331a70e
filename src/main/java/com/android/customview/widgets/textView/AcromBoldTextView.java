/*
 * a text view on AppCompatTextView that draws its text in the bold Acrom face; the shorter
 * constructors pass null attributes and a zero default style down to the three-argument one, which
 * sets the font last.
 */
package com.android.customview.widgets.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.app.TypefaceLoader;

public class AcromBoldTextView extends AppCompatTextView {

    public AcromBoldTextView(Context context) {
        this(context, null);
    }

    public AcromBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcromBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // called after super, so the bold face overrides whatever typeface the XML attributes
        // produced.
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface typeface = TypefaceLoader.create(getContext(), "fonts/The.Northern.Block_Acrom.Bold.otf");
        setTypeface(typeface);
    }
}
