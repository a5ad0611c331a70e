/*
 * a text view on AppCompatTextView that uses the regular Acrom face; the short constructors chain
 * to the three-argument one, which applies the font once the base constructor has read the
 * attributes.
 */
package com.android.customview.widgets.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.app.TypefaceLoader;

public class AcromTextView extends AppCompatTextView {

    public AcromTextView(Context context) {
        this(context, null);
    }

    public AcromTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcromTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface typeface = TypefaceLoader.create(getContext(), "fonts/The.Northern.Block_Acrom.otf");
        // the same asset path as the regular edit text, so both widgets render alike.
        setTypeface(typeface);
    }
}
