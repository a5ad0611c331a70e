/*
 * an edit-text widget built on ContentEditText whose text is drawn in the regular Acrom face; the
 * one- and two-argument constructors chain into the three-argument one, so each constructor ends
 * in applyTypeface().
 */
package com.android.customview.widgets.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calteria.app.ContentEditText;
import com.calteria.app.TypefaceLoader;

public class AcromEditText extends ContentEditText {
    public AcromEditText(Context context) {
        this(context, null);
    }

    public AcromEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcromEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // runs after super so the Acrom face replaces any typeface the XML attributes set.
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface typeface = TypefaceLoader.create(getContext(), "fonts/The.Northern.Block_Acrom.otf");
        setTypeface(typeface);
    }
}
