/*
 * a text view on AppCompatTextView fixed to the extra-bold Acrom face; every constructor funnels
 * into the three-argument one, and that one swaps the typeface in right after the base class
 * applies its attributes.
 */
package com.android.customview.widgets.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.app.TypefaceLoader;

public class AcromExtraBoldTextView extends AppCompatTextView {

    public AcromExtraBoldTextView(Context context) {
        this(context, null);
    }

    public AcromExtraBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcromExtraBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // loaded by asset path through TypefaceLoader each time a view is constructed.
        Typeface typeface = TypefaceLoader.create(getContext(), "fonts/The.Northern.Block_Acrom.Extra.Bold.otf");
        setTypeface(typeface);
    }
}
