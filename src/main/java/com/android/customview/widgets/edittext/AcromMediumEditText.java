/*
 * an edit-text widget built on ContentEditText that draws its text in the medium Acrom face; both
 * shorter constructors delegate to the three-argument one, which applies the font once the base
 * class has finished its own setup.
 */
package com.android.customview.widgets.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calteria.app.ContentEditText;
import com.calteria.app.TypefaceLoader;

public class AcromMediumEditText extends ContentEditText {
    public AcromMediumEditText(Context context) {
        this(context, null);
    }

    public AcromMediumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcromMediumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // the face is requested from TypefaceLoader by its asset path under fonts/.
        Typeface typeface = TypefaceLoader.create(getContext(), "fonts/The.Northern.Block_Acrom.Medium.otf");
        setTypeface(typeface);
    }
}
