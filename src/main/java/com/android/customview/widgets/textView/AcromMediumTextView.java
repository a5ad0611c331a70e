/*
 * a text view on AppCompatTextView that draws its text in the medium Acrom face; it is also the
 * base of the width-fitting and countdown views and the OTP boxes, so changing its font changes
 * all of them.
 */
package com.android.customview.widgets.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.app.TypefaceLoader;

public class AcromMediumTextView extends AppCompatTextView {

    public AcromMediumTextView(Context context) {
        this(context, null);
    }

    public AcromMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcromMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // after super, so this face wins over any typeface set by XML.
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface typeface = TypefaceLoader.create(getContext(), "fonts/The.Northern.Block_Acrom.Medium.otf");
        setTypeface(typeface);
    }
}
